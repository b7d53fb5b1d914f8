/*
 * Updates the offers count bar when connectivity changes and refreshes the map in both cases.
 */
package co.welravex.justnow.ui.mainscreen.main

import co.welravex.justnow.R
import co.welravex.justnow.core.utils.ActivityController

fun MainFragment.updateConnectivity(connected: Boolean) {
    if (connected) {
        this.binding?.offersCountTextView?.setText(this.getString(R.string.internet_conn))
    } else {
        // When offline, the existing map contents are cleared before the bar shows the no-internet
        // status.
        this.map?.clear()
        this.binding?.offersCountTextView?.let(ActivityController::setNoInternetStatusBar)
    }
    this.refreshMap()
}
