/*
 * Updates the action bar badge with the number of active filters from the main view model.
 */
package co.welravex.justnow.ui.mainscreen.main

import android.view.View

internal fun updateFilterCount(activity: MainActivity) {
  val numberOfActiveFilters =
    activity.mainViewModel.filterTypes.getNumberOfActiveFilters()
  val numberOfFiltersTextView =
    activity.binding.actionBar.numberOfFiltersTextView
  // A count of zero hides the badge rather than showing 0; a count of 3 shows it with the text 3.
  numberOfFiltersTextView.visibility =
    if (numberOfActiveFilters > 0) View.VISIBLE else View.GONE
  numberOfFiltersTextView.text = numberOfActiveFilters.toString()
}
