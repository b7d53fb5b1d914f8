package co.welravex.justnow.ui.offerslist.validation

import android.net.ConnectivityManager
import android.view.View
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import co.welravex.justnow.ui.offerslist.OfferJobSteps
import co.welravex.justnow.ui.offerslist.offer.OfferFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Logs in and claims the bakery's bread; the bakery validates claims, so the scanner opens. */
internal fun claimBreadAtTheBakery(): MainActivity {
    val activity = OfferJobSteps.launchWithOffers()
    OfferJobSteps.logIn(activity)
    val details = OfferJobSteps.openFromDealsList(activity, "Sourdough Bread -30%")
    TestBackend.idleUntil { details.findViewById<View>(R.id.validateButton).hasOnClickListeners() }
    details.findViewById<View>(R.id.validateButton).performClick()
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

        assertTrue(TestBackend.idleUntil { OfferJobSteps.current(activity) is OfferFragment })
        assertEquals(activity.getString(R.string.validation_successfull), OfferJobSteps.alertMessage())
        runBlocking {
            assertEquals(1, OfferJobSteps.db.snapshotDao().getAll().single().validated)
            assertTrue(OfferJobSteps.db.qrCodeDao().getQRCodesThatNeedValidation().isEmpty())
        }
    }
}

/** Validating a claimed offer with the shop's QR code while offline, sent when back online (job 5). */
@RunWith(RobolectricTestRunner::class)
class OfflineValidationJobsTest {
    private fun breadOnMap(activity: MainActivity) =
        activity.mainViewModel.offersLiveData.value.orEmpty().filterIsInstance<Offer>().firstOrNull { it.id == 1 }

    @Test
    fun offlineScanIsKeptAndSentWhenTheDeviceIsBackOnline() {
        val activity = claimBreadAtTheBakery()
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        scanTheBakerysQrCode(activity)

        assertTrue(TestBackend.idleUntil { OfferJobSteps.current(activity) is OfferFragment })
        runBlocking {
            assertEquals(1, OfferJobSteps.db.snapshotDao().getAll().single().validated)
            assertEquals("SHOP1-QR-7F3A", OfferJobSteps.db.qrCodeDao().getQRCodesThatNeedValidation().single().qrCode)
        }

        activity.navController.popBackStack(R.id.mainFragment, false)
        TestBackend.idleUntil { OfferJobSteps.isAt(activity, R.id.mainFragment) }
        TestBackend.prepareDevice()
        activity.onNetworkAvailable(cm.activeNetwork!!, true)

        assertTrue(TestBackend.idleUntil { breadOnMap(activity)?.validated == 1 })
        // the server holds the validation: a fresh load of the offers shows it too
        activity.mainViewModel.offersLiveData.value = listOf()
        activity.mainViewModel.reloadOffers()
        assertTrue(TestBackend.idleUntil { breadOnMap(activity)?.validated == 1 })
        // and the scan, once sent, no longer waits to be sent
        assertTrue(TestBackend.idleUntil { runBlocking { OfferJobSteps.db.qrCodeDao().getQRCodesThatNeedValidation().isEmpty() } })
    }
}
