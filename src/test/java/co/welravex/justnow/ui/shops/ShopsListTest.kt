/*
 * Checks the shops list built from the user's claimed offers. After logging in, the test claims
 * offer 1 through the main view model. It then visits the claimed list until the database reports
 * a shop for claimed offers. Finally it opens the shops list, lays out its RecyclerView by hand,
 * and taps the single row to reach that shop's claimed list, whose arguments are then read back.
 */
package co.welravex.justnow.ui.shops

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.ui.offerslist.OfferJobSteps
import co.welravex.justnow.core.database.AppDatabase
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import co.welravex.justnow.ui.offerslist.claimedlist.ClaimedListFragmentArgs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The list of shops where the user holds claimed offers, and opening one shop's deals. */
@RunWith(RobolectricTestRunner::class)
class ShopsListTest {
    private lateinit var activity: MainActivity
    /**
     * A getter, so each use fetches the database for the current Robolectric application instead
     * of holding one instance.
     */
    private val db get() = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication())

    @Test
    fun listsTheShopsOfClaimedOffersAndOpensAShopsDeals() {
        activity = TestBackend.launchApp()
        OfferJobSteps.logIn(activity)
        // Claim the bakery's bread from the map, then open the claimed list, which stores the claims.
        check(TestBackend.idleUntil(30) { activity.mainViewModel.offersLiveData.value.orEmpty().any { it is Offer && it.id == 1 } })
        val bread = activity.mainViewModel.offersLiveData.value!!.filterIsInstance<Offer>().first { it.id == 1 }
        activity.mainViewModel.claimOffer(bread)
        check(TestBackend.idleUntil { bread.isClaimed }) { "claim failed" }
        activity.navController.navigate(R.id.claimedListFragment)
        // The claimed list is left only once the DAO reports at least one shop, so the shops list
        // has data to show.
        check(TestBackend.idleUntil { runBlocking { db.snapshotDao().getShopsForClaimedOffers() }.isNotEmpty() })
        activity.navController.popBackStack()

        activity.navController.navigate(R.id.shopsListFragment)
        check(TestBackend.idleUntil { current() is ShopsListFragment && current().view != null })
        val list = current().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue("shops listed", TestBackend.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // A RecyclerView creates its view holders only during layout. It is therefore measured and
        // laid out at 1080 by 1920 before findViewHolderForAdapterPosition can return row 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Corner Bakery", row.findViewById<TextView>(R.id.titleTextView).text.toString())

        row.performClick()
        assertTrue(TestBackend.idleUntil { activity.navController.currentDestination?.id == R.id.claimedListFragment })
        val args = ClaimedListFragmentArgs.fromBundle(activity.navController.currentBackStackEntry!!.arguments!!)
        // The tapped row opens the claimed list with its shop's id, 1, and fromValidation false.
        assertEquals(1, args.shopId)
        assertEquals(false, args.fromValidation)
    }

    /**
     * Throws if no fragment is current; each caller first waits until the expected fragment is
     * shown.
     */
    private fun current(): Fragment = TestBackend.current(activity)!!
}
