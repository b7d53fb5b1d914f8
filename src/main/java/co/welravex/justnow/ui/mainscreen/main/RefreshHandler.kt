package co.welravex.justnow.ui.mainscreen.main

/**
 * The refreshId flag is handed unchanged to refreshData.
 */
internal fun onRefreshRequested(activity: MainActivity, refreshId: Boolean) {
  activity.refreshData(refreshId)
}
