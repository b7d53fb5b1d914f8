/*
 * Tests the account screen of a logged-in user. Before each test the user and claimed offer tables
 * are emptied. openAccountLoggedIn then logs in through the login screen's fields and waits for
 * the account screen to greet the user by name. One test presses the view-data and delete-all-data
 * buttons and waits for the server's messages in alert dialogs. The other logs out through the
 * action bar, then checks the database, the destination, and that adding an offer now leads to
 * login.
 */
package co.welravex.justnow.ui.user.account

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.core.database.AppDatabase
import co.welravex.justnow.core.model.ClaimedOffer
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import co.welravex.justnow.ui.mainscreen.main.MainFragment
import co.welravex.justnow.ui.user.login.LoginFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The account screen of a logged-in user: data requests and logout. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Fetched when the test instance is built; JUnit builds a new instance for each test method.
     */
    private val db = AppDatabase.getAppDatabase(app)

    /**
     * Emptying both tables first means every test starts logged out, whatever an earlier test in
     * the same JVM left behind.
     */
    @Before
    fun noUserLoggedIn() = runBlocking { db.userDao().deleteAll(); db.claimedOfferDao().deleteAll() }

    @Test
    fun viewMyDataAndDeleteAllDataSendTheirRequestsAndShowTheServersAnswer() {
        val activity = TestBackend.launchApp()
        val account = activity.openAccountLoggedIn()

        account.click(R.id.viewMyDataButton)
        // The server's answer appears in a dialog titled with the app's alert string.
        assertTrue(TestBackend.idleUntil { latestDialogMessage() == "An email with your data will be sent to demo@example.com." })
        assertEquals(app.getString(R.string.alert), latestDialogTitle())

        account.click(R.id.deleteAllDataButton)
        // Deleting all data first asks for confirmation, and the request is sent only through that
        // dialog's positive button.
        val confirm = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(app.getString(R.string.delete_all_data), shadowOf(confirm).title)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(TestBackend.idleUntil {
            latestDialogMessage() == "An email to confirm deleting your account has been sent to demo@example.com."
        })
    }

    @Test
    fun logoutClearsTheUserAndClaimedOffersAndTheMainScreenAsksForLogin() {
        val activity = TestBackend.launchApp()
        activity.openAccountLoggedIn()
        // A claimed offer is inserted directly, so logout has a row to clear.
        runBlocking { db.claimedOfferDao().insert(ClaimedOffer(snapshotId = 1, userId = 1)) }

        // Logout asks for confirmation, which the next line accepts through the latest dialog's
        // positive button.
        activity.binding.actionBar.logoutImageView.performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(TestBackend.idleUntil { activity.navController.currentDestination?.id == R.id.mainFragment })
        assertNull(runBlocking { db.userDao().getLoggedInUser() })
        // After logout the user row is kept, but its request token is empty and it is no longer
        // the logged-in user.
        assertEquals("", runBlocking { db.userDao().getAll() }.single().requestToken)
        assertTrue(runBlocking { db.claimedOfferDao().getAll() }.isEmpty())
        // The main screen treats the user as logged out: adding an offer asks for login first.
        activity.waitFor<MainFragment>().click(R.id.addOfferImageView)
        assertTrue(TestBackend.idleUntil { activity.navController.currentDestination?.id == R.id.loginFragment })
    }

    /** Logs demo in on the login screen as a user does, then opens the account screen. */
    private fun MainActivity.openAccountLoggedIn(): Fragment {
        navController.navigate(R.id.loginFragment)
        val login = waitFor<LoginFragment>()
        login.requireView().findViewById<EditText>(R.id.emailEditText).setText("demo@example.com")
        login.requireView().findViewById<EditText>(R.id.passwordEditText).setText("demo1234")
        login.click(R.id.loginButton)
        // Login returns to the main screen on success; check throws and stops the test if it never
        // does.
        check(TestBackend.idleUntil { navController.currentDestination?.id == R.id.mainFragment })
        navController.navigate(R.id.accountFragment)
        val account = waitFor<AccountFragment>()
        // Waiting for the greeting to contain the name makes sure the account data has loaded
        // before any button is clicked.
        check(TestBackend.idleUntil {
            account.requireView().findViewById<TextView>(R.id.hiUsernameTextView).text.contains("Demo User")
        })
        return account
    }

    /**
     * Delegates to TestBackend.waitFor with this activity; reified keeps F available at runtime
     * for that call.
     */
    private inline fun <reified F : Fragment> MainActivity.waitFor(): F = TestBackend.waitFor(this)

    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    /**
     * Gives null while no alert dialog has been shown, so the waits above keep polling instead of
     * failing on a cast.
     */
    private fun latestDialogMessage(): String? =
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.let { shadowOf(it).message?.toString() }

    private fun latestDialogTitle(): String? =
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.let { shadowOf(it).title?.toString() }
}
