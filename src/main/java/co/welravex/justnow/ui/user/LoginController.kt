/*
 * Builds login request parameters from device data, user credentials and stored consent flags, and
 * manages the session through login, token refresh and logout. refreshToken reads the logged-in
 * user and asks the API for a new token. If that call throws, it falls back to refreshLogin, which
 * rebuilds the parameters through getLoginParams, and forceLogout runs when no token comes back.
 * logout asks for confirmation before logoutUser clears database rows on the IO dispatcher and
 * then notifies the UI on the main thread.
 */
package co.welravex.justnow.ui.user

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.util.Log

import co.welravex.justnow.R
import co.welravex.justnow.core.database.AppDatabase
import co.welravex.justnow.core.model.User
import co.welravex.justnow.core.request.ApiClient
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.ErrorUtils
import co.welravex.justnow.core.utils.LoginType
import co.welravex.justnow.core.utils.NetworkUtils
import co.welravex.justnow.core.utils.SharedPrefUtils
import co.welravex.justnow.ui.JustNowApplication
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import co.welravex.justnow.ui.user.login.LogoutListener

import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

object LoginController {

    /**
     * Returns the token from the login response, which may be null. Building the params removes
     * pending consent flags from the shared prefs, so each call uses them up. The boolean from
     * getLoginParams is ignored here, and errors from apiService.login propagate to the caller.
     */
    suspend fun refreshLogin(context: Context, user: User): String? {

        val application = context.applicationContext as JustNowApplication
        val params = HashMap<String, String>()
        val sharedPrefUtils = SharedPrefUtils.getInstance(context)
        getLoginParams(sharedPrefUtils, user, params)

        val apiService = ApiClient.getInstance(application).apiService
        val response = apiService.login(params)
        return response.token
    }

    /**
     * Fills params in place in this order: device params, then login fields, then consent flags. A
     * later write replaces an earlier value under the same key. Returns true only when no consent
     * flag was pending.
     */
    fun getLoginParams(
        sharedPrefUtils: SharedPrefUtils,
        user: User,
        params: HashMap<String, String>
    ): Boolean {

        NetworkUtils.addDeviceParams(sharedPrefUtils, params)
        addLoginParams(sharedPrefUtils, user, params)

        val refreshRequired = addGDPRParams(sharedPrefUtils, params)

        // Only the key set is logged, so values such as the password never reach the log.
        Log.d("params login ", params.keys.toString())
        return refreshRequired
    }

    private fun addLoginParams(
        sharedPrefUtils: SharedPrefUtils,
        user: User,
        params: HashMap<String, String>
    ) {

        params["country_code"] = sharedPrefUtils.getString("country_code", "") ?: ""

        // The two-letter language code with a capital first letter, e.g. "En" for English.
        var language = Locale.getDefault().language
        language = language.replaceFirstChar { it.uppercase() }
        params["language"] = language

        // Email logins send credentials, and the name is included only when it is non-empty; a
        // user with a blank name sends just email and password. Any other type sends user.token as
        // "code" along with the type string itself.
        if (user.type == LoginType.EMAIL.nameLowerCase()) {
            if (user.name.isNotEmpty()) {
                params["name"] = user.name
            }
            params["email"] = user.email
            params["password"] = user.password
            user.type = LoginType.EMAIL.nameLowerCase()
        } else {
            params["code"] = user.token
            params["type"] = user.type
        }
    }

    // Moves pending consent flags into the params; returns true only if none of
    // terms of service, disclaimer or GDPR were pending.
    private fun addGDPRParams(sharedPrefUtils: SharedPrefUtils, params: HashMap<String, String>): Boolean {

        var refreshRequired = false
        if (sharedPrefUtils.contains("user_terms_of_service")) {
            refreshRequired = true
            // Any stored value other than -1 is sent as "1", and -1 is sent as "0"; for example, a
            // stored 2 becomes "1". The key is removed right after reading, so a flag travels with
            // one login only.
            val value = if (sharedPrefUtils.getInt("user_terms_of_service") != -1) 1 else 0
            params["terms_of_service"] = value.toString()
            sharedPrefUtils.remove("user_terms_of_service")
        }

        if (sharedPrefUtils.contains("user_disclaimer")) {
            refreshRequired = true
            val value = if (sharedPrefUtils.getInt("user_disclaimer") != -1) 1 else 0
            params["disclaimer"] = value.toString()
            sharedPrefUtils.remove("user_disclaimer")
        }

        if (sharedPrefUtils.contains("user_gdpr")) {
            refreshRequired = true
            val value = if (sharedPrefUtils.getInt("user_gdpr") != -1) 1 else 0
            params["gdpr"] = value.toString()
            sharedPrefUtils.remove("user_gdpr")
        }

        // The newsletter flag is converted the same way but does not affect the returned value.
        if (sharedPrefUtils.contains("newsletter")) {
            val value = if (sharedPrefUtils.getInt("newsletter") != -1) 1 else 0
            params["newsletter"] = value.toString()
            sharedPrefUtils.remove("newsletter")
        }
        return !refreshRequired
    }

    fun logout(
        activity: Activity,
        user: User?,
        logoutListener: LogoutListener?
    ) {
        // logoutUser runs only when the yes button is clicked.
        DialogUtils.createCustomYesNo(activity,
            activity.getString(R.string.alert),
            activity.getString(R.string.alert_message),
            activity.getString(R.string.yes),
            activity.getString(R.string.no),
            DialogInterface.OnClickListener { _, _ ->
                logoutUser(activity, user, logoutListener)
            })
    }

    fun logoutUser(
        activity: Activity,
        user: User?,
        logoutListener: LogoutListener?
    ) {
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            val database = AppDatabase.getAppDatabase(activity)
            // The user is logged out and claimed offers are deleted before any UI work starts.
            database.userDao().logoutUser()

            database.claimedOfferDao().deleteAll()

            // UI calls must run on the main thread. The listener is notified only after both
            // database calls have returned.
            withContext(Dispatchers.Main) {
                if (activity is MainActivity) {
                    activity.refreshData(false)
                    activity.logoutFromSocialAccounts(user)
                }
                logoutListener?.onLogout()
            }
        }
    }

    /**
     * runBlocking holds the calling thread until the database and network calls finish, so calling
     * this from the main thread would freeze the UI. It returns null when no user is logged in,
     * when the status is not "ok", or when recovery fails.
     */
    fun refreshToken(context: Context): String? {

        val application = context.applicationContext as JustNowApplication

        return runBlocking {
            val user = AppDatabase.getAppDatabase(context).userDao().getLoggedInUser()
            if (user == null) {
                return@runBlocking null
            }
            val apiService = ApiClient.getInstance(application).apiService
            try {
                val response = apiService.refreshToken(user.requestToken, user.email)
                if (response.status == "ok") {
                    val token = response.token
                    // The new token is saved on the user row, with null stored as an empty string,
                    // while the raw token is what gets returned.
                    user.requestToken = token ?: ""
                    AppDatabase.getAppDatabase(context).userDao().update(user)
                    return@runBlocking token
                } else if (response.confirm?.isNotEmpty() == true) {
                    Handler(Looper.getMainLooper()).post {
                    }
                }

            } catch (e: Throwable) {
                e.printStackTrace()
                val (msg, _) = ErrorUtils.getErrorMessages(
                    context.applicationContext as JustNowApplication, e
                )
                // An unknown-user error ends the session at once, with no retry of the login.
                if (msg.contains("could_not_find_user")) {
                    forceLogout(context)
                    return@runBlocking null
                }

                // For any other error the app logs in again with the stored user. If that call
                // throws, the exception escapes runBlocking to the caller.
                val token = LoginController.refreshLogin(context, user)

                if (token == null) {
                    forceLogout(context)
                }

                return@runBlocking token
            }
            // Reached when the status is not "ok" and nothing was thrown.
            null
        }
    }

    fun removeUserDataFromSharedPrefs(context: Context) {

        val sharedPrefUtils = SharedPrefUtils.getInstance(context)
        // account_type acts as the marker, and the stored credentials are removed only when it is
        // present.
        if (sharedPrefUtils.contains("account_type")) {
            sharedPrefUtils.remove("email")
            sharedPrefUtils.remove("password")
            sharedPrefUtils.remove("account_type")
            sharedPrefUtils.remove("social_token")
        }
    }

    fun forceLogout(context: Context) {
        // Posting to the main looper lets background callers such as refreshToken show the toast.
        // The logout is then signalled as a plain String event on the default EventBus.
        Handler(Looper.getMainLooper()).post {
            val string = context.getString(R.string.could_not_find_user)
            DialogUtils.showToast(context, string)
            EventBus.getDefault().post("co.welravex.justnow.FORCE_LOGOUT")
        }
    }
}
