/*
 * Converts a Stock to Gson JSON text for Room and parses that text back; null text yields a null
 * Stock.
 */
package co.welravex.justnow.core.typeConverters

import androidx.room.TypeConverter
import co.welravex.justnow.core.model.Stock
import com.google.gson.Gson

class StockTypeConverter {
    @TypeConverter
    fun fromString(string: String?): Stock? {
        return Gson().fromJson(string, Stock::class.java)
    }

    @TypeConverter
    fun toString(stock: Stock?): String {
        return Gson().toJson(stock)
    }
}
