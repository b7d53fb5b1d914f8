/*
 * Exercises claiming an offer from its details screen. openOffer reaches the details through the
 * deals list, and claimButton finds the claim button on that screen. Each test waits until the
 * button has a click listener before clicking it. One test claims while logged out and follows the
 * login into the scanner, then reads the stored snapshot, claim and shop QR code from the
 * database. The other claims while logged in, checks the drawn barcode and the warning, then
 * claims again through the view model to get the server's refusal.
 */
package co.welravex.justnow.ui.offerslist.offer

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import co.welravex.justnow.ui.offerslist.OfferJobSteps
import co.welravex.justnow.ui.user.login.LoginFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** Offer details and claiming (job 3). */
@RunWith(RobolectricTestRunner::class)
class ClaimJobsTest {

    private fun openOffer(activity: MainActivity, name: String): OfferFragment {
        OfferJobSteps.openFromDealsList(activity, name)
        return OfferJobSteps.current(activity) as OfferFragment
    }

    private fun claimButton(fragment: OfferFragment) = fragment.requireView().findViewById<View>(R.id.validateButton)

    @Test
    fun loggedOutClaimGoesThroughLoginThenClaimsAndStoresTheShopsQrCode() {
        val activity = OfferJobSteps.launchWithOffers()
        val offer = openOffer(activity, "Sourdough Bread -30%")
        // A click before the listener is attached would do nothing, so the test waits for the
        // listener first.
        TestBackend.idleUntil { claimButton(offer).hasOnClickListeners() }

        claimButton(offer).performClick()
        assertTrue(TestBackend.idleUntil { OfferJobSteps.current(activity) is LoginFragment })

        OfferJobSteps.submitLogin(activity, "demo@example.com", "demo1234")
        // the claim goes on after the login; this shop validates claims, so its QR code is kept
        // for offline validation and the scanner opens
        assertTrue(TestBackend.idleUntil { OfferJobSteps.isAt(activity, R.id.validateOfferFragment) })
        // The DAO calls run inside runBlocking. Exactly one snapshot must exist: it is for offer 1
        // and claimed by user 1, and the shop's code is stored for shop 1.
        runBlocking {
            val snapshot = OfferJobSteps.db.snapshotDao().getAll().single()
            assertEquals(1, snapshot.offerId)
            assertEquals(1, OfferJobSteps.db.claimedOfferDao().getClaimedOfferBySnapshotIdAndUserId(snapshot.id, 1)?.userId)
            assertEquals(1, OfferJobSteps.db.qrCodeDao().getQRCodeByCode("SHOP1-QR-7F3A")?.shopId)
        }
    }

    @Test
    fun claimShowsTheBarcodeAndASecondClaimIsRefusedByTheServer() {
        val activity = OfferJobSteps.launchWithOffers()
        OfferJobSteps.logIn(activity)
        val offer = openOffer(activity, "Organic Apples")
        TestBackend.idleUntil { claimButton(offer).hasOnClickListeners() }

        claimButton(offer).performClick()
        val code = offer.requireView().findViewById<ImageView>(R.id.codeImageView)
        // The barcode counts as drawn once the image view holds a bitmap 550 pixels wide. Until
        // then the drawable is null or not a BitmapDrawable, and the safe casts give null, so the
        // wait keeps polling.
        assertTrue(TestBackend.idleUntil { (code.drawable as? BitmapDrawable)?.bitmap?.width == 550 })
        assertEquals(View.GONE, claimButton(offer).visibility)
        assertEquals(activity.getString(R.string.on_claim_warning), OfferJobSteps.alertMessage())
        // The warning dialog is dismissed so that the refused claim's dialog is the latest one
        // read below.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        // the same offer claimed again: the server answers that it has already been claimed
        ViewModelProvider(offer)[OfferViewModel::class.java].claimOffer()
        assertEquals(activity.getString(R.string.already_claimed), OfferJobSteps.alertMessage())
    }
}
