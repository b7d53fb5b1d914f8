/*
 * Draws a row of page-indicator dots over a RecyclerView, one per adapter item, plus a filled dot
 * for the first visible item that slides toward the next dot as the user scrolls. onDrawOver first
 * works out where the row starts horizontally and which line it sits on vertically. It then draws
 * every inactive dot, asks the LinearLayoutManager for the first visible item and its scroll
 * offset, and draws the active dot. Both drawing steps share one Paint, so each sets its own style
 * and color before drawing.
 */
package co.welravex.justnow.ui.views

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.Cap
import android.graphics.Paint.Style
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CirclePagerIndicatorDecoration(
    private val mIndicatorPosition: IndicatorPosition
) : RecyclerView.ItemDecoration() {

    /**
     * Dot radius in pixels. Every size here is a dp count multiplied by the system display
     * density.
     */
    private val defaultRadius = 4 * DP

    /**
     * Colors are packed ARGB ints and can be reassigned at any time; they are read on each draw.
     */
    var colorInactive = -0x222223
    var colorActive = -0x7f7f80
    var inactivePaintStyle = Style.STROKE
    var activePaintStyle = Style.FILL_AND_STROKE

    private val mIndicatorHeight = (DP * 16).toInt()

    private val mIndicatorStrokeWidth = DP * 2

    private val mIndicatorItemLength = DP * 16
    // Padding between indicators.
    private val mIndicatorItemPadding = DP * 4

    // Some more natural animation interpolation
    private val mInterpolator: Interpolator = AccelerateDecelerateInterpolator()

    private val mPaint = Paint()

    /**
     * Read only for CUSTOM. It stays -1f unless the secondary constructor supplies a y coordinate
     * in pixels.
     */
    private var mIndicatorYPosition = -1f

    enum class IndicatorPosition {
        ALMOST_BOTTOM,
        BOTTOM,
        CUSTOM
    }

    constructor(indicatorPosition: IndicatorPosition, indicatorYPosition: Float) : this(indicatorPosition) {
        mIndicatorYPosition = indicatorYPosition
    }

    init {
        mPaint.strokeCap = Cap.ROUND
        mPaint.strokeWidth = mIndicatorStrokeWidth
        mPaint.style = Style.STROKE
        mPaint.isAntiAlias = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // A missing adapter counts as zero items, so the loop draws no inactive dots.
        val itemCount = parent.adapter?.itemCount ?: 0

        // center horizontally, calculate width and subtract half from center
        val totalLength = mIndicatorItemLength * itemCount
        val paddingBetweenItems = Math.max(0, itemCount - 1) * mIndicatorItemPadding
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        // For 3 items, 3 × 16dp of items plus 2 × 4dp of gaps gives 56dp, so the row starts at
        // (width − 56dp) / 2.
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2f

        // center vertically in the allotted space
        val indicatorPosY = when (mIndicatorPosition) {
            // BOTTOM centers the dots in a 16dp strip at the bottom edge. ALMOST_BOTTOM places
            // them a full 16dp above that edge.
            IndicatorPosition.BOTTOM -> parent.height - mIndicatorHeight / 2f
            IndicatorPosition.ALMOST_BOTTOM -> parent.height - mIndicatorHeight.toFloat()
            IndicatorPosition.CUSTOM -> mIndicatorYPosition
        }

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount)

        // find active page (which should be highlighted)
        val layoutManager = parent.layoutManager as LinearLayoutManager
        // The cast requires a LinearLayoutManager. The first visible item is treated as the active
        // page; with no visible item, only the inactive dots stay drawn.
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // find offset of active page (if the user is scrolling, this will be non-zero)
        val activeChild = layoutManager.findViewByPosition(activePosition)
        val left = activeChild?.left ?: 0
        // The fallback width of 1 avoids a division by zero and gives a progress of 0 when no view
        // is found.
        val width = activeChild?.width ?: 1

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        val progress = mInterpolator.getInterpolation(left * -1 / width.toFloat())

        // A child scrolled to left = −width/2 gives 0.5 before interpolation, and the interpolator
        // maps it to 0.5, so the active dot sits halfway to the next one.
        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progress, itemCount)

    }

    private fun drawInactiveIndicators(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        itemCount: Int
    ) {

        mPaint.style = inactivePaintStyle
        // width of item indicator including padding
        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding
        var start = indicatorStartX
        for (i in 0 until itemCount) {
            // draw the circle for every item
            mPaint.color = colorInactive
            // Each center sits at the end of its 16dp slot rather than its middle. drawHighlights
            // uses the same offset so that the active dot covers it.
            c.drawCircle(
                start + mIndicatorItemLength,
                indicatorPosY,
                defaultRadius,
                mPaint
            )

            start += itemWidth
        }
    }

    private fun drawHighlights(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        highlightPosition: Int,
        progress: Float,
        itemCount: Int
    ) {
        mPaint.style = activePaintStyle
        mPaint.color = colorActive

        // width of item indicator including padding
        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding

        // With a single item, progress is ignored, so the dot never slides.
        if (itemCount == 1) {
            c.drawCircle(
                indicatorStartX + highlightPosition * itemWidth + mIndicatorItemLength,
                indicatorPosY,
                defaultRadius,
                mPaint
            )
        } else {
            // Subtracting the padding and then adding itemWidth lands at start + position ×
            // itemWidth + itemLength, which is the same center as the inactive dot. Progress adds
            // up to one further itemWidth.
            val highlightStart = indicatorStartX + itemWidth * highlightPosition - mIndicatorItemPadding
            c.drawCircle(
                highlightStart + itemWidth + progress * itemWidth,
                (indicatorPosY),
                defaultRadius,
                mPaint
            )
        }

    }

    companion object {

        /**
         * Read once from the system resources, so this is the default display's density, not the
         * density of the view's context.
         */
        private val DP = Resources.getSystem().displayMetrics.density
    }
}
