/*
 * Reacts to a reloaded user by rebuilding the menu, then checking the Facebook login status.
 */
package co.welravex.justnow.ui.mainscreen.main

import android.util.Log

import co.welravex.justnow.core.model.User

internal fun onUserReloaded(activity: MainActivity, user: User?) {
  Log.d("user reloaded", user?.id.toString() + " -x")
  // The menu is built as logged in only for a non-null user whose id is not 0.
  activity.loadMenu(user != null && user.id != 0)
  activity.checkFacebookLoginStatus()
}
