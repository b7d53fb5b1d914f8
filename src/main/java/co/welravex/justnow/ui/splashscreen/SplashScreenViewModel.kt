/*
 * Runs the splash-time startup sequence. On creation it fetches settings for the device language,
 * saves them and checks for a newer app version. It then gets the Firebase messaging token and
 * registers it with the server. isReady is the shared completion flag, set once the sequence ends
 * by success, a failed settings request, a failed token fetch or a finished registration attempt.
 * A newer server version is reported through newVersionAvailable, and also through a stored
 * preference and an application flag.
 */
package co.welravex.justnow.ui.splashscreen

import android.app.Application
import android.util.Log

import co.welravex.justnow.R
import co.welravex.justnow.core.model.AlertMessage
import co.welravex.justnow.core.model.Settings
import co.welravex.justnow.core.model.User
import co.welravex.justnow.core.model.VersionDetails
import co.welravex.justnow.core.repository.SettingsRepository
import co.welravex.justnow.core.repository.UserRepository
import co.welravex.justnow.core.response.ResponseSettings
import co.welravex.justnow.core.utils.ActivityController
import co.welravex.justnow.core.utils.SharedPrefUtils
import co.welravex.justnow.core.utils.VersionChecker
import co.welravex.justnow.ui.JustNowApplication
import co.welravex.justnow.ui.viewmodel.BaseViewModel
import co.welravex.justnow.ui.viewmodel.SingleChannelEvent

import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class SplashScreenViewModel @Inject constructor(
    application: Application,
    private val userRepository: UserRepository,
    private val settingsRepository: SettingsRepository
) : BaseViewModel(application) {

    /**
     * Set only by openMainActivity, so it stays false while settings or token registration are
     * still pending.
     */
    var isReady = false
    var version: VersionDetails? = null
    val newVersionAvailable = SingleChannelEvent<AlertMessage>()

    init {
        getSettingsAndClaimedOffers()
    }

    fun getSettingsAndClaimedOffers() {

        val params = HashMap<String, String>()
        ActivityController.putLanguageParams(getApplication(), params)
        executeRequest {
            try {
                // A non-"ok" status makes saveSettingsLoadUser throw, which lands in the catch
                // below and skips token registration entirely.
                saveSettingsLoadUser(settingsRepository.getSettings(params))
                // Registration runs as a separate request started from the success listener. If
                // the token fetch fails, the sequence ends without registering.
                FirebaseMessaging.getInstance().token.addOnSuccessListener {
                    sendTokenToServer(it)
                }.addOnFailureListener { openMainActivity() }
            } catch (e: Throwable) {
                openMainActivity()
            }
        }
    }

    fun sendTokenToServer(deviceToken: String) {
        val params = HashMap<String, String>()
        executeRequest {
            try {
                val user = userRepository.getLoggedInUser() ?: User()
                // A user id of 0 leaves user_id out of the params, so the token is registered
                // without a user.
                if (user.id != 0)
                    params["user_id"] = user.id.toString()
                params["device_token"] = deviceToken
                params["os"] = "android"
                val response = userRepository.registerNotification(params,0)
                Log.d("registerDeviceToken", Gson().toJson(response) + " -x")
            } catch (e: Exception) {
                Log.d("error", "sendTokenToServer", e)
            }
            // Reached after success or after a caught Exception, so readiness does not depend on
            // registration succeeding.
            openMainActivity()
        }
    }

    private suspend fun saveSettingsLoadUser(
        response: ResponseSettings
    ): User {
        if (response.status == "ok") {
            // When settings are missing, both saving and the version check are skipped, yet the
            // call still returns normally.
            response.settings?.let {
                settingsRepository.saveSettings(it)
                checkVersion(it)
            }
            return userRepository.getLoggedInUser() ?: User()
        } else
            throw Throwable(response.message)
    }

    private fun openMainActivity() {
        isReady = true
    }

    private fun checkVersion(settingsResult: Settings) {

        version = settingsResult.version?.versionType?.versionDetails

        // String.replace with a String argument matches it literally rather than as a regex, so
        // thisVersion stays "7.0.5".
        val thisVersion: String = "7.0.5".replace("[a-zA-Z]|-", "")
        // A missing latestVersion is passed to the comparison as an empty string.
        val newVersion: String = version?.latestVersion ?: ""

        if (VersionChecker.checkIfVersionIsNewer(thisVersion, newVersion)) {
            // Stores the redirect URL under "new_version_available" and sets the application flag,
            // so the update stays recorded beyond this view model's one alert.
            SharedPrefUtils.getInstance(getApplication()).putString(
                "new_version_available",
                version?.redirectURL
            )

            getApplication<JustNowApplication>().isNewVersionAvailable = true

            val newVersionAvailableAlertMessage = AlertMessage(
                getString(R.string.new_version_available),
                version?.updateMessage ?: "",
                getString(R.string.update),
                getString(R.string.no_thanks),
                ""
            )

            // trySend does not suspend, so it can be called from this non-suspending function.
            newVersionAvailable.trySend(newVersionAvailableAlertMessage)
        }
    }
}
