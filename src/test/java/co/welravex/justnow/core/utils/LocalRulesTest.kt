/*
 * Robolectric tests of rules that need no server. The "don't show again" alert records a tick in
 * shared preferences under ALERT_<id> and is then skipped. MapUtils builds bounds and distances
 * around a point. ActivityController puts the default locale's language into request parameters.
 * Each test drives the real helper and checks only what can be observed: dialogs shown, preference
 * flags, distances measured independently with Location.distanceBetween, or the filled parameter
 * map.
 */
package co.welravex.justnow.core.utils

import android.app.Activity
import android.content.DialogInterface
import android.location.Location
import android.os.Looper
import android.widget.CheckBox
import co.welravex.justnow.R
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/**
 * Rules that run on the device alone: "don't show again" alerts, the map's distance helpers and the
 * language sent to the server.
 */
@RunWith(RobolectricTestRunner::class)
class LocalRulesTest {
    /**
     * Fixed centre point for every map check in this class.
     */
    private val vienna = LatLng(48.2082, 16.3738)

    @Test
    fun tickingDontShowAgainSuppressesThatAlertNextTimeOnly() {
        // setup() takes the activity through create, start and resume, so it can host dialogs.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val prefs = SharedPrefUtils.getInstance(activity)
        var okClicks = 0
        // Shows alert alertId, sets its checkbox to tick and presses OK. Idling the main looper
        // then lets any work posted by the click finish before the asserts read preferences or
        // dialogs.
        fun answer(alertId: Int, tick: Boolean) {
            DialogUtils.createDontShowThisAgainAlert(activity, alertId, "Note", "Scan at the till") { _, _ -> okClicks++ }
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            dialog.findViewById<CheckBox>(R.id.checkBox).isChecked = tick
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Id 3 is ticked and id 4 is not. Both OK presses reach the callback, so okClicks is 2,
        // but only ALERT_3 is stored as true.
        answer(3, tick = true)
        answer(4, tick = false)
        assertEquals(2, okClicks)
        assertTrue(prefs.getBoolean("ALERT_3"))
        assertFalse(prefs.getBoolean("ALERT_4"))

        // Counting shown dialogs before and after each request tells whether anything was
        // displayed: id 3 adds none, and id 4 adds one.
        val shown = ShadowDialog.getShownDialogs().size
        DialogUtils.createDontShowThisAgainAlert(activity, 3, "Note", "Scan at the till")
        assertEquals("ticked alert stays hidden", shown, ShadowDialog.getShownDialogs().size)
        DialogUtils.createDontShowThisAgainAlert(activity, 4, "Note", "Scan at the till")
        assertEquals("unticked alert shows again", shown + 1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun boundsAroundAPointSpanTheGivenDistancesAndDistancesFollowTheRules() {
        // 4000 m north-south and 2000 m east-west, as the map does around the last location.
        val bounds = MapUtils.boundsWithCenterAndLatLngDistance(vienna, 4000f, 2000f)
        // Reference distance in metres from the platform Location API, independent of MapUtils.
        fun metres(a: LatLng, b: LatLng) = FloatArray(1).also { Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, it) }[0]
        // A 4000 m north-south span puts each edge 2000 m from the centre. A 2000 m east-west span
        // puts each side 1000 m away. The tolerances of 20 m and 10 m are one percent of these.
        assertEquals(2000f, metres(vienna, LatLng(bounds.northeast.latitude, vienna.longitude)), 20f)
        assertEquals(2000f, metres(vienna, LatLng(bounds.southwest.latitude, vienna.longitude)), 20f)
        assertEquals(1000f, metres(vienna, LatLng(vienna.latitude, bounds.northeast.longitude)), 10f)
        assertEquals(1000f, metres(vienna, LatLng(vienna.latitude, bounds.southwest.longitude)), 10f)
        assertTrue(vienna.latitude in bounds.southwest.latitude..bounds.northeast.latitude && vienna.longitude in bounds.southwest.longitude..bounds.northeast.longitude)

        // Metres are truncated, and a missing point counts as farthest (so no offer point is ever "near").
        val north = LatLng(vienna.latitude + 0.002, vienna.longitude)
        // 0.002 degrees of latitude is roughly 222 m. MapUtils must match the reference value with
        // its fraction dropped, as toInt does.
        assertEquals(metres(vienna, north).toInt(), MapUtils.distanceBetweenTwoPoints(vienna, north))
        // A null on either side yields Int.MAX_VALUE, so a null point never passes a nearness
        // threshold.
        assertEquals(Int.MAX_VALUE, MapUtils.distanceBetweenTwoPoints(null, vienna))
        assertEquals(Int.MAX_VALUE, MapUtils.distanceBetweenTwoPoints(vienna, null))

        // The projected distance halves with each zoom level below 21.
        val at21 = MapUtils.getDistanceBetween2Points(vienna.longitude, vienna.latitude, north.longitude, north.latitude, 21)
        // Zoom 19 is two levels below 21, which gives two halvings and the factor 4 checked below.
        val at19 = MapUtils.getDistanceBetween2Points(vienna.longitude, vienna.latitude, north.longitude, north.latitude, 19)
        assertTrue(at21 > 0)
        assertEquals(at21 / 4, at19, 1e-9)
    }

    @Test
    fun theLanguageSentIsTheDeviceLanguageCode() {
        // Locale.setDefault changes the whole JVM, so the original is saved here and restored in
        // finally.
        val before = Locale.getDefault()
        try {
            val sent = listOf(Locale.ENGLISH, Locale("el", "GR"), Locale.JAPAN).map {
                Locale.setDefault(it)
                // Each locale's language code is expected with a capital first letter (en gives
                // En, el gives El, ja gives Ja), and the country part never appears.
                HashMap<String, String>().also { params -> ActivityController.putLanguageParams(RuntimeEnvironment.getApplication(), params) }["language"]
            }
            assertEquals(listOf("En", "El", "Ja"), sent)
        } finally {
            Locale.setDefault(before)
        }
    }
}
