/*
 * Drives three of the app's custom views directly on a bare Activity built by Robolectric, with no
 * app screen around them. Each test builds its view or behavior by hand and lays it out or feeds
 * it input itself. It then checks a returned value or the text, or, for the grid, only that
 * drawing finishes without an exception.
 */
package co.welravex.justnow.ui.views

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ShapeDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's own views, driven directly as a screen would. */
@RunWith(RobolectricTestRunner::class)
class CustomViewsTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own freshly set-up
     * activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun aGridWithFewerItemsThanColumnsDrawsItsDividers() {
        val divider = ShapeDrawable().apply { intrinsicWidth = 4; intrinsicHeight = 4 }
        val grid = RecyclerView(activity).apply {
            // Three columns but only two items, so the single row is left one cell short.
            layoutManager = GridLayoutManager(context, 3)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(90, 90) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 2
            }
            addItemDecoration(GridDividerItemDecoration(divider, divider))
        }
        activity.setContentView(grid)
        // Measuring and laying out by hand at an exact 300 by 300 px places the children without
        // waiting for a frame.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 300, 300)
        assertEquals(2, grid.childCount)

        // Drawing runs the item decorations; no pixel is checked, so the test fails only if this
        // throws.
        grid.draw(Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun clearingTheForcedEndingAppendsNothingWhenTheUserTypes() {
        val edit = FlowEditText(activity, null)
        edit.stringToBeForcedAddedAtTheEnd = null
        edit.setText("b")
        assertEquals("b", edit.text.toString())
    }

    @Test
    fun aLockedBottomSheetTakesNeitherTouchesNorNestedScrolls() {
        val parent = CoordinatorLayout(activity)
        val sheet = FrameLayout(activity)
        parent.addView(sheet, CoordinatorLayout.LayoutParams(300, 300))
        activity.setContentView(parent)
        // The behavior is never attached to the sheet; its callbacks are called directly with the
        // parent and the sheet.
        val behavior = LockableBottomSheetBehavior<View>(activity, null).apply { allowUserDragging = false }

        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        assertFalse(behavior.onTouchEvent(parent, sheet, down))
        assertFalse(behavior.onStartNestedScroll(parent, sheet, sheet, sheet, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH))
    }
}
