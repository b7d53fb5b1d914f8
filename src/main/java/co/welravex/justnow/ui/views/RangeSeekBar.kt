/*
 * Seek bar that paints a label, a range string plus the progress in km, centred over the thumb
 * position. Text colour and font come from styled attributes at construction, and each draw pass
 * requests another.
 */
package co.welravex.justnow.ui.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.res.ResourcesCompat
import co.welravex.justnow.R

class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

  private val textColor: Int
  private val typeFace: Typeface
  private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val progressRect = Rect(0, 0, 0, 0)

  init {
    context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar).run {
      try {
        textColor = getColor(R.styleable.RangeSeekBar_android_textColor, Color.BLACK)
        val fontId = getResourceId(R.styleable.RangeSeekBar_font, 0)
        // A missing font attribute and a font that fails to load both fall back to the default
        // typeface.
        typeFace = if (fontId == 0) Typeface.DEFAULT else ResourcesCompat.getFont(context, fontId) ?: Typeface.DEFAULT
      } finally {
        recycle()
      }
    }

    paint.color = textColor
    paint.style = Paint.Style.FILL
    paint.textSize = DP * 15
    paint.typeface = typeFace
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // Guards the division by max below.
    if (max == 0) {
      return
    }

    val text = "${context.getString(R.string.range)} $progress km"
    val textWidth = paint.measureText(text)
    canvas.getClipBounds(progressRect)

    // Integer division applies first: width 500, padding 20 each side, progress 25, max 100 and an
    // 80-wide label give 115 − 40 = 75.
    val pos = progress * (this.width - paddingRight - paddingLeft) / max - textWidth / 2

    // Clamps the label to start at 0 or to end at the clip's right edge.
    val x = when {
      paddingLeft + pos < 0 -> 0f
      paddingLeft + pos + textWidth > progressRect.right -> progressRect.right - textWidth
      else -> pos + paddingLeft
    }
    canvas.drawText(text, x, pivotY, paint)

    postInvalidate()
  }

  companion object {
    private val DP = Resources.getSystem().displayMetrics.density
  }
}
