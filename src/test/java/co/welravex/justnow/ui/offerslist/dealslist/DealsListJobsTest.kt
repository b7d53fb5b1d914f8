package co.welravex.justnow.ui.offerslist.dealslist

import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.ui.offerslist.OfferJobSteps
import co.welravex.justnow.ui.offerslist.offer.OfferFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.widget.TextView

/** The deals list (job 2): it shows the map's offers, and a tap on a row opens that offer's details. */
@RunWith(RobolectricTestRunner::class)
class DealsListJobsTest {
    @Test
    fun dealsListShowsTheOffersAndATapOpensTheOffer() {
        val activity = OfferJobSteps.launchWithOffers()
        activity.navController.navigate(NavGraphDirections.goToDealsList())
        TestBackend.idleUntil { OfferJobSteps.current(activity) is DealsListFragment }
        val list = (OfferJobSteps.current(activity) as DealsListFragment).binding!!.offersRecyclerView

        assertNotNull(OfferJobSteps.row(list, "Organic Apples"))
        assertEquals(activity.mainViewModel.offersLiveData.value!!.size, list.adapter!!.itemCount)

        OfferJobSteps.row(list, "Croissant evening deal")!!.performClick()
        assertTrue(TestBackend.idleUntil { OfferJobSteps.current(activity) is OfferFragment && OfferJobSteps.current(activity)?.view != null })
        val details = OfferJobSteps.current(activity)!!.requireView()
        assertEquals("Croissant evening deal", details.findViewById<TextView>(R.id.nameTextView).text.toString())
    }
}
