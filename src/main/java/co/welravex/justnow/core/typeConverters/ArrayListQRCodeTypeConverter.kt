/*
 * Lets Room keep a QRCode list in one column as Gson JSON text.
 */
package co.welravex.justnow.core.typeConverters

import androidx.room.TypeConverter
import co.welravex.justnow.core.model.QRCode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ArrayListQRCodeTypeConverter {
    @TypeConverter
    fun fromString(value: String): ArrayList<QRCode> {
        // The TypeToken keeps the element type, which ArrayList's class alone would lose.
        val collectionType = object : TypeToken<ArrayList<QRCode>>() {}.type
        return Gson().fromJson(value, collectionType)
    }

    @TypeConverter
    fun toString(qrCodes: List<QRCode>?): String {
        // A null list is stored as [].
        return Gson().toJson(qrCodes ?: emptyList<QRCode>())
    }
}
