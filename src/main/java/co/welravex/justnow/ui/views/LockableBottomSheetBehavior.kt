/*
 * Bottom sheet behavior whose user drags can be switched off: while allowUserDragging is false,
 * touch interception, touch handling and the start of nested scrolls all return false without
 * calling the base behavior.
 */
package co.welravex.justnow.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockableBottomSheetBehavior<V : View>(
  context: Context,
  attrs: AttributeSet?
) : BottomSheetBehavior<V>(context, attrs) {

  /**
   * Read afresh on each touch event and each nested-scroll start, so a change applies to the next
   * gesture.
   */
  var allowUserDragging = true

  override fun onInterceptTouchEvent(
    parent: CoordinatorLayout,
    child: V,
    event: MotionEvent
  ): Boolean {
    return allowUserDragging && super.onInterceptTouchEvent(parent, child, event)
  }

  // Touches on the sheet itself and nested scrolls of its children move it too, so both are
  // refused while dragging is disallowed.
  override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
    return allowUserDragging && super.onTouchEvent(parent, child, event)
  }

  override fun onStartNestedScroll(
    coordinatorLayout: CoordinatorLayout,
    child: V,
    directTargetChild: View,
    target: View,
    axes: Int,
    type: Int
  ): Boolean {
    return allowUserDragging &&
        super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
  }

}
