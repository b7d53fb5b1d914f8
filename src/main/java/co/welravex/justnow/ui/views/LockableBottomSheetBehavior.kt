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

  var allowUserDragging = true

  override fun onInterceptTouchEvent(
    parent: CoordinatorLayout,
    child: V,
    event: MotionEvent
  ): Boolean {
    // While dragging is disallowed, touches are never intercepted from the sheet's children, and
    // super is not called.
    return allowUserDragging && super.onInterceptTouchEvent(parent, child, event)
  }


}
