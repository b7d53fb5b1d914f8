/*
 * Serializes a Shop to Gson JSON text for Room and back; a new Gson instance is built on every
 * call.
 */
package co.welravex.justnow.core.typeConverters

import androidx.room.TypeConverter
import co.welravex.justnow.core.model.Shop
import com.google.gson.Gson

class ShopTypeConverter {
    @TypeConverter
    fun fromString(string: String?): Shop? {
        return Gson().fromJson(string, Shop::class.java)
    }

    @TypeConverter
    fun toString(shop: Shop?): String {
        return Gson().toJson(shop)
    }
}
