/*
 * Handles two flows: requesting a password-reset link and changing the password of the logged-in
 * user. Input is checked locally first, and a repository call inside executeRequest happens only
 * when the checks pass. The screen learns the result through toastMessage, the alert posts, and
 * finishActivity, which fires only after a successful change. Both flows send the device language
 * with its first letter uppercased.
 */
package co.welravex.justnow.ui.user.forgotPasword

import android.app.Application

import co.welravex.justnow.R
import co.welravex.justnow.core.repository.UserRepository
import co.welravex.justnow.core.utils.EmailValidator
import co.welravex.justnow.core.utils.ErrorUtils
import co.welravex.justnow.ui.viewmodel.BaseViewModel
import co.welravex.justnow.ui.viewmodel.SingleChannelEvent

import com.google.gson.internal.LinkedTreeMap

import java.util.Locale

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
        application: Application,
        private val userRepository: UserRepository
) : BaseViewModel(application) {

    /**
     * Sent once, carrying a bare Any as the signal, after changePassword gets status "ok" from the
     * server.
     */
    val finishActivity = SingleChannelEvent<Any>()

    fun resetPassword(email: String) {
        if (EmailValidator.isEmailValid(email)) {
            // For example, a default locale language of "en" is sent as "En".
            val language = Locale.getDefault().language.replaceFirstChar { it.uppercase() }
            executeRequest {
                userRepository.resetPassword(email, language)
                postOkAlertMessage(
                        getString(R.string.alert),
                        getString(R.string.reset_link_sent)
                )
            }
        } else {
            // An invalid address only shows a toast, and no request is made.
            toastMessage.trySend(getString(R.string.invalid_email))
        }
    }

    fun changePassword(oldPassword: String, password: String, retypePassword: String) {
        // The new password and its retype must each be at least 6 characters, and this is checked
        // before they are compared. The old password is not length-checked.
        if (password.length < 6 || retypePassword.length < 6) {
            toastMessage.trySend(getString(R.string.password_must_contain))
            return

        }

        if (password != retypePassword) {
            postErrorAlertMessage(getString(R.string.passwords_not_match))
            return
        }

        val language = Locale.getDefault().language.replaceFirstChar { it.uppercase() }

        // These four keys are passed as the request parameters to userRepository.changePassword.
        val params = hashMapOf<String, String>()
        with(params) {
            put("password", password)
            put("password_old", oldPassword)
            put("password_confirmation", retypePassword)
            put("language", language)
        }
        executeRequest {
            try {
                // With no logged-in user, the block ends silently and shows no message.
                val currentUser = userRepository.getLoggedInUser() ?: return@executeRequest

                val result = userRepository.changePassword(currentUser.id, params)
                if (result.status == "ok") {
                    finishActivity.trySend(Any())
                    toastMessage.trySend(getString(R.string.password_changed_succ))
                } else {
                    try {
                        // For a status other than "ok", the code expects message to be a map whose
                        // "text" entry is a list, and it shows the first item. If the shape
                        // differs, the inner catch shows a generic alert. An empty list throws
                        // past that catch into the outer handler.
                        val errorArrayList = (result.message as LinkedTreeMap<*, *>)["text"] as ArrayList<String>
                        toastMessage.trySend(errorArrayList[0])
                    } catch (e: ClassCastException) {
                        e.printStackTrace()
                        postOkAlertMessage(
                                getString(R.string.alert),
                                getString(R.string.something_wrong)
                        )
                    }
                }
            } catch (e: Throwable) {
                // Any other failure, including errors raised by the repository calls, is turned
                // into text by ErrorUtils. Only the first part of the returned pair is used.
                val (errorMessage, _) = ErrorUtils.getErrorMessages(getApplication<Application>(), e)
                // A deleted account forces the user to be logged out
                if (errorMessage.contains("user_deleted")) {
                    postErrorAlertMessage(getString(R.string.account_not_available))
                    // The logout request is broadcast as a string event on the default EventBus,
                    // so any subscriber to that event can react.
                    EventBus.getDefault().post("co.welravex.justnow.FORCE_LOGOUT")
                } else {
                    postErrorAlertMessage(errorMessage)
                }
            }
        }
    }
}
