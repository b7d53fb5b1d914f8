/*
 * Exercises the crowd offer detail screen for the logged-in demo user, opened from the deals list.
 * One test uses someone else's offer (bananas, id 102): it hides delete, counts a like and then a
 * dislike, reports through a list dialog, and saves into Room. The other test uses the user's own
 * offer (mozzarella, id 101): it hides report, deletes, and checks that the map and Room lose the
 * offer. It then checks that the server refuses to delete the remaining offer, which is not the
 * user's.
 */
package co.welravex.justnow.ui.offerslist.crowdoffer

import android.view.View
import android.widget.TextView
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import co.welravex.justnow.ui.offerslist.OfferJobSteps
import co.welravex.justnow.ui.offerslist.dealslist.DealsListFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** What a user does with a crowd offer: like, dislike, report, save, delete (job 7). Logged in as the demo user. */
@RunWith(RobolectricTestRunner::class)
class CrowdOfferJobsTest {

    /**
     * The save label gets its click listener only once the crowd offer is bound, so that listener
     * marks the screen as ready.
     */
    private fun openCrowdOffer(activity: MainActivity, name: String): View {
        val view = OfferJobSteps.openFromDealsList(activity, name)
        check(TestBackend.idleUntil { view.findViewById<View>(R.id.saveTextView).hasOnClickListeners() }) { "crowd offer not shown" }
        return view
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Sorted ids of the crowd offers on the map, independent of the list order.
     */
    private fun crowdOnMap(activity: MainActivity) =
        activity.mainViewModel.offersLiveData.value.orEmpty().filterIsInstance<CrowdOffer>().map { it.id }.sorted()

    @Test
    fun likeDislikeReportAndSaveSomeoneElsesOffer() {
        val activity = OfferJobSteps.launchWithOffers()
        OfferJobSteps.logIn(activity)
        val view = openCrowdOffer(activity, "Bananas at the corner stall")
        // Delete is hidden on an offer the user did not create.
        assertEquals(View.GONE, view.findViewById<View>(R.id.deleteImageView).visibility)

        view.findViewById<View>(R.id.likeImageView).performClick()
        assertTrue(TestBackend.idleUntil { text(view, R.id.likeTextView) == "1" })
        view.findViewById<View>(R.id.dislikeImageView).performClick()
        // A dislike after a like moves the vote: dislikes go to 1 and likes back to 0.
        assertTrue(TestBackend.idleUntil { text(view, R.id.dislikeTextView) == "1" && text(view, R.id.likeTextView) == "0" })

        view.findViewById<View>(R.id.reportImageView).performClick()
        // Picks the second entry of the report dialog's list of reasons.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertTrue(TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "Thank you, the offer has been reported." })

        view.findViewById<View>(R.id.saveTextView).performClick()
        assertTrue(TestBackend.idleUntil { text(view, R.id.saveTextView) == activity.getString(R.string.saved) })
        // The saved row carries the user id 1 of the demo user.
        val saved = runBlocking { OfferJobSteps.db.crowdOfferDao().getCrowdOfferById(102) }!!
        assertTrue(saved.isSaved)
        assertEquals(1, saved.savedByUserId)
    }

    @Test
    fun onlyTheCreatorCanDeleteACrowdOffer() {
        val activity = OfferJobSteps.launchWithOffers()
        OfferJobSteps.logIn(activity)
        val view = openCrowdOffer(activity, "Mozzarella half price")
        // Report is hidden on the user's own offer.
        assertEquals(View.GONE, view.findViewById<View>(R.id.reportImageView).visibility)
        // Saving first puts offer 101 into Room, so the check after deletion proves that the local
        // row is removed too.
        view.findViewById<View>(R.id.saveTextView).performClick()
        TestBackend.idleUntil { runBlocking { OfferJobSteps.db.crowdOfferDao().getCrowdOfferById(101) } != null }

        view.findViewById<View>(R.id.deleteImageView).performClick()
        // The latest alert: an earlier one from elsewhere may still be showing.
        val deleted = TestBackend.idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() } == "The offer has been deleted." }
        // The message includes whatever alert is showing, so a failure shows the text that
        // appeared instead.
        assertTrue("deleted, got: ${OfferJobSteps.alertMessage()}", deleted)
        // Confirming the dialog takes the user back to the deals list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(TestBackend.idleUntil { OfferJobSteps.current(activity) is DealsListFragment })
        assertNull(runBlocking { OfferJobSteps.db.crowdOfferDao().getCrowdOfferById(101) })
        // The map list is reloaded by hand; only offer 102 must remain.
        activity.mainViewModel.reloadOffers()
        assertTrue(TestBackend.idleUntil { crowdOnMap(activity) == listOf(102) })

        // someone else's offer: the server refuses, and the offer stays
        ShadowAlertDialog.reset()
        // single() works because only offer 102 is left on the map, and that offer belongs to
        // someone else.
        activity.mainViewModel.delete(activity.mainViewModel.offersLiveData.value!!.filterIsInstance<CrowdOffer>().single())
        assertEquals("You can only delete your own offers.", OfferJobSteps.alertMessage())
        activity.mainViewModel.reloadOffers()
        // The short limit of 3 makes the wait fail when the list stays at [102], so a false result
        // means the offer stayed.
        assertFalse(TestBackend.idleUntil(3) { crowdOnMap(activity) != listOf(102) })
    }
}
