/*
 * Renders a string as a 550×200 black-and-white barcode bitmap. An all-digit string whose last
 * digit matches the check digit becomes EAN-13, UPC-A or EAN-8 when its length is 13, 12 or 8. Any
 * other string becomes Code 39. Encoding failures show a toast and give null.
 */
package co.welravex.justnow.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

import co.welravex.justnow.R

import com.google.zxing.BarcodeFormat
import com.google.zxing.Writer
import com.google.zxing.WriterException
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.UPCAWriter

import java.util.Locale

object ScanController {

    fun generateBarCode(context: Context, data: String): Bitmap? {
        // The literal text "null" counts as having no data.
        if (data == "null") {
            return null
        }

        val length = data.length
        // An empty string passes this test; it then matches no length and falls through to the
        // isNotEmpty check, which returns null.
        val allDigits = data.all { it in '0'..'9' }
        val writer: Writer
        val barCodeFormat: BarcodeFormat
        if (!allDigits) {
            writer = Code39Writer()
            barCodeFormat = BarcodeFormat.CODE_39
        } else {
            val lastDigit = if (length > 0) data[length - 1].minus('0') else 0
            var checkSum = 0
            // Example: for "96385074" the weighted sum is 27+6+9+8+15+0+21 = 86, and (10 − 6) % 10
            // = 4 matches the last digit, so EAN-8 is chosen.
            for (i in 0 until length - 1) {
                // weights alternate 3 and 1, starting with 3 next to the check digit
                checkSum += if ((length - 1 - i) % 2 == 1) data[i].minus('0') * 3 else data[i].minus('0')
            }
            // The outer % 10 turns a result of 10 into 0 when the sum is already a multiple of 10.
            checkSum = (10 - checkSum % 10) % 10
            if (length == 13 && lastDigit == checkSum) {
                writer = EAN13Writer()
                barCodeFormat = BarcodeFormat.EAN_13
            } else if (length == 12 && lastDigit == checkSum) {
                writer = UPCAWriter()
                barCodeFormat = BarcodeFormat.UPC_A
            } else if (length == 8 && lastDigit == checkSum) {
                writer = EAN8Writer()
                barCodeFormat = BarcodeFormat.EAN_8
            } else {
                // Digit strings of another length, or with a wrong check digit, fall back to Code
                // 39.
                writer = Code39Writer()
                barCodeFormat = BarcodeFormat.CODE_39
            }
        }
        if (data.isNotEmpty()) {
            try {
                val bitMatrix =
                    writer.encode(data.uppercase(Locale.ROOT), barCodeFormat, 550, 200)
                val bitmap: Bitmap = Bitmap.createBitmap(550, 200, Bitmap.Config.ARGB_8888)
                for (x in 0 until 550) {
                    for (y in 0 until 200) {
                        // Each module of the matrix is copied pixel by pixel, with set bits drawn
                        // black.
                        bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                    }
                }
                return bitmap
            } catch (e: Exception) {
                // WriterException, or IllegalArgumentException for text the format can't encode
                // (e.g. a non-ASCII letter in Code 39)
                DialogUtils.showToast(context, context.getString(R.string.something_wrong))
                return null
            }
        } else
            return null
    }
}
