/*
 * Drives JNFirebaseMessagingService with one fixed message in three app states: closed, in the
 * background and in the foreground. Notifications are read from the shadow NotificationManager.
 * The second test follows the notification's PendingIntent back into MainActivity and waits for
 * the offer's bottom sheet.
 */
package co.welravex.justnow.core.notifications

import android.Manifest
import android.app.NotificationManager
import android.content.ComponentCallbacks2
import android.os.Bundle
import androidx.core.app.NotificationCompat
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import co.welravex.justnow.ui.mainscreen.main.MainFragment
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A push message from the server (job 9). */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read sees the notifications posted up to that point.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Creates the service through its lifecycle and hands it a message whose custom JSON carries
     * offer id "1".
     */
    private fun receive() = Robolectric.setupService(JNFirebaseMessagingService::class.java).onMessageReceived(
        RemoteMessage(Bundle().apply {
            putString("message", "Fresh bread at the Corner Bakery")
            putString("custom", "{\"id\":\"1\"}")
        }))

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the large icon as a device does
    fun messageWhileTheAppIsClosedPostsANotificationThatOpensTheOffer() {
        // POST_NOTIFICATIONS is a runtime permission from Android 13 on.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        receive()

        val notification = notifications.single()
        assertEquals(JNFirebaseMessagingService.CHANNEL_ID, notification.channelId)
        assertEquals("Fresh bread at the Corner Bakery", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertNotNull(notification.getLargeIcon())
        // The intent stored in the PendingIntent, which must open MainActivity with the id and the
        // notification flag.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals("1", intent.getStringExtra("id"))
        assertTrue(intent.getBooleanExtra("notification", false))
    }

    @Test
    fun tappingTheNotificationOfAMessageWhileInTheBackgroundShowsItsOffer() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        TestBackend.start()
        TestBackend.prepareDevice()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Waits up to 30 seconds for the offers to load.
        check(TestBackend.idleUntil(30) { activity.mainViewModel.offersLiveData.value.orEmpty().isNotEmpty() })
        // Pausing and stopping the activity, plus the UI-hidden trim signal, put the app in the
        // background as on a device.
        controller.pause().stop()
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        receive()

        // Sending the PendingIntent records a started activity on the shadow application, which
        // the next line uses.
        notifications.single().contentIntent.send()
        // The same activity receives that intent as a new intent, then restarts and resumes.
        controller.newIntent(shadowOf(app).nextStartedActivity).restart().resume()
        val main = TestBackend.waitFor<MainFragment>(activity)
        assertTrue(TestBackend.idleUntil { main.childFragmentManager.findFragmentById(R.id.bottomSheet) != null })
        // The bottom sheet's offerId must match the id 1 from the message.
        assertEquals(1, main.childFragmentManager.findFragmentById(R.id.bottomSheet)!!.requireArguments().getInt("offerId"))
    }

    @Test
    fun messageWhileTheAppIsInTheForegroundPostsNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Launches the app and leaves it in the foreground, where the message must post nothing.
        TestBackend.launchApp()
        receive()
        assertTrue(notifications.isEmpty())
    }
}
