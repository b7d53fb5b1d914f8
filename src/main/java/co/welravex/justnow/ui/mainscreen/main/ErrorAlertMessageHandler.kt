/*
 * Shows an error alert on the activity, passing the whole AlertMessage rather than only its text.
 */
package co.welravex.justnow.ui.mainscreen.main

import co.welravex.justnow.core.model.AlertMessage
import co.welravex.justnow.core.utils.DialogUtils

internal fun showErrorAlertMessage(activity: MainActivity, message: AlertMessage) {
  DialogUtils.createErrorAlert(activity, message)
}
