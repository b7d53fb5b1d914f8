/*
 * Adds Context, Fragment and Activity extensions that check whether permissions are granted and
 * whether a rationale should be shown. It also has helpers that start a permission request through
 * an ActivityResultLauncher the caller registered. The image-read check and the image-read request
 * pick the same permission by API level, so a grant from the request is what the check later
 * reads.
 */
package co.welravex.justnow.core.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * True only if every permission is granted; an empty array gives true.
 */
fun Context.hasPermissions(permissions: Array<String>): Boolean = permissions.all {
    ContextCompat.checkSelfPermission(
        this,
        it
    ) == PackageManager.PERMISSION_GRANTED
}

fun Context.hasPermissions(permission: String): Boolean =
    ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED

/**
 * True if any permission needs a rationale; an empty array gives false.
 */
fun Fragment.shouldShowPermissionRationale(permissions: Array<String>): Boolean =
    permissions.any { shouldShowRequestPermissionRationale(it) }

fun Fragment.shouldShowPermissionRationale(permission: String): Boolean =
    shouldShowRequestPermissionRationale(permission)

fun Activity.shouldShowPermissionRationale(permissions: Array<String>): Boolean =
    permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }

fun Activity.shouldShowPermissionRationale(permission: String): Boolean =
    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)


/**
 * From API 33 image access is checked with READ_MEDIA_IMAGES, and below that with
 * READ_EXTERNAL_STORAGE.
 */
fun Context.hasReadImagesPermission(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(
            this, android.Manifest.permission.READ_MEDIA_IMAGES
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED
    } else {
        ContextCompat.checkSelfPermission(
            this, android.Manifest.permission.READ_EXTERNAL_STORAGE
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED
    }
}

/**
 * The launcher must take a single permission string, and the permission chosen here must match the
 * one hasReadImagesPermission checks.
 */
fun requestReadImagesPermission(permResult:ActivityResultLauncher<String>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permResult.launch(android.Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            permResult.launch(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }
}

fun Context.hasCameraPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,android.Manifest.permission.CAMERA
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED
}

/**
 * The launcher must take an array of permissions, even though only CAMERA is requested.
 */
fun requestCameraPermissions(permResult:ActivityResultLauncher<Array<String>>){
    permResult.launch(arrayOf(
        android.Manifest.permission.CAMERA
    ))
}
