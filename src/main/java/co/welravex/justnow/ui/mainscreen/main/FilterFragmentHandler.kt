/*
 * Puts a new FilterFragment into the filter drawer container, replacing any fragment already
 * there, and commits the transaction.
 */
package co.welravex.justnow.ui.mainscreen.main

import co.welravex.justnow.R
import co.welravex.justnow.ui.mainscreen.filter.FilterFragment

internal fun showFilterFragment(activity: MainActivity) {
  activity.supportFragmentManager.beginTransaction().replace(
    R.id.filterDrawerConstraintLayout,
    FilterFragment()
  ).commit()
}
