/*
 * Lets Room store a Country as Gson JSON text. Null text reads back as null, and a null Country is
 * written as the text null.
 */
package co.welravex.justnow.core.typeConverters

import androidx.room.TypeConverter
import co.welravex.justnow.core.model.Country
import com.google.gson.Gson

class CountryTypeConverter {
    @TypeConverter
    fun fromString(string: String?): Country? {
        return Gson().fromJson(string, Country::class.java)
    }

    @TypeConverter
    fun toString(country: Country?): String {
        return Gson().toJson(country)
    }
}
