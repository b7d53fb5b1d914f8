/*
 * Keeps Dates in Room as whole Unix seconds, and null as 0.
 */
package co.welravex.justnow.core.typeConverters

import androidx.room.TypeConverter
import java.util.Date

class DateTypeConverter {
    @TypeConverter
    fun toUnixTimeStamp(value: Date?): Long {

        // Milliseconds are dropped: 1500 ms saves as 1 and reads back as 1000.
        return value?.time?.div(1000) ?: 0
    }

    @TypeConverter
    fun toDate(unixTimeStamp: Long): Date {
        return Date(unixTimeStamp * 1000)
    }
}
