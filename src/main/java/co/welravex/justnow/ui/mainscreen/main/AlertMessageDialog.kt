/*
 * Shows an AlertMessage as a dialog that must be answered with a button; the positive one opens
 * the redirect URL of the stored version when one exists.
 */
package co.welravex.justnow.ui.mainscreen.main

import androidx.appcompat.app.AlertDialog

import co.welravex.justnow.core.model.AlertMessage
import co.welravex.justnow.ui.views.openUrl

fun MainActivity.showAlertMessage(message: AlertMessage) {
    AlertDialog.Builder(this)
        .setTitle(message.title)
        .setMessage(message.message)
        .setPositiveButton(message.positiveMessage) { _, _ ->
            splashScreenViewModel.version?.apply {
                redirectURL?.apply {
                    openUrl(
                        this@showAlertMessage,
                        this
                    )
                }
            }
        }
        .setNegativeButton(message.negativeMessage, null)
        .create().apply {
            // Neither back presses nor outside taps dismiss it.
            setCancelable(false)
            show()
        }
}
