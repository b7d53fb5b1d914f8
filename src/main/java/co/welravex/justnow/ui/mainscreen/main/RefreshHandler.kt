package co.welravex.justnow.ui.mainscreen.main

/**
 * The isUserLoggedIn flag is handed unchanged to refreshData.
 */
internal fun onRefreshRequested(activity: MainActivity, isUserLoggedIn: Boolean) {
  activity.refreshData(isUserLoggedIn)
}
