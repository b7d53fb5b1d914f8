/*
 * Checks that the first API call asks the stub router for the host, then fetches settings from
 * that host.
 */
package co.welravex.justnow.core.request

import co.welravex.justnow.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    @Test
    fun asksTheRouterFirstThenGetsSettingsFromTheRoutedHost() = runBlocking {
        TestBackend.start()
        val api = ApiClient.getInstance(RuntimeEnvironment.getApplication()).apiService

        val settings = api.getSettings(hashMapOf("country_code" to "AT", "language" to "en"))

        // Only the host of the router's answer is kept, so the port is dropped and calls go to
        // HTTP's default port 80.
        assertEquals("http://127.0.0.1", ApiClient.baseUrl)
        assertEquals("http://127.0.0.1/api/v1/", ApiClient.baseUrlApi)
        assertEquals("ok", settings.status)
        // The doubles are compared with a tolerance of 1e-9.
        assertEquals(48.195, settings.settings!!.defaultLocation!!.minLat, 1e-9)
        assertTrue(settings.settings!!.countries!!.any { it.currency != null })
    }
}
