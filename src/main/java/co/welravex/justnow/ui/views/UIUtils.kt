package co.welravex.justnow.ui.views

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.ConfigurationCompat
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import java.util.Locale

object UIUtils {

    /**
     * A null view, or one not attached to a window, leaves the keyboard as it is.
     */
    fun hideSoftKeyboard(view: View?) {
        val imm = view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun hideSoftKeyboard(activity: Activity) {
        hideSoftKeyboard(activity.currentFocus ?: activity.window?.decorView)
    }

    /**
     * Width and height of the display in pixels.
     */
    fun getScreenSize(activity: Activity): Pair<Int, Int> {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels to metrics.heightPixels
    }

    fun getLocale(context: Context): Locale? =
        ConfigurationCompat.getLocales(context.resources.configuration)[0]

    /**
     * Spinning circle used as the image placeholder while Glide loads.
     */
    fun getCircularProgressDrawable(context: Context): Drawable =
        IndeterminateDrawable.createCircularDrawable(context, CircularProgressIndicatorSpec(context, null))
}
