/*
 * Raises text as a superscript by adding 40% of the negative ascent to the baseline shift and then
 * halving it: ascent -40 with shift 0 gives -8.
 */
package co.welravex.justnow.core.utils

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class SuperscriptSpanAdjuster : MetricAffectingSpan() {
    private val ratio = 0.4

    override fun updateMeasureState(paint: TextPaint) {
        paint.baselineShift += (paint.ascent() * ratio).toInt()
        paint.baselineShift /= 2
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.baselineShift += (paint.ascent() * ratio).toInt()
        paint.baselineShift /= 2
    }
}
