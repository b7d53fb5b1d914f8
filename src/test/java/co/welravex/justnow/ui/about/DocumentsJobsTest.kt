package co.welravex.justnow.ui.about

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.core.database.AppDatabase
import co.welravex.justnow.core.model.User
import co.welravex.justnow.core.request.ApiClient
import co.welravex.justnow.core.utils.SharedPrefUtils
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import co.welravex.justnow.ui.user.LoginController
import co.welravex.justnow.ui.user.login.LoginFragment
import com.github.barteksc.pdfviewer.PDFView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException

/**
 * The legal documents: the consent chain a login runs into when the server asks for documents
 * (GDPR screen, "documents changed" screen, PDF viewer with its agree button), and the viewer alone.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharedPrefUtils.getInstance(app)
    private val userDao = AppDatabase.getAppDatabase(app).userDao()

    @Before
    fun noUserLoggedIn() = runBlocking { userDao.deleteAll() }

    @Test
    fun loginThatNeedsConsentRunsTheDocumentChainAndLogsInAfterAgreeing() {
        val activity = TestBackend.launchApp()
        // Documents stored as declined are withdrawn with the next login, so the server asks for them.
        prefs.putInt("user_terms_of_service", -1)
        prefs.putInt("user_disclaimer", -1)
        activity.navController.navigate(R.id.loginFragment)
        val login = activity.waitFor<LoginFragment>()
        login.type(R.id.emailEditText, "demo@example.com")
        login.type(R.id.passwordEditText, "demo1234")
        login.click(R.id.loginButton)

        val gdpr = activity.waitFor<GDPRFragment>()
        gdpr.click(R.id.agreeButton)
        assertEquals(app.getString(R.string.gdpr_required), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.contains("user_gdpr"))
        gdpr.requireView().findViewById<CompoundButton>(R.id.termsConditionsSwitch).isChecked = true
        gdpr.requireView().findViewById<CompoundButton>(R.id.marketingSwitch).isChecked = true
        gdpr.click(R.id.agreeButton)
        assertEquals(1, prefs.getInt("user_gdpr"))
        assertEquals(1, prefs.getInt("newsletter"))

        activity.waitFor<TosDisclaimerChangedFragment>().click(R.id.nextButton)
        // Without storage access the first viewer explains why it asks for it; after OK it reads the
        // document straight from the server.
        activity.waitFor<DisclaimerFragment>()
        val storage = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(app.getString(R.string.storage_access_required_for_documents), shadowOf(storage).message)
        storage.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The terms come from the link in the settings; the disclaimer's link is dropped, so its
        // viewer takes the fallback path.
        val terms = activity.waitForDocument("terms_of_service")
        prefs.remove("disclaimer")
        terms.click(R.id.agreeButton)
        assertEquals(1, prefs.getInt("user_terms_of_service"))
        activity.waitForDocument("disclaimer").click(R.id.agreeButton)

        assertTrue("logged in", TestBackend.idleUntil { runBlocking { userDao.getLoggedInUser() } != null })
        assertTrue(runBlocking { userDao.getLoggedInUser() }!!.requestToken.isNotEmpty())
        assertTrue(TestBackend.idleUntil { activity.navController.currentDestination?.id == R.id.mainFragment })
        // Each consent went out with that login only.
        for (key in listOf("user_gdpr", "user_terms_of_service", "user_disclaimer", "newsletter"))
            assertFalse(key, prefs.contains(key))
    }

    @Test
    fun aLoggedInUserWhoseTokenAndOneAcceptanceTheServerDroppedAgreesAndIsLoggedInAgain() {
        val activity = TestBackend.launchApp()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        runBlocking {
            userDao.insert(User(id = 1, name = "Demo User", email = "demo@example.com", password = "demo1234",
                type = "email", requestToken = "stale-token", loggedIn = 1))
        }
        // Stored as declined, the disclaimer is withdrawn with the token refresh's login.
        prefs.putInt("user_disclaimer", -1)
        runBlocking {
            try { ApiClient.getInstance(app).apiService.sendEmailViewData(hashMapOf("language" to "En")) } catch (e: HttpException) {}
        }

        val gdpr = activity.waitFor<GDPRFragment>()
        gdpr.requireView().findViewById<CompoundButton>(R.id.termsConditionsSwitch).isChecked = true
        gdpr.click(R.id.agreeButton)
        activity.waitFor<TosDisclaimerChangedFragment>().click(R.id.nextButton)
        activity.waitForDocument("disclaimer").click(R.id.agreeButton)

        assertTrue("logged in again", TestBackend.idleUntil {
            runBlocking { userDao.getRequestTokenForLoggedInUser() }.let { !it.isNullOrEmpty() && it != "stale-token" }
        })
        // The server holds the acceptance: a login without consent flags asks for nothing.
        val params = HashMap<String, String>()
        LoginController.getLoginParams(prefs, runBlocking { userDao.getLoggedInUser() }!!, params)
        assertTrue(runBlocking { ApiClient.getInstance(app).apiService.login(params) }.confirm.isNullOrEmpty())
    }

    @Test
    fun aDocumentTheServerLacksShowsTheLoadError() {
        val activity = TestBackend.launchApp()
        // With storage access the viewer downloads into its cache file first.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        prefs.putString("gdpr", "/api/v1/pdf/documents/en/missing.pdf")

        activity.navController.navigate(R.id.disclaimerFragment, DisclaimerFragmentArgs("gdpr").toBundle())
        val viewer = activity.waitFor<DisclaimerFragment>()

        val error = viewer.requireView().findViewById<View>(R.id.pageLoadErrorTextView)
        assertTrue(TestBackend.idleUntil { error.visibility == View.VISIBLE })
        assertEquals(View.GONE, viewer.requireView().findViewById<View>(R.id.pdfView).visibility)
        assertEquals(View.GONE, viewer.requireView().findViewById<View>(R.id.agreeButton).visibility)
    }

    /** Waits for the viewer of [type] to show its agree button and the loaded document. */
    private fun MainActivity.waitForDocument(type: String): DisclaimerFragment {
        val viewer = waitFor<DisclaimerFragment> { navController.currentBackStackEntry?.arguments?.getString("documentType") == type }
        val view = viewer.requireView()
        assertTrue("$type loaded", TestBackend.idleUntil { view.findViewById<PDFView>(R.id.pdfView).pageCount > 0 })
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.agreeButton).visibility)
        return viewer
    }

    private inline fun <reified F : Fragment> MainActivity.waitFor(crossinline also: () -> Boolean = { true }): F {
        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        var shown: Fragment? = null
        check(TestBackend.idleUntil {
            shown = host.childFragmentManager.primaryNavigationFragment
            shown is F && shown!!.view != null && also()
        }) { "${F::class.simpleName} not shown" }
        return shown as F
    }

    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()
}
