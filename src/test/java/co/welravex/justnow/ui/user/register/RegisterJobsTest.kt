/*
 * Exercises account registration through the app's own screens: each test launches the app with
 * TestBackend, reaches the register form from the login screen's create-account link, fills it and
 * presses register. It then checks the alert or toast shown, the nav destination, and whether the
 * server now accepts those credentials, asking ApiClient directly. Each TestBackend.idleUntil
 * result is asserted or checked, so an unmet condition fails the test.
 */
package co.welravex.justnow.ui.user.register

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.core.request.ApiClient
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import co.welravex.justnow.ui.user.login.LoginFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException

/** Creating an email account on the Register screen. */
@RunWith(RobolectricTestRunner::class)
class RegisterJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun newAccountIsCreatedAndTheAlertLeadsBackToLogin() {
        val activity = TestBackend.launchApp()
        val register = activity.openRegister()

        register.fill("new@example.com", "newpass1", "newpass1")
        register.click(R.id.registerButton)

        assertTrue(TestBackend.idleUntil { latestDialogMessage() == app.getString(R.string.email_register) })
        // The login destination is awaited only after the positive button is clicked, which ties
        // the return to login to that button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(TestBackend.idleUntil { activity.navController.currentDestination?.id == R.id.loginFragment })
        // A token means the server accepts the new credentials; loginToken gives null on an HTTP
        // error.
        assertNotNull("the new account logs in", loginToken("new@example.com", "newpass1"))
    }

    @Test
    fun takenEmailShowsTheServersError() {
        val activity = TestBackend.launchApp()
        val register = activity.openRegister()

        // This address must already have an account whose password is demo1234, which the last
        // check relies on.
        register.fill("demo@example.com", "other123", "other123")
        register.click(R.id.registerButton)

        // The message is matched by substring, so the dialog may add its own text around the
        // server's message.
        assertTrue(TestBackend.idleUntil { latestDialogMessage()?.contains("The email has already been taken.") == true })
        assertEquals(R.id.registerFragment, activity.navController.currentDestination?.id)
        assertNotNull("the old password still works", loginToken("demo@example.com", "demo1234"))
    }

    @Test
    fun localChecksBlockTheRequest() {
        val activity = TestBackend.launchApp()
        val register = activity.openRegister()
        val view = register.requireView()

        // The passwords differ, so only the mismatch rule can fire.
        register.fill("blocked@example.com", "blocked1", "blocked2")
        assertToastAfterRegister(register, R.string.incorrect_password)
        register.fill("blocked@example.com", "short", "short")
        assertToastAfterRegister(register, R.string.password_must_contain)
        // Each later step keeps matching passwords and clears one checkbox, re-checking the one
        // cleared before, so each click breaks a single rule. The unchecking comes after fill
        // because fill checks all three boxes.
        register.fill("blocked@example.com", "blocked1", "blocked1")
        view.findViewById<CheckBox>(R.id.termsConditionsCheckBox).isChecked = false
        assertToastAfterRegister(register, R.string.accept_terms_cond)
        view.findViewById<CheckBox>(R.id.termsConditionsCheckBox).isChecked = true
        view.findViewById<CheckBox>(R.id.gdprCheckBox).isChecked = false
        assertToastAfterRegister(register, R.string.accept_gdpr_cond)
        view.findViewById<CheckBox>(R.id.gdprCheckBox).isChecked = true
        view.findViewById<CheckBox>(R.id.disclaimerCheckBox).isChecked = false
        assertToastAfterRegister(register, R.string.accept_disclaimer_cond)

        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertNull("no account was created", loginToken("blocked@example.com", "blocked1"))
    }

    private fun assertToastAfterRegister(register: Fragment, message: Int) {
        // Clearing the recorded toasts stops a toast from the previous step from satisfying this
        // wait.
        ShadowToast.reset()
        register.click(R.id.registerButton)
        // The expected text is also the failure message, so a failure names the rule that did not
        // fire.
        assertTrue(app.getString(message), TestBackend.idleUntil(5) { ShadowToast.getTextOfLatestToast() == app.getString(message) })
    }

    /** Opens the login screen and its "create account" link, as a user does. */
    private fun MainActivity.openRegister(): Fragment {
        navController.navigate(R.id.loginFragment)
        // The view must exist before the link is clicked, because click uses requireView, which
        // throws without one.
        check(TestBackend.idleUntil { shownFragment() is LoginFragment && shownFragment()!!.view != null })
        shownFragment()!!.click(R.id.createAccountTextView)
        check(TestBackend.idleUntil { shownFragment() is RegisterFragment })
        return shownFragment()!!
    }

    /**
     * The nav host's primary navigation fragment belongs to the current destination; it can be
     * null, hence the nullable result.
     */
    private fun MainActivity.shownFragment(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Types the form and accepts the three required documents. */
    private fun Fragment.fill(email: String, password: String, retype: String) {
        val view = requireView()
        view.findViewById<EditText>(R.id.nameEditText).setText("New User")
        view.findViewById<EditText>(R.id.emailEditText).setText(email)
        view.findViewById<EditText>(R.id.passwordEditText).setText(password)
        view.findViewById<EditText>(R.id.retypePasswordEditText).setText(retype)
        for (id in listOf(R.id.termsConditionsCheckBox, R.id.gdprCheckBox, R.id.disclaimerCheckBox))
            view.findViewById<CheckBox>(id).isChecked = true
    }

    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
    }

    /** The server's token for these credentials, or null when it refuses them. */
    private fun loginToken(email: String, password: String): String? = runBlocking {
        try {
            ApiClient.getInstance(app).apiService.login(mapOf("email" to email, "password" to password)).token
        } catch (e: HttpException) {
            null
        }
    }

    /**
     * getLatestAlertDialog gives null when no dialog has been shown, and the safe cast then yields
     * null instead of throwing.
     */
    private fun latestDialogMessage(): String? =
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.let { shadowOf(it).message?.toString() }
}
