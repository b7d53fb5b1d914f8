/*
 * Wraps Google and Facebook sign-in for the login screen and turns a successful provider result
 * into a token passed to LoginViewModel.socialLogin. On the Google side, setGoogleCallback builds
 * the client that launchGoogleLogin, signOutFromGoogle and the silent refresh read, so it has to
 * run first. On the Facebook side, setFacebookCallback registers a callback manager, and
 * facebookLoginResult forwards activity results to it. updateGoogleTokenIfNecessary refreshes a
 * stored Google token in the background, writes it to shared preferences and to the logged-in user
 * row, and then runs the callback on the main thread. checkFacebookToken suspends until a Graph
 * request reports whether the current access token still works.
 */
package co.welravex.justnow.ui.user

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.activity.result.ActivityResultLauncher

import co.welravex.justnow.R
import co.welravex.justnow.core.database.AppDatabase
import co.welravex.justnow.core.utils.DialogUtils
import co.welravex.justnow.core.utils.LoginType
import co.welravex.justnow.core.utils.NetworkUtils
import co.welravex.justnow.core.utils.SharedPrefUtils
import co.welravex.justnow.ui.user.login.LoginViewModel

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SocialLogin {

    /**
     * Set only by setFacebookCallback; until then facebookLoginResult forwards nothing.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Null until setGoogleCallback runs, and replaced each time it or googleSilentSignIn runs.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    //Google configuration to request id, email, token for logged in user
    private fun getGoogleSignInOptions(googleClientId: String): GoogleSignInOptions {
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(googleClientId)
            .requestEmail()
            .build()
    }

    fun setGoogleCallback(context: Context) {
        val googleClientId = context.getString(R.string.google_client_id)
        // Each call builds a new client and drops the previous one, so a sign-out only affects the
        // client that is current at that point.
        googleSignInClient = GoogleSignIn.getClient(context, getGoogleSignInOptions(googleClientId))
    }

    fun launchGoogleLogin(googleResult: ActivityResultLauncher<Intent>) {
        googleResult.launch(googleSignInClient?.signInIntent)
    }

    // to sign in a logged in user silently and updated social token
    private fun googleSilentSignIn(context: Context, callback: () -> Unit) {
        // Rebuilds the client so a refresh works even when the login screen never configured
        // Google, as when it is reached through updateGoogleTokenIfNecessary.
        setGoogleCallback(context)
        val task = googleSignInClient?.silentSignIn()

        try {
            // silentSignIn may hand back a pending task, e.g. while an expired token is refreshed
            // over the network. This runs on an IO thread, so it waits for the task to complete;
            // getResult below then reads its outcome.
            task?.let { runCatching { Tasks.await(it) } }
            // Passing ApiException makes a failed task throw it, which the catch below handles; a
            // null client leaves account null, which leads to the callback-only branch.
            val account = task?.getResult(ApiException::class.java)
            // using IO thread to save token to DB
            CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                if (account != null) {
                    // A missing id token is stored as an empty string, which overwrites the
                    // previous token in both places.
                    val token = account.idToken ?: ""
                    SharedPrefUtils.getInstance(context).putString("social_token", token)
                    val user = AppDatabase.getAppDatabase(context).userDao().getLoggedInUser()
                    // The preference is written even when no user row exists, so the two stores
                    // can disagree.
                    if (user != null) {
                        user.token = token
                        AppDatabase.getAppDatabase(context).userDao().update(user)
                    }
                    // Both branches run the callback exactly once on the main thread, so the
                    // caller proceeds either way.
                    withContext(Dispatchers.Main) { callback() }
                } else
                    withContext(Dispatchers.Main) { callback() }
            }
        } catch (e: ApiException) {
            Log.d("GoogleLogin", "signInResult:failed code=" + e.statusCode)
            // The caller waits for the callback whether or not the refresh succeeded.
            CoroutineScope(Dispatchers.Main).launch { callback() }
        }
    }

    fun handleSignInResult(loginViewModel: LoginViewModel, task: Task<GoogleSignInAccount>) {
        if (task.isSuccessful) {
            try {
                val account: GoogleSignInAccount? =
                    task.getResult(ApiException::class.java)
                // A null account or token returns silently, without a login request and without a
                // message.
                val idToken = account?.idToken ?: return
                loginRequest(loginViewModel, LoginType.GOOGLE, idToken)
                // Clears the client's signed-in account right after the token is handed off, so
                // the next launch asks for an account again.
                signOutFromGoogle()

            } catch (e: ApiException) {
                Log.d("GoogleLogin", "signInResult:failed code=" + e.statusCode)
            }
        } else {
            // Only a task that failed outright shows the generic toast; an ApiException thrown
            // above is only logged.
            Log.e("Error", "handleSignInResult: ", task.exception)
            loginViewModel.getApplication<Application>().let {
                DialogUtils.showToast(it, it.getString(R.string.something_wrong))
            }
        }
    }

    // refresh the token of a user signed in with google
    fun updateGoogleTokenIfNecessary(context: Context, callback: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            val user = AppDatabase.getAppDatabase(context).userDao().getLoggedInUser()
            // The stored type is compared against the lowercase enum name, so a row saved with
            // different casing skips the refresh.
            if (user != null && user.type == LoginType.GOOGLE.nameLowerCase()) {
                googleSilentSignIn(context, callback)
            } else {
                // With no user or a non-Google user, the callback still runs on the main thread,
                // the same as after a refresh.
                withContext(Dispatchers.Main) { callback() }
            }
        }
    }

    fun signOutFromGoogle() {
        googleSignInClient?.signOut()
    }

    //======== Facebook Login =================================================|

    //Facebook callback to handle all the scenario of login response
    fun setFacebookCallback(loginViewModel: LoginViewModel): CallbackManager {
        val manager = CallbackManager.Factory.create()
        callbackManager = manager
        LoginManager.getInstance().registerCallback(manager,
            object : FacebookCallback<LoginResult> {

                override fun onSuccess(loginResult: LoginResult) {
                    // Facebook supplies its access token where Google supplies an id token; both
                    // travel as the same string parameter.
                    val idToken = loginResult.accessToken.token
                    loginRequest(loginViewModel, LoginType.FACEBOOK, idToken)
                }

                override fun onCancel() {
                    loginViewModel.getApplication<Application>().let {
                        // A cancel while online shows nothing; the toast appears only when the
                        // cancel coincides with no network.
                        if (!NetworkUtils.isNetworkAvailable(it)) {
                            DialogUtils.showToast(it, it.getString(R.string.no_internet_conn))
                        }
                    }
                }

                override fun onError(exception: FacebookException) {

                }
            })
        return manager
    }

    fun facebookLoginResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The hosting screen must call this from its activity-result handling, or none of the
        // registered callbacks fire.
        callbackManager?.onActivityResult(requestCode, resultCode, intent)
    }

    fun logoutFromFacebook() {
        // Ends only the Facebook SDK session; the stored token and user row are left as they are.
        LoginManager.getInstance().logOut()
    }

    // sending the selected social login request for authentication
    private fun loginRequest(
        loginViewModel: LoginViewModel,
        type: LoginType,
        token: String
    ) {
        // Both providers send their token through here, tagged with the LoginType that tells them
        // apart.
        loginViewModel.socialLogin(type, token)
    }


    // check whether the current facebook token is valid, returning the request error if any
    suspend fun checkFacebookToken(): Pair<Boolean, FacebookRequestError?> {
        return suspendCoroutine { continuation ->
            val token = AccessToken.getCurrentAccessToken()
            // A null or expired token resumes with (false, null) at once, with no network call;
            // for example, a token expired a second ago never reaches Graph.
            if (token == null || token.isExpired) continuation.resume(Pair(false, null))
            else {
                val graphRequest =
                    GraphRequest.newMeRequest(token) { _, graphResponse: GraphResponse? ->
                        if (graphResponse?.error == null) {
                            continuation.resume(Pair(true, null))
                        } else {
                            continuation.resume(Pair(false, graphResponse?.error))
                        }
                    }
                // The response lambda resumes the continuation exactly once, with (true, null) or
                // with (false, error).
                graphRequest.executeAsync()
            }
        }
    }
}
