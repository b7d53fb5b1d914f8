package co.welravex.justnow.ui.views

import androidx.viewpager.widget.ViewPager

/**
 * Extends OnPageChangeListener so an implementation receives the pager's scroll and selection
 * callbacks itself.
 */
interface PageIndicator : ViewPager.OnPageChangeListener {

  /**
   * @param view for this view pager
   */
  fun setViewPager(view: ViewPager)

  /**
   * @param view for this view pager
   * @param initialPosition to start from
   */
  fun setViewPager(view: ViewPager, initialPosition: Int)

  /**
   * @param item for this view pager
   */
  fun setCurrentItem(item: Int)

  /**
   * @param listener will be called whenever a new page is selected
   */
  fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener)

  /**
   * [androidx.viewpager.widget.PagerAdapter.notifyDataSetChanged]
   */
  fun notifyDataSetChanged()

}
