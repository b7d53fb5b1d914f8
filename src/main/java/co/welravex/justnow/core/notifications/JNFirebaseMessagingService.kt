/*
 * Turns incoming Firebase Cloud Messaging data payloads into notifications that open MainActivity,
 * and registers the device's messaging token with the backend. onMessageReceived passes a
 * non-empty data map to sendNotification. That method reads the message text and an id cut out of
 * the custom field, then posts a notification on CHANNEL_ID only when the application reports it
 * is closed or was in the background. The channel is created by createNotificationChannel in the
 * companion, which must have run on Android O and above for posted notifications to appear.
 * onNewToken triggers sendTokenToServer, which asks Firebase for the current token, looks up the
 * logged-in user in the local database and posts both through ApiClient on the IO dispatcher.
 */
package co.welravex.justnow.core.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import co.welravex.justnow.R
import co.welravex.justnow.core.database.AppDatabase
import co.welravex.justnow.core.model.User
import co.welravex.justnow.core.request.ApiClient
import co.welravex.justnow.ui.JustNowApplication
import co.welravex.justnow.ui.mainscreen.main.MainActivity

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JNFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Shared by every token upload; work launched on it runs on the IO dispatcher.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    companion object {
        // Posted notifications and the channel created below must use this same id.
        const val CHANNEL_ID = "co.welravex.justnow.main_notification"
        // Below Android O channels do not exist, so this does nothing there; on O and above,
        // repeating the call with the same id does not create a second channel.
        fun createNotificationChannel(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = context.getString(R.string.channel_notification)
                val descriptionText = context.getString(R.string.channel_notification_description)
                val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
                    description = descriptionText
                    enableLights(true)
                    enableVibration(true)
                }
                val notificationManager: NotificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    /**
     * A message whose data map is empty, such as one carrying only a notification block, produces
     * nothing here.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            sendNotification(remoteMessage.data)
        }
    }

    private fun sendNotification(data: Map<String, String>) {
        val messageBody = data["message"]

        // Strip the enclosing characters of the custom payload and take the value after ':'
        val id = if (data.containsKey("custom")) {
            // A missing custom value ends the method without posting anything.
            val custom = data["custom"] ?: return
            // For example {"id":"42"} loses its braces, splits into "id" and "42", and yields 42;
            // only the text between the first and second colon is kept.
            val parts = custom.substring(1, custom.length - 1).split(":".toRegex()).toTypedArray()
            // With no colon the id is empty, which later means no id extra is added.
            if (parts.size > 1) parts[1].replace("\"", "") else ""
        } else {
            ""
        }

        val application: JustNowApplication = application as JustNowApplication

        // While the app is open in the foreground nothing is posted, and the message is dropped.
        if (!application.isAppOpen || application.wasInBackground) {
            val context: Context = this

            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // An id of "0" is treated the same as no id.
            if (id.isNotEmpty() && id != "0") {
                intent.putExtra("id", id)
            }
            intent.putExtra("notification", true)

            // Every notification uses request code 0 and an intent that differs only in its
            // extras, so they share one PendingIntent whose extras FLAG_UPDATE_CURRENT replaces
            // with the latest message's.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val bigPicture: Bitmap =
                BitmapFactory.decodeResource(context.resources, R.drawable.icon2)

            // Initialize the builder
            var notification: NotificationCompat.Builder = NotificationCompat.Builder(
                context, CHANNEL_ID
            )
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(R.drawable.trans1)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setLargeIcon(bigPicture)
                .setColor(Color.WHITE)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
                .setContentIntent(pendingIntent)

            // Set channel id on Android O and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Sets the same CHANNEL_ID already passed to the builder.
                notification.setChannelId(CHANNEL_ID)
            }

            val notificationManager: NotificationManagerCompat =
                NotificationManagerCompat.from(context)
            // The id is the current time cut to its low 32 bits, so each message gets its own
            // notification instead of replacing the previous one.
            notificationManager.notify(
                System.currentTimeMillis().toInt(),
                notification.build()
            )
        }
    }

    /**
     * The token argument is not used; sendTokenToServer fetches the current token itself.
     */
    override fun onNewToken(token: String) {
        // Register the current token with the backend
        sendTokenToServer()
    }

    private fun sendTokenToServer() {
        // Only the success path is handled; if fetching the token fails, nothing is sent or
        // logged.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            coroutineScope.launch(Dispatchers.IO) {
                try {
                    // Database access runs inside the IO coroutine, off the main thread.
                    val db = AppDatabase.getAppDatabase(this@JNFirebaseMessagingService)
                    val userDao = db.userDao()
                    val user: User? = userDao.getLoggedInUser()

                    val notificationDict: HashMap<String, String> = hashMapOf(
                        "device_token" to token,
                        "os" to "android"
                    )
                    // Without a logged-in user the token is registered with no user_id.
                    if (user != null) {
                        notificationDict["user_id"] = user.id.toString()
                    }
                    val json =
                        ApiClient.getInstance(application).apiService
                            .registerNotification(notificationDict, 0)
                    // The response is logged as JSON with a -x suffix.
                    Log.d("registerDeviceToken", Gson().toJson(json) + " -x")
                } catch (e: Throwable) {
                    // Any failure, whether from the database or the network call, is only logged,
                    // with no retry.
                    Log.d("registerDeviceTokenErr", e.toString())
                }
            }
        }
    }
}
