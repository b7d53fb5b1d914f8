/*
 * Lets Room keep a Bitmap as bytes, handing both directions to the toBitmap and toBytes
 * extensions; a null on either side stays null.
 */
package co.welravex.justnow.core.typeConverters

import android.graphics.Bitmap
import androidx.room.TypeConverter
import co.welravex.justnow.core.utils.toBitmap
import co.welravex.justnow.core.utils.toBytes

class BitmapTypeConverter {
    @TypeConverter
    fun toBitmap(imageBytes: ByteArray?): Bitmap? {
        return imageBytes?.toBitmap()
    }

    @TypeConverter
    fun toBytes(bitmap: Bitmap?): ByteArray? {
        return bitmap?.toBytes()
    }
}
