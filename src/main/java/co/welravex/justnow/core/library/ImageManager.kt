/*
 * Gets a picture from the library or the camera and turns it into a resized bitmap. Callers first
 * pass a permission check: granted permissions run their callback, and missing ones launch a
 * request. Then a chooser, picker or camera launcher starts, and the result is handed back to
 * getChosedImage or getTakeAPictureImage. State carries between calls. createUri stores the temp
 * photo path for getTakeAPictureImage to read, and getChosedImage stores the copied path for
 * saveSelectedImage, so each reader only works after its writer has run.
 */
package co.welravex.justnow.core.library

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.UriConsumer
import co.welravex.justnow.core.utils.hasCameraPermissions
import co.welravex.justnow.core.utils.hasReadImagesPermission
import co.welravex.justnow.core.utils.requestCameraPermissions
import co.welravex.justnow.core.utils.requestReadImagesPermission
import co.welravex.justnow.core.utils.resizeAndRotate
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageManager {
    /**
     * Absolute path of the last temp file createUri made; getTakeAPictureImage falls back to it
     * when given no path.
     */
    var takeAPhotoImagePath: String? = null
    /**
     * Path of the copy made by the last getChosedImage; saveSelectedImage returns null while it is
     * unset.
     */
    private var selectedImagePath: String? = null

    companion object {
        private val TAG = ImageManager::class.java.name
    }

    // ----------------
    // -- Permissions --
    // ----------------
    /**
     * Check if we have permission to read images.
     * if we don't, then request permissions, otherwise the callback is called.
     */
    fun requestLibraryPermission(context: Context, resultLauncher: ActivityResultLauncher<String>, callback: () -> Unit) {
        // When permission is missing, the callback is not run here; whatever the launcher does
        // with the request result decides what follows.
        if (context.hasReadImagesPermission()) {
            callback()
        } else {
            requestReadImagesPermission(resultLauncher)
        }
    }

    /**
     * Check if we have the camera permissions.
     * if we don't, then request them, otherwise the callback is called.
     */
    fun requestCameraPermission(context: Context, resultLauncher: ActivityResultLauncher<Array<String>>, callback: () -> Unit) {
        if (context.hasCameraPermissions()) {
            callback()
        } else {
            requestCameraPermissions(resultLauncher)
        }
    }

    // ----------------------
    // -- Library operations --
    // ----------------------
    private fun getChooserIntent(): Intent {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT

        return intent
    }

    fun openIntentChooser(resultLauncher: ActivityResultLauncher<Intent>) {
        val chooserIntent = getChooserIntent()
        // createChooser makes the user pick an app each time, under the given title.
        resultLauncher.launch(Intent.createChooser(chooserIntent, "Select Picture"))
    }

    // androidx.activity 1.3.1 (the newest whose resources Debian's aapt links) has no PickVisualMedia
    // contract: GetContent with an image type picks a picture the same way.
    fun openPhotoPicker(resultLauncher: ActivityResultLauncher<String>) {
        // The launcher's input is the MIME type string, so it must be registered with a contract
        // that takes one.
        resultLauncher.launch("image/*")
    }

    // ----------------
    // -- Camera Operations --
    // ----------------
    private fun createUri(context: Context, imagePath: String? = null): Uri? {
        val imageFile: File
        if (imagePath == null) {
            // createTempFile adds random characters after the prefix, so two photos within the
            // same second still get distinct files.
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // No external pictures dir means there is no Uri to give the camera.
            val dir: File = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
            imageFile = File.createTempFile(
                "JPEG_${timeStamp}_",
                ".jpg",
                dir
            )
            // Recorded so the photo can be decoded after the camera returns without the caller
            // keeping the path.
            takeAPhotoImagePath = imageFile.absolutePath
        } else {
            imageFile = File(imagePath)
        }

        // Above API 23, a content URI from FileProvider is used. Its authority is the package name
        // plus ".provider", and it must match a provider declared for the app.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".provider",
                imageFile
            )
        } else {
            // API 23 and below get a plain file URI.
            Uri.fromFile(imageFile)
        }
    }

    @Deprecated("The new startTakeAPicture method doesn't need this anymore!")
    private fun getTakeAPictureIntent(context: Context, takeAPhotoImagePath: String? = null): Intent {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val uri = createUri(context, takeAPhotoImagePath)

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        return takePictureIntent
    }

    /**
     * The parameter shadows the field. When it is given, that existing file is reused and the
     * field is left unchanged; when it is null, a new temp file is made and its path is stored.
     */
    fun startTakeAPicture(context: Context, resultLauncher: ActivityResultLauncher<Uri>, takeAPhotoImagePath: String? = null) {
        val uri = createUri(context, takeAPhotoImagePath)
        resultLauncher.launch(uri)
    }

    // ---------------------
    // -- Get Image Bitmap --
    // ---------------------
    fun getChosedImage(context: Context, uri: Uri?): Bitmap? {
        try {
            if (uri != null) {
                // The uri's contents are saved through UriConsumer and the returned path is read
                // as a file. A null path ends with null.
                val savedPath = UriConsumer.saveUriContents(context, uri) ?: return null
                // Stored before the existence check, so saveSelectedImage can use it even if
                // decoding is skipped.
                selectedImagePath = savedPath

                val file = File(savedPath)

                if (file.exists()) {
                    val bmOptions = BitmapFactory.Options()
                    val localBitmap = BitmapFactory.decodeFile(file.absolutePath, bmOptions)

                    // The decoded bitmap is passed together with its file to resizeAndRotate.
                    return localBitmap.resizeAndRotate(file)
                }
            }
            return null
        } catch (e: IOException) {
            Log.d(TAG, "exception thrown", e)
            DialogUtils.showToast(context, "The image could not be loaded")
        }

        return null
    }

    /**
     * Evaluates to null when no image has been chosen. Otherwise it gives whatever
     * saveFileToLocation returns for the stored path.
     */
    fun saveSelectedImage(context: Context) = selectedImagePath?.let {
        UriConsumer.saveFileToLocation(context, it)
    }

    fun getTakeAPictureImage(context: Context, imagePath: String? = null): Bitmap? {
        // An explicit path wins over the stored one; with neither, the result is null.
        val imageFile = imagePath?.let { File(it) } ?: takeAPhotoImagePath?.let { File(it) }
        if (imageFile == null) return null

        // Asks the media scanner to index the photo so other apps can list it. No callback is
        // passed, so decoding does not wait for the scan.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(imageFile.toString()),
            arrayOf(imageFile.name),
            null
        )

        val bmOptions = BitmapFactory.Options()
        val localBitmap = BitmapFactory.decodeFile(imageFile.absolutePath, bmOptions)

        // Same resize step as for library images, applied to the camera file.
        return localBitmap.resizeAndRotate(imageFile)
    }
}
