/*
 * Adds spacing around grid cells and paints divider strips into it. getItemOffsets reserves the
 * room, and onDraw fills it: drawHorizontalDividers paints a strip left of each column plus one at
 * the parent's right edge, drawVerticalDividers a strip above each row plus one at the bottom. Row
 * and column math assumes child indexes run row by row from zero; a layout manager other than
 * GridLayoutManager counts as one span.
 */
package co.welravex.justnow.ui.views

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

/**
 * horizontalDivider's intrinsic width sets the column strips' thickness; verticalDivider's
 * intrinsic height sets the row strips and every offset.
 */
class GridDividerItemDecoration(
  private var horizontalDivider: Drawable,
  private var verticalDivider: Drawable
) : RecyclerView.ItemDecoration() {

  override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    // Nothing to draw around when the grid has no children
    if (parent.childCount == 0) {
      return
    }
    drawHorizontalDividers(canvas, parent)
    drawVerticalDividers(canvas, parent)
  }

  private fun isInTheFirstRow(position: Int, totalSpanCount: Int): Boolean {
    return position < totalSpanCount
  }

  private fun isFirstInRow(position: Int, totalSpanCount: Int, spanSize: Int): Boolean {
    // A full-width item starts its row; otherwise only multiples of the span count do, so with 3
    // spans positions 0, 3 and 6.
    return totalSpanCount == spanSize || position % totalSpanCount == 0
  }

  private fun isLastInRow(position: Int, totalSpanCount: Int, spanSize: Int): Boolean {
    // An item ends its row when the next position would start one, so with 3 spans positions 2 and
    // 5.
    return isFirstInRow(position + 1, totalSpanCount, spanSize)
  }

  private fun getTotalSpanCount(parent: RecyclerView): Int {
    val layoutManager = parent.layoutManager as? GridLayoutManager
    return layoutManager?.spanCount ?: 1
  }

  private fun getItemSpanSize(parent: RecyclerView, position: Int): Int {
    val layoutManager = parent.layoutManager as? GridLayoutManager
    return layoutManager?.spanSizeLookup?.getSpanSize(position) ?: 1
  }

  /**
   * Outer edges get a full divider, inner edges half, so neighbours share one divider's width;
   * with 3 spans and 8 px, position 0 gets left 8, right 4, top 8, and position 2 right 8.
   */
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)

    val position = parent.getChildAdapterPosition(view)
    val divHeight = verticalDivider.intrinsicHeight
    val totalSpanCount = getTotalSpanCount(parent)
    val itemSpanSize = getItemSpanSize(parent, position)

    outRect.top = if (isInTheFirstRow(position, totalSpanCount)) divHeight else 0
    outRect.left = if (isFirstInRow(position, totalSpanCount, itemSpanSize)) divHeight else divHeight / 2
    outRect.right = if (isLastInRow(position, totalSpanCount, itemSpanSize)) divHeight else divHeight / 2
    outRect.bottom = divHeight
  }

  private fun drawHorizontalDividers(canvas: Canvas, parent: RecyclerView) {
    var childCount = parent.childCount
    val totalSpanCount = getTotalSpanCount(parent)
    val fullRows = childCount / totalSpanCount
    val incompleteRows = childCount % totalSpanCount

    for (i in 0 until minOf(totalSpanCount, childCount)) {
      // Child in column i of the last row: with 7 children and 3 spans that row starts at 6, and
      // indexes past the end clamp to the last child.
      var childItemIndex = (if (incompleteRows != 0) fullRows * totalSpanCount else (fullRows - 1) * totalSpanCount) + i
      if (childItemIndex >= childCount) {
        childItemIndex = childCount - 1
      }

      val childViewBefore = parent.getChildAt(i)
      val childViewAfter = parent.getChildAt(childItemIndex)
      val top = childViewBefore.top - horizontalDivider.intrinsicWidth
      val bottom = childViewAfter.bottom + horizontalDivider.intrinsicWidth
      val left = childViewBefore.left - horizontalDivider.intrinsicWidth
      val right = childViewBefore.left
      horizontalDivider.setBounds(left, top, right, bottom)
      horizontalDivider.draw(canvas)
    }

    val childViewBefore = parent.getChildAt(0)
    // The right-edge strip ends at the last full row's bottom, or the last child's when there are
    // fewer children than spans; 7 children and 3 spans give child 4.
    val childViewAfter: View = when {
      incompleteRows == 0 -> {
        childCount -= 1
        parent.getChildAt(childCount)
      }

      childCount - totalSpanCount >= 0 -> parent.getChildAt(childCount - totalSpanCount)
      else -> parent.getChildAt(childCount - 1)
    }

    val top = childViewBefore.top - horizontalDivider.intrinsicWidth
    val bottom = childViewAfter.bottom + horizontalDivider.intrinsicWidth
    val left = parent.width - horizontalDivider.intrinsicWidth
    val right = parent.width
    horizontalDivider.setBounds(left, top, right, bottom)
    horizontalDivider.draw(canvas)
  }

  private fun drawVerticalDividers(canvas: Canvas, parent: RecyclerView) {
    var childCount = parent.childCount
    val totalSpanCount = getTotalSpanCount(parent)
    // Rounded up so a partly filled last row also gets a strip above it.
    val fullRows = ceil((childCount.toDouble() / totalSpanCount)).toInt()

    for (i in 0 until fullRows) {
      val childItemIndexBefore = i * totalSpanCount
      // The strip above row i spans from that row's first child to the last child of the row
      // before it. Row 0 uses its own last child, which may stand before the last column.
      val childItemIndexAfter = if (i != 0) i * totalSpanCount - 1 else minOf(totalSpanCount, childCount) - 1
      val childViewBefore = parent.getChildAt(childItemIndexBefore)
      val childViewAfter = parent.getChildAt(childItemIndexAfter)
      val left = childViewBefore.left
      val right = childViewAfter.right
      val top = childViewBefore.top - verticalDivider.intrinsicHeight
      val bottom = childViewBefore.top
      verticalDivider.setBounds(left, top, right, bottom)
      verticalDivider.draw(canvas)
    }

    val firstChildView = parent.getChildAt(0)
    val lastChildView = parent.getChildAt(childCount - 1)
    val top = parent.height - verticalDivider.intrinsicHeight
    val bottom = parent.height
    val left = firstChildView.left
    val right = lastChildView.right
    verticalDivider.setBounds(left, top, right, bottom)
    verticalDivider.draw(canvas)
  }

}
