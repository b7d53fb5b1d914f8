/*
 * Constraint layout that can render all of its children in greyscale. It draws them into an
 * offscreen layer whose paint carries a color filter, and the filter is applied when the layer is
 * restored.
 */
package co.welravex.justnow.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class GreyedOutConstraintLayout : ConstraintLayout {
    private var paint: Paint? = null

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * Passing false installs an identity matrix, so colors pass through unchanged. The new paint
     * takes effect only on the next draw.
     */
    fun toggleGreyedOut(isGreyedOut: Boolean) {
        val cm = ColorMatrix()
        if (isGreyedOut) {
            cm.setSaturation(0f)
        }
        paint = Paint()
        paint!!.setColorFilter(ColorMatrixColorFilter(cm))
    }

    public override fun dispatchDraw(canvas: Canvas) {
        // Before the first toggle the paint is null, so the layer is composited without a filter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            canvas.saveLayer(null as RectF?, paint, Canvas.ALL_SAVE_FLAG)
        } else {
            canvas.saveLayer(null as RectF?, paint)
        }

        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
