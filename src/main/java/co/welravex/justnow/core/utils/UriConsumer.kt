/*
 * Copies files into app-private storage. Content behind a Uri goes to filesDir/temp under a
 * sanitized display name, and an existing file can be copied into filesDir/images. Temp files are
 * later removed one at a time or all together. Each folder is created on demand with mkdir, which
 * creates only the last folder, so filesDir itself has to exist already.
 */
package co.welravex.justnow.core.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.random.Random

object UriConsumer {
    @Throws(IOException::class)
    fun saveUriContents(context: Context, uri: Uri): String? {
        // Returns null when the resolver gives no stream. A file in temp with the same sanitized
        // name is overwritten.
        return context.contentResolver.openInputStream(uri)?.use { inputStream ->
            val name = getUriName(context, uri)

            // Create the temp dir if it doesn't exist
            val dir = File(getTempFileLocation(context))
            if (!dir.exists()) dir.mkdir()

            val path = getTempFileLocation(context) + name

            FileOutputStream(path).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
            path
        }
    }

    fun saveFileToLocation(context: Context, fromPath : String): String? {
        val dir = File(getFileLocation(context))
        if (!dir.exists()) dir.mkdir()

        return if(File(fromPath).exists()) {
            val path = getFileLocation(context) + fromPath.substringAfterLast("/")
            // The whole file is read into memory before it is written, and the copy keeps the
            // source's last path segment as its name.
            File(path).writeBytes(File(fromPath).readBytes())
            path
        } else {
            null
        }
    }
    fun deleteTempFile(path: String): Boolean {
        val file = File(path)
        return if(file.exists()) file.delete() else false
    }

    fun deleteTempFiles(context: Context) {
        val dir: File = File(UriConsumer.getTempFileLocation(context))
        // listFiles returns null when temp does not exist, which ends the call early. Only direct
        // children of temp are deleted.
        val files: Array<File> = dir.listFiles() ?: return
        for (i in files.indices) {
            files[i].delete()
        }
    }

    private fun getUriName(context: Context, uri: Uri): String {
        val name: String?

        val cursor = context.contentResolver.query(
            uri, null, null, null, null
        )
        if (cursor != null) {
            // use closes the cursor even when reading the name throws.
            name = cursor.use { it.moveToFirst(); it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)) }
        } else {
            // Without a cursor, the name is the last segment of the Uri path, or null when the Uri
            // has no path.
            name = uri.path?.substring(uri.path!!.lastIndexOf("/") + 1)
        }
        return getFormattedName(name)
    }

    private fun getFormattedName(nameWithExtension: String?): String {
        return if(nameWithExtension != null)
            // Each run of characters other than letters, digits and underscore becomes one
            // underscore, so "My photo (1).jpg" gives "My_photo_1_jpg". A null name gives a random
            // 10-character name drawn from 62 letters and digits.
            nameWithExtension.split("[^a-zA-Z0-9_]".toRegex()).filter { it != "" }.joinToString("_")
        else
            getRandomStringName()
    }

    private fun getRandomStringName(): String {
        val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        return (1..10)
            .map { Random.nextInt(0, charPool.size).let { charPool[it] } }
            .joinToString("")
    }

    private fun getTempFileLocation(context: Context): String {
        return "${context.filesDir.absolutePath}/temp/"
    }

    private fun getFileLocation(context: Context): String {
        return "${context.filesDir.absolutePath}/images/"
    }
}
