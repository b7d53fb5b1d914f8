/*
 * Covers validating a claimed offer by scanning the shop's QR code, in four Robolectric classes
 * that share two top-level helpers. claimBreadAtTheBakery logs in, claims the bread offer from the
 * deals list and waits for the scanner. scanTheBakerysQrCode then hands the scanner a decoded QR
 * result directly, with no camera involved. Each class changes one condition before the scan: a
 * plain online scan, no last known location, a scan started from the menu, and no network.
 * Outcomes are read from the current fragment, the latest alert dialog and the app database.
 */
package co.welravex.justnow.ui.offerslist.validation

import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import co.welravex.justnow.ui.offerslist.OfferJobSteps
import co.welravex.justnow.ui.offerslist.claimedlist.ClaimedListFragment
import co.welravex.justnow.ui.offerslist.offer.OfferFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Logs in and claims the bakery's bread; the bakery validates claims, so the scanner opens. */
internal fun claimBreadAtTheBakery(): MainActivity {
    val activity = OfferJobSteps.launchWithOffers()
    OfferJobSteps.logIn(activity)
    val details = OfferJobSteps.openFromDealsList(activity, "Sourdough Bread -30%")
    // The click listener's presence is the sign that the details have loaded; performClick without
    // a listener would do nothing.
    TestBackend.idleUntil { details.findViewById<View>(R.id.validateButton).hasOnClickListeners() }
    details.findViewById<View>(R.id.validateButton).performClick()
    // check throws with the message "no scanner" if the ValidateOfferFragment's view never
    // appears, failing the calling test there rather than at the scan.
    check(TestBackend.idleUntil { (OfferJobSteps.current(activity) as? ValidateOfferFragment)?.view != null }) { "no scanner" }
    return activity
}

/** What the scanner reads at the bakery: its QR link. */
internal fun scanTheBakerysQrCode(activity: MainActivity) = (OfferJobSteps.current(activity) as ValidateOfferFragment)
    .handleResult(Result("https://welravex.co/qr/SHOP1-QR-7F3A", null, null, BarcodeFormat.QR_CODE))

/** Validating a claimed offer with the shop's QR code, online (job 5). */
@RunWith(RobolectricTestRunner::class)
class ValidateJobsTest {
    @Test
    fun scanningTheShopsQrCodeValidatesTheClaim() {
        val activity = claimBreadAtTheBakery()
        scanTheBakerysQrCode(activity)

        // A successful validation returns to the offer details, where the success alert is shown.
        assertTrue(TestBackend.idleUntil { OfferJobSteps.current(activity) is OfferFragment })
        assertEquals(activity.getString(R.string.validation_successfull), OfferJobSteps.alertMessage())
        runBlocking {
            // A validated value of 1 marks the snapshot validated, and an empty pending list means
            // no scan was kept back for later sending.
            assertEquals(1, OfferJobSteps.db.snapshotDao().getAll().single().validated)
            assertTrue(OfferJobSteps.db.qrCodeDao().getQRCodesThatNeedValidation().isEmpty())
        }
    }
}

/** Validating with GPS on but no location fix held yet (job 5). */
@RunWith(RobolectricTestRunner::class)
class NoFixValidationJobsTest {
    @Test
    fun aScanWithGpsOnButNoFixYetStillValidatesTheClaim() {
        val activity = claimBreadAtTheBakery()
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        // Setting a null last known location for every provider leaves the app with no fix at scan
        // time, while the providers themselves stay listed.
        locationManager.allProviders.forEach { shadowOf(locationManager).setLastKnownLocation(it, null) }
        scanTheBakerysQrCode(activity)

        assertTrue(TestBackend.idleUntil { OfferJobSteps.current(activity) is OfferFragment })
        assertEquals(activity.getString(R.string.validation_successfull), OfferJobSteps.alertMessage())
    }
}

/** Validating from the menu: the scan leads to the shop's validated offers (job 5). */
@RunWith(RobolectricTestRunner::class)
class MenuValidationJobsTest {
    @Test
    fun scanFromTheMenuShowsTheValidatedOfferWithNoAlert() {
        val activity = claimBreadAtTheBakery()
        // Popping back to mainFragment, with false so it stays, removes the details and the
        // scanner. The scanner is then opened again with true as its argument.
        activity.navController.popBackStack(R.id.mainFragment, false)
        activity.navController.navigate(NavGraphDirections.goToValidateOffer(true))
        check(TestBackend.idleUntil { (OfferJobSteps.current(activity) as? ValidateOfferFragment)?.view != null })
        // Dialogs left over from the claim are cleared, so the null check below sees only what the
        // scan produced.
        ShadowAlertDialog.reset()
        scanTheBakerysQrCode(activity)

        assertTrue(TestBackend.idleUntil { OfferJobSteps.current(activity) is ClaimedListFragment })
        val list = OfferJobSteps.current(activity)!!.requireView().findViewById<RecyclerView>(R.id.offersRecyclerView)
        assertNotNull(OfferJobSteps.row(list, "Sourdough Bread -30%"))
        // A scan started this way leads to the shop's list with no alert dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}

/** Validating a claimed offer with the shop's QR code while offline, sent when back online (job 5). */
@RunWith(RobolectricTestRunner::class)
class OfflineValidationJobsTest {
    /**
     * Finds offer 1 among the map's current offers, or returns null while the list is empty or not
     * yet reloaded.
     */
    private fun breadOnMap(activity: MainActivity) =
        activity.mainViewModel.offersLiveData.value.orEmpty().filterIsInstance<Offer>().firstOrNull { it.id == 1 }

    @Test
    fun offlineScanIsKeptAndSentWhenTheDeviceIsBackOnline() {
        val activity = claimBreadAtTheBakery()
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Empty network capabilities on the active network make the device count as offline at the
        // moment of the scan.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        scanTheBakerysQrCode(activity)

        assertTrue(TestBackend.idleUntil { OfferJobSteps.current(activity) is OfferFragment })
        runBlocking {
            assertEquals(1, OfferJobSteps.db.snapshotDao().getAll().single().validated)
            // Offline, the snapshot is still marked validated locally, and exactly one QR code is
            // kept pending with the shop's code.
            assertEquals("SHOP1-QR-7F3A", OfferJobSteps.db.qrCodeDao().getQRCodesThatNeedValidation().single().qrCode)
        }

        // back online while the shop's validated offers are shown, not the map
        activity.navController.navigate(NavGraphDirections.goToClaimedOffers(true, 1))
        TestBackend.idleUntil { OfferJobSteps.current(activity) is ClaimedListFragment }
        // TestBackend.prepareDevice runs before the app's network callback is invoked directly
        // with the active network.
        TestBackend.prepareDevice()
        activity.onNetworkAvailable(cm.activeNetwork!!, true)

        // the scan, once sent, no longer waits to be sent
        assertTrue(TestBackend.idleUntil { runBlocking { OfferJobSteps.db.qrCodeDao().getQRCodesThatNeedValidation().isEmpty() } })
        // and the server holds the validation: a fresh load of the offers shows it
        activity.mainViewModel.offersLiveData.value = listOf()
        activity.mainViewModel.reloadOffers()
        // A reloaded offer 1 with validated 1 shows that the server received the queued
        // validation.
        assertTrue(TestBackend.idleUntil { breadOnMap(activity)?.validated == 1 })
    }
}
