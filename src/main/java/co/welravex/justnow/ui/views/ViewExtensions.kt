package co.welravex.justnow.ui.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import co.welravex.justnow.R
import co.welravex.justnow.core.utils.DisplayUtils

fun Context.isTablet() = DisplayUtils.isTablet(this)

fun Context.openMail(addresses: Array<String>) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
    intent.putExtra(Intent.EXTRA_EMAIL, addresses)
    startActivity(Intent.createChooser(intent, null))
}

/**
 * A null or empty url opens nothing.
 */
fun openUrl(context: Context, url: String?) {
    if (url.isNullOrEmpty()) return
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun Context.shareText(text: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, null))
}

/**
 * Colours the text and the compound drawables (icons) alike.
 */
fun TextView.tint(@ColorInt color: Int) {
    setTextColor(color)
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
}

/**
 * A disabled view is also dimmed, so it looks inactive.
 */
fun View.setEnable(enable: Boolean) {
    isEnabled = enable
    alpha = if (enable) 1f else 0.5f
}

/**
 * directions holds destination latitude, destination longitude, start latitude and start
 * longitude, in that order (MapObject.getDirections).
 */
fun startMapsDirections(context: Context, directions: List<Double>) {
    val uri = "https://maps.google.com/maps?saddr=${directions[2]},${directions[3]}&daddr=${directions[0]},${directions[1]}"
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
}

/**
 * Draws an orange gradient behind a transparent status bar. The gradient is the window
 * background, so view (the content root) gets the plain screen background if it has none.
 */
fun setStatusBarGradient(activity: Activity, view: View) {
    val window = activity.window
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
    window.setBackgroundDrawable(
        GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(ContextCompat.getColor(activity, R.color.orange), ContextCompat.getColor(activity, R.color.yellow))
        )
    )
    if (view.background == null) view.setBackgroundColor(ContextCompat.getColor(activity, R.color.background))
}

/**
 * Shows text as one rounded chip.
 */
fun setRoundedSpanText(textView: TextView, text: String) {
    setRoundedSpanToEachWord(textView, arrayListOf(text))
}

/**
 * Shows each entry as its own rounded chip, separated by spaces.
 */
fun setRoundedSpanToEachWord(textView: TextView, words: ArrayList<String>) {
    val context = textView.context
    val builder = SpannableStringBuilder()
    for (word in words) {
        if (builder.isNotEmpty()) builder.append(" ")
        val start = builder.length
        builder.append(word)
        builder.setSpan(
            RoundedBackgroundSpanNew(
                context,
                ContextCompat.getColor(context, R.color.orange),
                ContextCompat.getColor(context, R.color.white),
                textView.textSize
            ),
            start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    textView.text = builder
}
