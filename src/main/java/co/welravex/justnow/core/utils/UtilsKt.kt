/*
 * Collects helpers used across the app: decimal formatting of doubles, OkHttp request bodies for
 * text and image uploads, bitmap conversion, EXIF-based rotation with square thumbnails,
 * Navigation calls that catch exceptions, and rendering a string into a bitmap. resizeAndRotate
 * calls saveToLocation to overwrite the source image with its upright version.
 */
@file:JvmName("UtilsKt")

package co.welravex.justnow.core.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.media.ThumbnailUtils
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun Double.roundToTwoDecimalPlaces(): String {
    // BigDecimal(this) takes the double's exact binary value, so 2.675, which is stored as
    // 2.67499..., gives "2.67". Exact ties round to the even digit.
    return BigDecimal(this).setScale(2, RoundingMode.HALF_EVEN).toString()
}

fun Double.roundUp(decimals: Int = 0): String {
    // CEILING rounds toward positive infinity: 1.21 with decimals 1 gives "1.3", and -1.25 gives
    // "-1.2".
    return BigDecimal(this).setScale(decimals, RoundingMode.CEILING).toString()
}

fun String.toRequestBody(): RequestBody =
    this.toRequestBody(
        "text/plain".toMediaTypeOrNull()
    )

fun getMultipartForImage(imagePath: String?): MultipartBody.Part? {
    if(imagePath != null) {
        val imageFile = imagePath.let { File(it) }
        if(imageFile.exists()) {
            val requestBody =
                imageFile.asRequestBody("image/*".toMediaTypeOrNull())
            // The file is sent under the form field "image". A null path or a missing file returns
            // null instead.
            return MultipartBody.Part.createFormData("image", imageFile.name, requestBody)
        }
    }

    return null
}

fun ByteArray.toBitmap(): Bitmap {
    return BitmapFactory.decodeByteArray(this, 0, this.size)
}

fun Bitmap.toBytes(): ByteArray {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // PNG is lossless, so the quality argument 0 has no effect on the output.
    this.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream)
    return byteArrayOutputStream.toByteArray()
}

fun Bitmap.resizeAndRotate(imageFile: File) : Bitmap {
    var rotate = 0
    try {
        val exif = ExifInterface(imageFile.absolutePath)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

        // Only the three pure rotation tags are mapped. Flipped or transposed orientations, or a
        // file whose EXIF cannot be read, leave rotate at 0.
        rotate = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                270
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                180
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                90
            }
            else -> {
                0
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
        Log.e("ou got problems", "exif")
    }

    val matrix = Matrix()

    when (rotate) {
        90 -> matrix.postRotate(90F)
        // A turn of -180 equals 180, and -90 equals 270 clockwise, so each case turns the pixels
        // clockwise by the EXIF angle.
        180 -> matrix.postRotate(-180F)
        270 -> matrix.postRotate(-90F)
    }

    val rotatedRealBitmap = Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, true)

    // The upright image overwrites the source file as JPEG only when a rotation was applied.
    if(rotate > 0) {
        rotatedRealBitmap.saveToLocation(imageFile.absolutePath)
    }

    val scaledPlaceholderBitmap = rotatedRealBitmap.let {
        // Width becomes 500 and height keeps the aspect ratio: 2000x1500 gives 500x375, which
        // extractThumbnail then crops at its centre to 375x375.
        Bitmap.createScaledBitmap(it, 500, (500 / (it.width.toFloat() / rotatedRealBitmap.height) ).roundToInt(), false)
    }

    val minSize = Math.min(scaledPlaceholderBitmap.width, scaledPlaceholderBitmap.height)
    return ThumbnailUtils.extractThumbnail(scaledPlaceholderBitmap, minSize, minSize)
}

fun Bitmap.saveToLocation(filename: String) {
    FileOutputStream(filename).use { out ->
        this.compress(
            Bitmap.CompressFormat.JPEG, 100, out
        )
    }
}

fun NavController.safeNavigate(navGraphId : Int) {
    try {
        // Any exception, such as an action that cannot be reached from the current destination, is
        // caught and ignored, so navigation silently does not happen. The overloads below behave
        // the same way.
        navigate(navGraphId)
    } catch (exception : Exception) {
    }
}

fun NavController.safeNavigate(direction : NavDirections, extras: FragmentNavigator.Extras? = null) {
    try {
        if(extras != null) {
            navigate(direction, extras)
        } else {
            navigate(direction)
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}

fun NavController.safeNavigate(direction: NavDirections, navOptions: NavOptions?) {
    try {
        if(navOptions != null) {
            navigate(direction, navOptions)
        } else {
            navigate(direction)
        }
    }catch (error: Exception) {

    }
}

fun String.toBitmap(): Bitmap{
    val text = this
    val textPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 80.0f; color = Color.WHITE; style =
            Paint.Style.FILL; textAlign = Paint.Align.CENTER }

    val baseline: Float = -textPaint.ascent() // ascent() is negative

    // Adding 0.5f rounds to the nearest pixel. The extra 80 pixels of width leave 40 on each side,
    // because the text is centred at width/2 with centre alignment.
    val width = (textPaint.measureText(text) + 0.5f).toInt()
    val height = (baseline + textPaint.descent() + 0.5f).toInt()
    val textWidthSum = width.plus(80)
    return Bitmap.createBitmap(textWidthSum, height, Bitmap.Config.ARGB_8888).also {
        val rect = Rect()
        textPaint.getTextBounds(text, 0,  text.length, rect)
        Canvas(it).drawText(text, (it.width/2).toFloat(), baseline, textPaint)
    }
}
