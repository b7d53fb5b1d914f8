/*
 * Draws its part of the text as a chip: getSize reports the padded width to the layout, and draw
 * paints the rounded rectangle, then the text inside it, at the same text size.
 */
package co.welravex.justnow.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

/**
 * Draws its text in textColor on a rounded rectangle of backgroundColor, at the given text size in
 * pixels.
 */
class RoundedBackgroundSpanNew(
    context: Context,
    @ColorInt private val backgroundColor: Int,
    @ColorInt private val textColor: Int,
    private val textSize: Float
) : ReplacementSpan() {

    private val density = context.resources.displayMetrics.density
    /**
     * Padding and corner radius in pixels; at density 2 they are 12 and 16.
     */
    private val padding = 6 * density
    private val cornerRadius = 8 * density

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // The size is set before measuring, so this width matches what draw measures.
        paint.textSize = textSize
        // E.g. text measuring 100 px at density 2 gives 100 + 24 = 124.
        return (paint.measureText(text, start, end) + 2 * padding).roundToInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        paint.textSize = textSize
        // The rectangle covers the whole line height, from top to bottom.
        val rect = RectF(x, top.toFloat(), x + paint.measureText(text, start, end) + 2 * padding, bottom.toFloat())
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x + padding, y.toFloat(), paint)
    }
}
