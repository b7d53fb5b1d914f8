package co.welravex.justnow

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubBackend

object TestBackend {
    /**
     * Starts the backend stand-in once per test JVM (router on a free port, API on port 80, as the
     * app keeps only the route's host) and points the app's router setting at it.
     */
    fun start() {
        if (System.getProperty("justnow.host_url") != null) return
        val server = StubBackend.start("stubs/data/sample.json", 0, 80)
        System.setProperty("justnow.host_url", "http://127.0.0.1:${server.routerPort()}/")
    }

    /**
     * The host's part: a device online, that allows location and has a fix in the city of the
     * sample data.
     */
    fun prepareDevice() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.2082; longitude = 16.3738; time = System.currentTimeMillis()
        })
    }

    /** Starts the backend and the app as Android does, and waits until the splash has ended. */
    fun launchApp(): MainActivity {
        start()
        prepareDevice()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        check(idleUntil { activity.splashScreenViewModel.isReady }) { "the splash did not end" }
        return activity
    }

    /** The screen the nav host shows now. */
    fun current(activity: MainActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Waits until the nav host shows an [F] with its view, and returns it. */
    inline fun <reified F : Fragment> waitFor(activity: MainActivity): F {
        var shown: Fragment? = null
        check(idleUntil {
            shown = current(activity)
            shown is F && shown!!.view != null
        }) { "${F::class.simpleName} not shown" }
        return shown as F
    }

    /** Runs the main looper until [done] holds or [seconds] pass; network calls go on meanwhile. */
    fun idleUntil(seconds: Int = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }
}
