/*
 * Switches the search icon between a search glyph and an orange close glyph, depending on whether
 * any search keywords are set.
 */
package co.welravex.justnow.ui.mainscreen.main

import android.view.View
import co.welravex.justnow.R

fun MainFragment.updateSearchIcon() {
    if (this.mainViewModel.filterTypes.searchKeywords.isEmpty()) {
        this.binding?.searchIconImageView?.setImageResource(R.drawable.ic_search)
    } else {
        // With keywords set, the separate X icon is hidden; the empty branch leaves its visibility
        // as it was.
        this.binding?.searchXIconImageView?.visibility = View.GONE
        this.binding?.searchIconImageView?.setImageResource(R.drawable.close_orange)
    }
}
