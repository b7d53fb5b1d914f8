/*
 * Tracks the activity lifecycle of the whole app to keep three flags up to date: isAppOpen,
 * wasInBackground and the new-version banner state. onTrimMemory sets wasInBackground when the UI
 * is hidden. The next start of an existing activity consumes that flag to log an app activation
 * with AppEventsLogger. Every activity start also calls showNewVersionInStatusBar, which acts only
 * while isNewVersionAvailable is true. A Google Analytics tracker is built lazily and shared
 * through getDefaultTracker.
 */
package co.welravex.justnow.ui

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.multidex.MultiDex

import co.welravex.justnow.R
import co.welravex.justnow.core.utils.SharedPrefUtils
import co.welravex.justnow.ui.views.openUrl

import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class JustNowApplication : Hilt_JustNowApplication(),
    Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /**
     * Built on the first getDefaultTracker call and then reused for every later call.
     */
    private var tracker: Tracker? = null
    var wasInBackground = false
    var isAppOpen = false
    var isNewVersionAvailable = false
    private var stateOfLifeCycle = ""
    /**
     * Count of activities created minus activities destroyed. For example, two created and one
     * destroyed leaves 1, so isAppOpen stays true.
     */
    private var createdActivities = 0

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Synchronized so that two threads calling at once cannot each build a tracker. Advertising ID
     * collection is switched on only once, when the tracker is created.
     */
    @Synchronized
    fun getDefaultTracker(): Tracker {
        if (tracker == null) {
            val analytics = GoogleAnalytics.getInstance(this)
            tracker = analytics.newTracker(R.xml.global_tracker)
            tracker?.enableAdvertisingIdCollection(true)
        }
        // Assigned just above whenever it was null, so the assertion cannot fail here.
        return tracker!!
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        wasInBackground = false
        stateOfLifeCycle = "Create"
        createdActivities++
        isAppOpen = true
    }

    override fun onActivityStarted(activity: Activity) {
        stateOfLifeCycle = "Start"
        // onActivityCreated clears this flag before a new activity starts. So activation is logged
        // only when an activity that already existed is started again after a trim.
        if (wasInBackground) {
            AppEventsLogger.activateApp(this)
            wasInBackground = false
        }
        showNewVersionInStatusBar(activity)
    }

    fun showNewVersionInStatusBar(activity: Activity) {
        // Each lookup may return null because not every activity has these views, and any missing
        // view is simply skipped.
        val newVersionTextView = activity.findViewById<TextView?>(R.id.newVersionAvailableTextView)
        val statusTextView = activity.findViewById<TextView?>(R.id.statusTextView)
        val constraintLayout = activity.findViewById<ConstraintLayout?>(R.id.mainContainerConstraintLayout)

        if (isNewVersionAvailable) {
            newVersionTextView?.let { setTextViewAction(activity, it) }

            statusTextView?.visibility = View.GONE

            // The same views are looked up again inside the container. If they were already found
            // at activity level, they get the same visibility and listener a second time, and the
            // new listener just replaces the old one.
            constraintLayout?.let {
                val nestedNewVersionTextView =
                    constraintLayout.findViewById<TextView?>(R.id.newVersionAvailableTextView)
                val nestedStatusTextView = constraintLayout.findViewById<TextView?>(R.id.statusTextView)

                nestedNewVersionTextView?.let {
                    setTextViewAction(activity, nestedNewVersionTextView)
                }
                nestedStatusTextView?.visibility = View.GONE
            }
        }
    }

    private fun setTextViewAction(activity: Activity, textView: TextView) {
        // Reads the URL stored under "new_version_available" and falls back to the store URL
        // resource if none is stored. The value is read when the listener is set, so a later
        // change shows up only on the next activity start.
        val url = SharedPrefUtils.getInstance(activity)
            .getString("new_version_available", activity.getString(R.string.google_store_url))
        textView.visibility = View.VISIBLE
        textView.setOnClickListener {
            openUrl(activity, url)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        stateOfLifeCycle = "Resume"
        if (wasInBackground) {
            wasInBackground = false
        }
    }

    override fun onActivityPaused(activity: Activity) {
        stateOfLifeCycle = "Pause"
    }

    override fun onActivityStopped(activity: Activity) {
        stateOfLifeCycle = "Stop"
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        wasInBackground = false
        // The app stays open while another of its activities is still alive.
        isAppOpen = --createdActivities > 0
        stateOfLifeCycle = "Destroy"
    }

    override fun onTrimMemory(level: Int) {
        // Trim callbacks only mark the app as backgrounded if the last activity step was Stop and
        // the level says the UI is hidden; the running levels arrive while it is in the foreground.
        if (stateOfLifeCycle == "Stop" && level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            wasInBackground = true
        }
        super.onTrimMemory(level)
    }
}
