/*
 * Covers the claimed and saved list for the logged-in demo user. The first test claims a shop
 * offer and saves a crowd offer through MainViewModel, waits for the map to show both states, then
 * deletes the local copies from Room. That way the list that opens next can only be filled from
 * the server, and the test checks that the list refills the local tables. The second test fills
 * the list view model by hand and checks its count of active offers.
 */
package co.welravex.justnow.ui.offerslist.claimedlist

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.ui.offerslist.OfferJobSteps
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The list of the user's claimed and saved offers (job 6). */
@RunWith(RobolectricTestRunner::class)
class ClaimedListJobsTest {
    @Test
    fun claimedListShowsTheServersClaimedAndSavedOffersAndStoresThem() {
        val activity = OfferJobSteps.launchWithOffers()
        OfferJobSteps.logIn(activity)
        val vm = activity.mainViewModel
        // claim the apples and save the bananas from the map, then forget them locally
        vm.claimOffer(vm.offersLiveData.value!!.filterIsInstance<Offer>().single { it.id == 3 })
        // The claim is confirmed on the map's own list item, which means the server answered,
        // before the local data is wiped.
        assertTrue(TestBackend.idleUntil { vm.offersLiveData.value!!.filterIsInstance<Offer>().single { it.id == 3 }.isClaimed })
        // saveOffer takes no argument and acts on vm.crowdOffer, so that property must be set
        // first.
        vm.crowdOffer = vm.offersLiveData.value!!.filterIsInstance<CrowdOffer>().single { it.id == 102 }
        vm.saveOffer()
        assertTrue(TestBackend.idleUntil { vm.offersLiveData.value!!.filterIsInstance<CrowdOffer>().single { it.id == 102 }.isSaved })
        // Wipes the local snapshot, claim and crowd offer rows, so that the list below must come
        // from the server.
        runBlocking {
            OfferJobSteps.db.snapshotDao().deleteArray(OfferJobSteps.db.snapshotDao().getAll())
            OfferJobSteps.db.claimedOfferDao().deleteAll()
            OfferJobSteps.db.crowdOfferDao().deleteById(102)
        }

        activity.navController.navigate(NavGraphDirections.goToClaimedOffers())
        TestBackend.idleUntil { OfferJobSteps.current(activity) is ClaimedListFragment }
        val list = OfferJobSteps.current(activity)!!.requireView().findViewById<RecyclerView>(R.id.offersRecyclerView)
        assertNotNull(OfferJobSteps.row(list, "Organic Apples"))
        assertNotNull(OfferJobSteps.row(list, "Bananas at the corner stall"))
        // Exactly the two offers, with no leftovers from the map or duplicates of the same offer.
        assertEquals(2, list.adapter!!.itemCount)
        runBlocking {
            // Opening the list wrote the server's data back: one snapshot for offer 3, one claim
            // for user 1, and the saved crowd offer 102.
            assertEquals(3, OfferJobSteps.db.snapshotDao().getAll().single().offerId)
            assertEquals(1, OfferJobSteps.db.claimedOfferDao().getAll().single().userId)
            assertEquals(listOf(102), OfferJobSteps.db.crowdOfferDao().getAll(1).map { it.id })
        }
    }

    @Test
    fun onlyInactiveOffersCountAsNoActiveOffers() {
        val activity = OfferJobSteps.launchWithOffers()
        OfferJobSteps.logIn(activity)
        activity.navController.navigate(NavGraphDirections.goToClaimedOffers())
        TestBackend.idleUntil { OfferJobSteps.current(activity) is ClaimedListFragment }
        // A provider built with the fragment as owner returns the fragment's own view model
        // instance, not a new one.
        val vm = ViewModelProvider(OfferJobSteps.current(activity)!!)[ClaimedListViewModel::class.java]

        // The value is set directly on the test thread, which is the main looper thread under
        // Robolectric. Three offers, all with active = 0, must give a count of 0.
        vm.offers.value = listOf(Offer(id = 1, active = 0), Offer(id = 2, active = 0), Offer(id = 3, active = 0))
        assertEquals(0, vm.getActiveOffersCount())
    }
}
