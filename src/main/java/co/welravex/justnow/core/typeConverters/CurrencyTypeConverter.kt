/*
 * Maps a Currency to and from Gson JSON text for a Room column; a null Currency is saved as the
 * JSON literal null.
 */
package co.welravex.justnow.core.typeConverters

import androidx.room.TypeConverter
import co.welravex.justnow.core.model.Currency
import com.google.gson.Gson

class CurrencyTypeConverter {
    @TypeConverter
    fun fromString(string: String?): Currency? {
        return Gson().fromJson(string, Currency::class.java)
    }

    @TypeConverter
    fun toString(currency: Currency?): String {
        return Gson().toJson(currency)
    }
}
