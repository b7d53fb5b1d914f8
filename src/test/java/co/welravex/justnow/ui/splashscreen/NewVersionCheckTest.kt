/*
 * Tests the version check at app start against a stub server whose sample data is a copy with the
 * android version changed. serve stops any earlier server and starts a new one on the same router
 * port. It sets the host property only on its first call, and it must run before launchApp. The
 * newer-version test expects a stored preference, the application flag, an alert, and a banner
 * that opens a view intent. The same-version class expects none of these.
 */
package co.welravex.justnow.ui.splashscreen

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.core.utils.SharedPrefUtils
import co.welravex.justnow.ui.JustNowApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubBackend

/** The start's version check against the server's android version (this app is 7.0.5). */
@RunWith(RobolectricTestRunner::class)
class NewVersionCheckTest {
    companion object {
        private var server: StubBackend? = null
        private var routerPort = 0

        /**
         * Serves the sample data with the server's android version set to [version]; the router keeps
         * its port, since the app reads its address once per JVM.
         */
        fun serve(version: String) {
            // Stops the previous stub server before another is started on the same router port.
            server?.stop()
            val sample = File("stubs/data/sample.json").readText()
            // Fails early if the sample no longer holds this exact version text, since the replace
            // below would then change nothing and the tests would compare against the wrong
            // version.
            check(sample.contains("\"version\": \"7.0.5\""))
            // The changed copy goes to a temp file removed when the JVM exits, and the stub server
            // is given its path.
            val data = File.createTempFile("sample", ".json").apply {
                deleteOnExit()
                writeText(sample.replace("\"version\": \"7.0.5\"", "\"version\": \"$version\""))
            }
            server = StubBackend.start(data.path, routerPort, 80)
            // On the first call routerPort is still 0, so the port the new server reports is kept,
            // and every later call passes that same port.
            if (routerPort == 0) {
                routerPort = server!!.routerPort()
                // The host property is set only once, pointing the app at the local router's port.
                System.setProperty("justnow.host_url", "http://127.0.0.1:$routerPort/")
            }
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as JustNowApplication

    @Test
    fun aNewerServerVersionKeepsTheStoreUrlAndShowsTheAlertAndTheBanner() {
        serve("7.1.0")
        val activity = TestBackend.launchApp()

        // A newer server version stores the store URL under new_version_available and sets the
        // application's flag.
        assertEquals("http://127.0.0.1/", SharedPrefUtils.getInstance(app).getString("new_version_available", null))
        assertTrue(app.isNewVersionAvailable)
        assertTrue("alert shown", TestBackend.idleUntil { ShadowDialog.getLatestDialog() != null })
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        assertEquals("A new version is available.", alert.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())

        val banner = activity.binding.actionBar.newVersionAvailableTextView
        assertTrue("banner shown", TestBackend.idleUntil { banner.visibility == View.VISIBLE })
        banner.performClick()
        // The banner click starts a view intent for the stored URL, which is read from the
        // shadow's next started activity.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1/", opened.dataString)
    }
}

/** In a JVM of its own: dialogs of the other class's start would still count there. */
@RunWith(RobolectricTestRunner::class)
class SameVersionCheckTest {
    private val app get() = RuntimeEnvironment.getApplication() as JustNowApplication

    @Test
    fun theSameVersionShowsNothing() {
        NewVersionCheckTest.serve("7.0.5")
        val activity = TestBackend.launchApp()

        // With an equal version nothing is stored, the flag stays false, no dialog is shown and
        // the banner stays GONE.
        assertNull(SharedPrefUtils.getInstance(app).getString("new_version_available", null))
        assertFalse(app.isNewVersionAvailable)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(View.GONE, activity.binding.actionBar.newVersionAvailableTextView.visibility)
    }
}
