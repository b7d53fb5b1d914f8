/*
 * Replaces the paint's typeface with font during both measuring and drawing, keeping the previous
 * typeface's style so Typeface.create can apply it to the new family.
 */
package co.welravex.justnow.ui.views

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(val font: Typeface) : MetricAffectingSpan() {
    override fun updateMeasureState(textPaint: TextPaint) {
        update(textPaint)
    }

    override fun updateDrawState(textPaint: TextPaint?) {
        update(textPaint)
    }

    private fun update(tp: TextPaint?) {
        tp?.let {
            // No typeface yet counts as style 0, the normal style.
            val oldStyle = tp.typeface?.style ?: 0
            tp.typeface = Typeface.create(font, oldStyle)
        }
    }
}
