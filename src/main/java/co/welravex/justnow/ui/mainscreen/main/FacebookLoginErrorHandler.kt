/*
 * Shows an error alert with the given text, then raises a forced logout event on the activity.
 */
package co.welravex.justnow.ui.mainscreen.main

import co.welravex.justnow.core.utils.DialogUtils

internal fun showFacebookLoginError(activity: MainActivity, message: String) {
  DialogUtils.createErrorAlert(activity, message)

  activity.onForceLogoutEvent("co.welravex.justnow.FORCE_LOGOUT")
}
