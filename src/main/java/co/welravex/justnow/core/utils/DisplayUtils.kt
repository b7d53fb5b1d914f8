/*
 * Answers screen-size questions for the current device and converts between dp and pixels. Size
 * checks use the configuration's screen-layout bucket, while getSmallestWidthSizeInDp works from
 * the default display's real pixel metrics.
 */
package co.welravex.justnow.core.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.hardware.display.DisplayManager
import android.util.DisplayMetrics
import android.view.Display
import kotlin.math.min
import kotlin.math.roundToInt

object DisplayUtils {

    /**
     * Divides both pixel sizes by density and keeps the smaller, for example 1080 x 2340 px at
     * density 2.625 gives about 411.4 dp.
     */
    fun getSmallestWidthSizeInDp(activity: Activity): Float {
        val displayMetrics = getMetrics(activity)
        return min(
                displayMetrics.widthPixels / displayMetrics.density, displayMetrics.heightPixels / displayMetrics.density
        )
    }

    fun getMetrics(activity: Activity): DisplayMetrics {
        val metrics = DisplayMetrics()
        val displayManager: DisplayManager = activity.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // getRealMetrics reports the full display size, including areas taken by system bars.
        displayManager.getDisplay(Display.DEFAULT_DISPLAY).getRealMetrics(metrics)
        return metrics
    }

    /**
     * True for both the large and the xlarge layout buckets.
     */
    fun isTablet(context: Context) =
            ((context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
                    (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_LARGE)

    fun isLargeDisplay(context: Context) =
            (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE


    fun isXLargeDisplay(context: Context) =
            (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE

    /**
     * With xdpi 320 the factor is 2, so 10 dp becomes 20 px and pxToDp turns 20 px back into 10.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        return (dp * getPixelScaleFactor(context)).roundToInt()
    }

    fun pxToDp(context: Context, px: Int): Int {
        return (px / getPixelScaleFactor(context)).roundToInt()
    }

    private fun getPixelScaleFactor(context: Context): Float {
        val displayMetrics = context.resources.displayMetrics
        // The scale comes from xdpi, the physical horizontal pixels per inch, divided by 160, not
        // from the density value.
        return displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT
    }
}
