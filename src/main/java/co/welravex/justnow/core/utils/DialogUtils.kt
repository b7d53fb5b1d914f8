/*
 * Builds and shows AlertDialogs and short toasts from any Context. Most alerts are made
 * non-cancelable after create(), so only a button closes them. Two alerts share SharedPrefUtils
 * state: the don't-show-again alert stores a per-id flag that suppresses later calls, and the
 * new-version alert opens the URL that ErrorUtils saves under "new_version_available".
 * createErrorAlert with an AlertMessage chooses between the plain error alert and the new-version
 * alert, and the yes/no helpers funnel into createCustomYesNo.
 */
package co.welravex.justnow.core.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.Toast
import androidx.annotation.StringRes
import co.welravex.justnow.R
import co.welravex.justnow.core.model.AlertMessage
import co.welravex.justnow.ui.JustNowApplication
import co.welravex.justnow.ui.views.openUrl
import org.json.JSONException
import org.json.JSONObject

object DialogUtils {

    fun createAlert(context: Context, title: String, message: String, okOnClickListener: DialogInterface.OnClickListener? = null) {
        // A dialog cannot be attached to the window of an Activity that is already destroyed, so
        // the call returns without showing anything.
        if (context is Activity && context.isDestroyed) {
            return
        }
        val alertDialog = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, okOnClickListener)
                .create()
        // Sets non-cancelable again on the built dialog and also blocks dismissal by touching
        // outside it, so only OK closes it.
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    fun createAlert(context: Context, message: String, okOnClickListener: DialogInterface.OnClickListener? = null) {
        val title = context.getString(R.string.alert)
        createAlert(context, title, message, okOnClickListener)
    }

    fun createDontShowThisAgainAlert(context: Context, alertId: Int, title: String, message: String, okOnClickListener: DialogInterface.OnClickListener? = null) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        val checkBoxView = LayoutInflater.from(context).inflate(R.layout.dont_show_this_again, null)
        // Each alertId gets its own preference key, for example alertId 3 reads and writes
        // "ALERT_3".
        val checkBoxKey = "ALERT_${alertId}"
        // Once the user has ticked the box for this id, every later call returns here and nothing
        // is shown.
        if (SharedPrefUtils.getInstance(context).getBoolean(checkBoxKey)) {
            return
        }
        //Adding checkbox to dialog
        val alertDialog = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(checkBoxView)
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { dialog, which ->
                    val checkBox = checkBoxView.findViewById<CheckBox>(R.id.checkBox);
                    // The checkbox is read only when OK is pressed, and the flag is saved before
                    // the caller's listener runs.
                    if (checkBox.isChecked) {
                        SharedPrefUtils.getInstance(context).putBoolean(checkBoxKey, true)
                    }
                    // Passes the same dialog and button id to the caller's listener.
                    okOnClickListener?.onClick(dialog, which)
                }
                .create()
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    fun createErrorAlert(context: Context, errorMessage: String, okOnClickListener: DialogInterface.OnClickListener? = null) {
        val alertDialog = AlertDialog.Builder(context)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.ok, okOnClickListener)
                .setTitle(R.string.error)
                .setCancelable(true)
                .create()
        // This call on the created dialog overrides the builder's setCancelable(true), so Back
        // cannot dismiss the error.
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    fun createErrorAlert(context: Context, alertMessage: AlertMessage, okOnClickListener: DialogInterface.OnClickListener? = null) {
        // Any message containing the exact, case-sensitive text "update" is shown as a version
        // prompt, and the passed AlertMessage keeps the new title that is set here.
        if (alertMessage.message.contains("update")) {
            alertMessage.title = context.getString(R.string.new_version_available)
            createNewVersionAlert(context,alertMessage)
        } else {
            createErrorAlert(context, alertMessage.message, okOnClickListener);
        }
    }

    fun createNewVersionAlert(context: Context, alertMessage: AlertMessage) {
        val alertDialog = AlertDialog.Builder(context)
                .setTitle(alertMessage.title)
                .setMessage(alertMessage.message)
                .setNeutralButton(R.string.cancel, null)
                .setCancelable(true)
                .setPositiveButton(R.string.update) { dialog, whichButton ->
                    val newVersionAvailable = SharedPrefUtils.getInstance(context).getString("new_version_available", null)
                    // With no stored link the Update button only closes the dialog.
                    newVersionAvailable?.let {
                        openUrl(context, it)
                    }
                }
                .create()
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        // Only an Activity context updates the application's new-version flag and its status-bar
        // indicator.
        if (context is Activity) {
            val justNowApplication = context.application as JustNowApplication
            justNowApplication.isNewVersionAvailable = true
            justNowApplication.showNewVersionInStatusBar(context)
        }
    }

    fun createCustomYesNo(context: Context, title: String, message: String, positiveMessage: String, negativeMessage: String, yesClickListener: DialogInterface.OnClickListener? = null, noClickListener: DialogInterface.OnClickListener? = null) {
        val alertDialog = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveMessage, yesClickListener)
                .setNegativeButton(negativeMessage, noClickListener)
                .create()
        alertDialog.show()
    }

    /**
     * Wraps createCustomYesNo with the Yes and No texts from string resources.
     */
    fun createYesNoAlert(context: Context, title: String, message: String, yesClickListener: DialogInterface.OnClickListener? = null, noClickListener: DialogInterface.OnClickListener? = null) {
        val positiveText = context.getString(R.string.yes)
        val negativeText = context.getString(R.string.no)
        createCustomYesNo(context, title, message, positiveText, negativeText, yesClickListener, noClickListener)
    }

    fun createCustomMessageAlert(context: Context, message: String?, isNegativeButton: Boolean) {
        val dialogBuilder = AlertDialog.Builder(context, R.style.myBackgroundStyle)
        dialogBuilder.setTitle(R.string.alert)
        var showMessage = message
        if (message != null) {
            // Text containing "{" is parsed as a JSON object, and each key's value becomes one
            // line, for example {"email":["is taken"]} gives "is taken \n" once the [" and "]
            // wrappers are removed.
            if (message.contains("{")) {
                try {
                    val json = JSONObject(message)
                    var messageBody = ""
                    for (key in json.keys()) {
                        messageBody = StringBuilder(messageBody).append(json.getString(key))
                                .append(" \n").toString()
                        // The removal runs on the whole accumulated text each pass, so wrappers
                        // from earlier keys stay stripped.
                        messageBody = StringBuilder(messageBody.replace("[\"", "")).toString()
                        messageBody = StringBuilder(messageBody.replace("\"]", "")).toString()
                    }
                    showMessage = messageBody
                } catch (e: JSONException) {
                    // Text with a "{" that is not a valid JSON object falls back to the generic
                    // error text.
                    showMessage = context.getString(R.string.something_wrong)
                }

            } else if (message.contains("[")) {
                // Without braces, all square brackets are dropped, for example "[a, b]" becomes
                // "a, b".
                showMessage = message.replace("[", "").replace("]", "")
            }
        } else {
            // A null message is replaced by the generic error text.
            showMessage = context.getString(R.string.something_wrong)
        }

        dialogBuilder.setMessage(showMessage)
                .setCancelable(true)
        // isNegativeButton false gives a single OK button; true gives Yes and No, and neither has
        // a listener, so both only close the dialog.
        if (!isNegativeButton) {
            dialogBuilder.setNeutralButton(R.string.ok, null)
        } else {
            dialogBuilder.setNegativeButton(R.string.no, null)
                    .setPositiveButton(R.string.yes, null)
        }
        val alert = dialogBuilder.create()
        alert.show()
    }

    /**
     * A null context shows nothing and the expression yields null.
     */
    fun showToast(context: Context?, message: String) = context?.let {
        Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
    }


    fun showToast(context: Context?, @StringRes resourceId: Int) = context?.let {
        Toast.makeText(it, resourceId, Toast.LENGTH_SHORT).show()
    }
}
