/*
 * Checks that CoreLocation delivers fixes only to the listener of its most recent request, and to
 * no listener after stopLocationUpdates.
 */
package co.welravex.justnow.core.location

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import co.welravex.justnow.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreLocationTest {
    @Test
    fun onlyTheLatestRequesterGetsUpdatesUntilTheyAreStopped() {
        val app = RuntimeEnvironment.getApplication()
        // Grants location permission and enables GPS with a first fix.
        TestBackend.prepareDevice()
        val updated = mutableListOf<String>()
        fun listener(name: String) = object : OnLocationListener {
            override fun onLastLocationRetrieved(location: Location?) {}
            override fun onLocationRetrieved(location: Location) { updated.add(name) }
        }
        // Simulates a GPS fix at a new latitude, then runs the main looper so that pending
        // callbacks are delivered before the assertions.
        fun move(latitude: Double) {
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude; longitude = 16.3738; time = System.currentTimeMillis()
            })
            shadowOf(Looper.getMainLooper()).idle()
        }

        CoreLocation.getInstance().requestLocation(app, null, listener("first"))
        // This second request is expected to replace the first listener.
        CoreLocation.getInstance().requestLocation(app, null, listener("second"))
        move(48.21)
        assertEquals(setOf("second"), updated.toSet())

        CoreLocation.getInstance().stopLocationUpdates()
        // Cleared so that only updates after the stop are counted.
        updated.clear()
        move(48.22)
        // No listener may be called once updates are stopped.
        assertEquals(emptyList<String>(), updated)
    }
}
