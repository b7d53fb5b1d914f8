/*
 * Navigates the activity's navigation controller to the login destination through the safeNavigate
 * helper.
 */
package co.welravex.justnow.ui.mainscreen.main

import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.core.utils.safeNavigate

internal fun navigateToLogin(activity: MainActivity) {
  val action = NavGraphDirections.goToLogin()
  activity.navController.safeNavigate(action)
}
