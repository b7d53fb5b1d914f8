/*
 * Shows an error alert for a session message; if the message mentions an expired token, the
 * alert's button also logs the current user out.
 */
package co.welravex.justnow.ui.mainscreen.main

import android.content.DialogInterface

import co.welravex.justnow.R
import co.welravex.justnow.core.model.AlertMessage
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.ui.user.LoginController

internal fun handleSessionAlert(activity: MainActivity, message: AlertMessage) {
  // Lowercasing makes the match ignore case, so "Token Expired" also takes the logout branch.
  val msg = message.message.lowercase()
  when {
    msg.contains("token expired") -> {

      // This branch shows a fixed localized title instead of the message, and a click logs out the
      // view model's current user.
      val title = activity.getString(R.string.session_expired_logout)
      DialogUtils.createErrorAlert(
        activity, title,
        DialogInterface.OnClickListener { dialog, which ->
          LoginController.logoutUser(
            activity, activity.mainViewModel.user.value, activity
          )
        })

    }
    else -> {
      // Any other message gets a plain error alert with no logout.
      DialogUtils.createErrorAlert(activity, message)
    }
  }
}
