/*
 * Lets Room hold a Snapshot as Gson JSON text. A null Snapshot is written as the text null and
 * reads back as null.
 */
package co.welravex.justnow.core.typeConverters

import androidx.room.TypeConverter
import co.welravex.justnow.core.model.Snapshot
import com.google.gson.Gson

class SnapshotTypeConverter {
    @TypeConverter
    fun fromString(string: String?): Snapshot? {
        return Gson().fromJson(string, Snapshot::class.java)
    }

    @TypeConverter
    fun toString(snapshot: Snapshot?): String {
        return Gson().toJson(snapshot)
    }
}
