/*
 * Round-trips an Offer through Gson JSON text so Room can hold it in one column; null text gives a
 * null Offer.
 */
package co.welravex.justnow.core.typeConverters

import androidx.room.TypeConverter
import co.welravex.justnow.core.model.Offer
import com.google.gson.Gson

class OfferTypeConverter {
    @TypeConverter
    fun fromString(string: String?): Offer? {
        return Gson().fromJson(string, Offer::class.java)
    }

    @TypeConverter
    fun toString(offer: Offer?): String {
        return Gson().toJson(offer)
    }
}
