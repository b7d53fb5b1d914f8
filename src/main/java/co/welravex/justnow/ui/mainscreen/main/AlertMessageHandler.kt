/*
 * Shows a plain alert dialog on the activity built from only the alert message's text.
 */
package co.welravex.justnow.ui.mainscreen.main

import co.welravex.justnow.core.model.AlertMessage
import co.welravex.justnow.core.utils.DialogUtils

internal fun showAlertMessage(activity: MainActivity, alertMessage: AlertMessage) {
  DialogUtils.createAlert(activity, alertMessage.message)
}
