/*
 * Tests the password screen in its two uses. Reached directly as Forgot password, it sends a reset
 * request for the typed email. Reached from the account's reset password button, the same screen
 * changes the password and takes the old password in the field with id emailEditText. Each test
 * starts with no stored user. The helpers type into fields and click by id on a fragment's view,
 * and waitFor hands back the current fragment once it has the given type.
 */
package co.welravex.justnow.ui.user.forgotPasword

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.core.database.AppDatabase
import co.welravex.justnow.core.request.ApiClient
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import co.welravex.justnow.ui.user.account.AccountFragment
import co.welravex.justnow.ui.user.login.LoginFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The Forgot password screen, and the same screen as Change password from the account. */
@RunWith(RobolectricTestRunner::class)
class PasswordJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val userDao = AppDatabase.getAppDatabase(app).userDao()

    @Before
    fun noUserLoggedIn() = runBlocking { userDao.deleteAll() }

    @Test
    fun forgotPasswordSendsTheResetRequestOrShowsTheServersError() {
        val activity = TestBackend.launchApp()
        activity.navController.navigate(R.id.forgotPasswordFragment)
        val screen = activity.waitFor<ForgotPasswordFragment>()

        screen.type(R.id.emailEditText, "demo@example.com")
        screen.click(R.id.sendRequestButton)
        // A known email gets the app's reset link string, while an unknown one shows the server's
        // error, matched with contains since the dialog may hold more text.
        assertTrue(TestBackend.idleUntil { latestDialogMessage() == app.getString(R.string.reset_link_sent) })

        screen.type(R.id.emailEditText, "nobody@example.com")
        screen.click(R.id.sendRequestButton)
        assertTrue(TestBackend.idleUntil { latestDialogMessage()?.contains("We can't find a user with that email address.") == true })
    }

    @Test
    fun changePasswordNeedsTheRightOldPassword() {
        val activity = TestBackend.launchApp()
        activity.logIn("second@example.com", "second1234")
        activity.navController.navigate(R.id.accountFragment)
        val account = activity.waitFor<AccountFragment>()
        // The button's click listener is the sign that the account screen has loaded before it is
        // clicked.
        check(TestBackend.idleUntil { account.requireView().findViewById<View>(R.id.resetPasswordButton).hasOnClickListeners() })
        account.click(R.id.resetPasswordButton)
        val screen = activity.waitFor<ForgotPasswordFragment>()

        // In change mode the field with id emailEditText takes the old password.
        screen.type(R.id.emailEditText, "not-my-password")
        screen.type(R.id.passwordEditText, "changed99")
        screen.type(R.id.retypePasswordEditText, "changed99")
        screen.click(R.id.sendRequestButton)
        assertTrue(TestBackend.idleUntil { latestDialogMessage()?.contains("The old password is incorrect.") == true })
        // A wrong old password keeps the user on this screen.
        assertEquals(R.id.forgotPasswordFragment, activity.navController.currentDestination?.id)

        // Only the old password field is typed again; both new password fields still hold
        // changed99 from the first attempt.
        screen.type(R.id.emailEditText, "second1234")
        screen.click(R.id.sendRequestButton)
        assertTrue(TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.password_changed_succ) })
        assertTrue(TestBackend.idleUntil { activity.navController.currentDestination?.id == R.id.accountFragment })
        val token = runBlocking {
            // A direct API login with the new password shows the server stored it; the returned
            // token must not be null.
            ApiClient.getInstance(app).apiService.login(mapOf("email" to "second@example.com", "password" to "changed99")).token
        }
        assertNotNull("the new password logs in", token)
    }

    /** Logs in on the login screen as a user does, and waits until the screen has closed. */
    private fun MainActivity.logIn(email: String, password: String) {
        navController.navigate(R.id.loginFragment)
        val login = waitFor<LoginFragment>()
        login.type(R.id.emailEditText, email)
        login.type(R.id.passwordEditText, password)
        login.click(R.id.loginButton)
        check(TestBackend.idleUntil { navController.currentDestination?.id == R.id.mainFragment })
        // Besides the navigation, a logged-in user must be stored, or the account steps that
        // follow would run logged out.
        check(runBlocking { userDao.getLoggedInUser() } != null)
    }

    private inline fun <reified F : Fragment> MainActivity.waitFor(): F = TestBackend.waitFor(this)

    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    private fun latestDialogMessage(): String? =
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.let { shadowOf(it).message?.toString() }
}
