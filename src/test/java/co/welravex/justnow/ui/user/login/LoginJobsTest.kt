/*
 * Tests email login from the login screen and a Google token refresh. Each test starts with no
 * stored user. openLogin navigates to the login screen and waits until the nav host's primary
 * fragment is a LoginFragment, and submit fills the email and password fields and clicks login.
 * The success test checks the stored user, its request token, the prefs and the device
 * registration's log line. The failure test checks two error messages, and the third test calls
 * the refresh directly and waits for its callback.
 */
package co.welravex.justnow.ui.user.login

import android.app.AlertDialog
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.core.database.AppDatabase
import co.welravex.justnow.core.model.User
import co.welravex.justnow.core.utils.LoginType
import co.welravex.justnow.core.utils.SharedPrefUtils
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import co.welravex.justnow.ui.user.SocialLogin
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

/** Email login from the Login screen, as a user types and clicks it. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val userDao = AppDatabase.getAppDatabase(app).userDao()

    @Before
    fun noUserLoggedIn() = runBlocking { userDao.deleteAll() }

    @Test
    fun emailLoginStoresTheUserWithItsTokenAndRegistersThePushToken() {
        val activity = TestBackend.launchApp()
        val login = activity.openLogin()

        login.submit("demo@example.com", "demo1234")

        // The user is read back only once the login has stored a logged-in user.
        assertTrue("logged in", TestBackend.idleUntil { runBlocking { userDao.getLoggedInUser() } != null })
        val user = runBlocking { userDao.getLoggedInUser() }!!
        assertEquals(1, user.id)
        assertEquals("demo@example.com", user.email)
        assertTrue("token stored", user.requestToken.isNotEmpty())
        // The DAO's token query for the logged-in user must give the same token as the stored user
        // row.
        assertEquals(user.requestToken, runBlocking { userDao.getRequestTokenForLoggedInUser() })
        val prefs = SharedPrefUtils.getInstance(app)
        assertEquals(1, prefs.getInt("user_id"))
        // The typed credentials are dropped from the prefs once the user is saved.
        assertFalse(prefs.contains("password"))
        // The server's answer to the device registration names this device's push token and the user.
        val pushToken = FirebaseMessaging.getInstance().token.result
        // The registration is seen through the log tag registerDeviceToken, where one line must
        // hold both the push token and user id 1.
        assertTrue("push token registered", TestBackend.idleUntil {
            ShadowLog.getLogsForTag("registerDeviceToken").any { it.msg.contains(pushToken) && it.msg.contains("\"user_id\":1") }
        })
        assertTrue("login screen closed", TestBackend.idleUntil { activity.navController.currentDestination?.id == R.id.mainFragment })
    }

    @Test
    fun wrongPasswordOrInvalidEmailShowsTheErrorAndStoresNoUser() {
        val activity = TestBackend.launchApp()
        val login = activity.openLogin()

        login.submit("demo@example.com", "wrong-password")
        // A wrong password shows the server's message and leaves no logged-in user.
        assertTrue(TestBackend.idleUntil { latestDialogMessage()?.contains("These credentials do not match our records.") == true })
        assertNull(runBlocking { userDao.getLoggedInUser() })

        // The first error dialog is dismissed before the second attempt is submitted.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        login.submit("not-an-email", "demo1234")
        // A malformed email is refused with the app's invalid email string, and the screen stays
        // on login.
        assertTrue(TestBackend.idleUntil { latestDialogMessage() == app.getString(R.string.invalid_email) })
        assertNull(runBlocking { userDao.getLoggedInUser() })
        assertEquals(R.id.loginFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun aGoogleTokenRefreshThatFailsStillAnswersItsCaller() {
        // A Google user is stored as logged in, so the refresh has a Google login to act on.
        runBlocking { userDao.insert(User(id = 1, email = "demo@example.com", type = LoginType.GOOGLE.nameLowerCase(), loggedIn = 1)) }
        var answered = false
        // The sign-in service here has no account, so the silent sign-in fails.
        SocialLogin().updateGoogleTokenIfNecessary(app) { answered = true }
        // This wait passes 5 as its limit; the test only requires that the callback runs even
        // though the sign-in fails.
        assertTrue("callback run", TestBackend.idleUntil(5) { answered })
    }

    private fun MainActivity.openLogin(): Fragment {
        navController.navigate(R.id.loginFragment)
        check(TestBackend.idleUntil { shownFragment() is LoginFragment })
        return shownFragment()!!
    }

    /**
     * The nav host's primary navigation fragment is the screen shown; it can be null before
     * navigation settles, hence the nullable type.
     */
    private fun MainActivity.shownFragment(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun Fragment.submit(email: String, password: String) {
        requireView().findViewById<EditText>(R.id.emailEditText).setText(email)
        requireView().findViewById<EditText>(R.id.passwordEditText).setText(password)
        requireView().findViewById<android.view.View>(R.id.loginButton).performClick()
    }

    private fun latestDialogMessage(): String? =
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.let { shadowOf(it).message?.toString() }
}
