package co.welravex.justnow.ui.views

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * For a horizontal list: pads before the first item and after the last one so that each can be
 * scrolled to the middle of the list.
 */
class CenteredItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = state.itemCount - 1
        if ((position != 0 && position != last) || view.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) return
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val offset = ((parent.width - view.measuredWidth) / 2).coerceAtLeast(0)
        if (position == 0) outRect.left = offset
        if (position == last) outRect.right = offset
    }
}
