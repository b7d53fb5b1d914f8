/*
 * Exercises the deals list in a Robolectric activity launched with sample offers. The first test
 * navigates to the list, checks its row count against the main view model's offers, and follows a
 * row tap to the offer details screen. The second test binds two crowd offers in turn into one
 * view holder. It checks that the full price view is hidden again when the second offer's full
 * price is zero.
 */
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
import android.view.View
import android.widget.FrameLayout
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.ui.offerslist.offer.OnOfferActionsListener

/** The deals list (job 2): it shows the map's offers, and a tap on a row opens that offer's details. */
@RunWith(RobolectricTestRunner::class)
class DealsListJobsTest {
    @Test
    fun dealsListShowsTheOffersAndATapOpensTheOffer() {
        val activity = OfferJobSteps.launchWithOffers()
        activity.navController.navigate(NavGraphDirections.goToDealsList())
        // Navigation is asynchronous, so the list's binding is read only after the current
        // fragment has become a DealsListFragment.
        TestBackend.idleUntil { OfferJobSteps.current(activity) is DealsListFragment }
        val list = (OfferJobSteps.current(activity) as DealsListFragment).binding!!.offersRecyclerView

        assertNotNull(OfferJobSteps.row(list, "Organic Apples"))
        // Each offer held in the view model's live data gets one row, so the adapter's count must
        // equal the size of that list.
        assertEquals(activity.mainViewModel.offersLiveData.value!!.size, list.adapter!!.itemCount)

        OfferJobSteps.row(list, "Croissant evening deal")!!.performClick()
        // The wait checks both the fragment type and its view, because requireView below throws
        // while the details view does not exist yet.
        assertTrue(TestBackend.idleUntil { OfferJobSteps.current(activity) is OfferFragment && OfferJobSteps.current(activity)?.view != null })
        val details = OfferJobSteps.current(activity)!!.requireView()
        assertEquals("Croissant evening deal", details.findViewById<TextView>(R.id.nameTextView).text.toString())
    }

    @Test
    fun aCrowdRowReboundToAnOfferWithNoFullPriceHidesThePreviousPrice() {
        val activity = OfferJobSteps.launchWithOffers()
        val priced = activity.mainViewModel.offersLiveData.value!!.filterIsInstance<CrowdOffer>().single { it.id == 101 }
        // Offer 103 is a copy of offer 101 with fullPrice 0.0. Both use the view type of position
        // 0, so one holder can be bound to each in turn, as a recycled row would be.
        val adapter = OffersAdapter(listOf(priced, priced.copy(id = 103, fullPrice = 0.0)), null, object : OnOfferActionsListener {})
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        val fullPrice = holder.itemView.findViewById<TextView>(R.id.displayPriceTextView)

        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, fullPrice.visibility)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.GONE, fullPrice.visibility)
    }
}
