/*
 * Navigates the activity's navigation controller to the account destination through the
 * safeNavigate helper.
 */
package co.welravex.justnow.ui.mainscreen.main

import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.core.utils.safeNavigate

internal fun navigateToAccount(activity: MainActivity) {
  val action = NavGraphDirections.gotoAccount()
  activity.navController.safeNavigate(action)
}
