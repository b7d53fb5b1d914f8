/*
 * Checks how the map's offer list in MainViewModel reacts to the search field, to the filter
 * drawer's apply button, and to a shared-offer link delivered as a new intent. The offer list is
 * reduced to a sorted list of names, whatever the mix of shop and crowd offers, and compared with
 * the expected names after waiting for the list to settle. Most tests launch through TestBackend
 * and wait until all seven known offers are shown. The link test builds the activity itself, so
 * its controller can deliver new intents.
 */
package co.welravex.justnow.ui.mainscreen.main

import android.content.Intent
import android.net.Uri
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.core.model.Category
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.ui.mainscreen.filter.FilterFragment
import co.welravex.justnow.ui.offerslist.map.OfferListMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The map's offers: search, the filter drawer's filters, and opening a shared offer link (jobs 1 and 8). */
@RunWith(RobolectricTestRunner::class)
class MapJobsTest {
    /**
     * The names shown when no filter is set, compared as a sorted list against shown().
     */
    private val all = listOf("Bananas at the corner stall", "Cherry Tomatoes", "Croissant evening deal", "Greek Yogurt",
        "Mozzarella half price", "Organic Apples", "Sourdough Bread -30%")

    /**
     * Any item that is not an Offer is cast to CrowdOffer, so another item type would throw a
     * ClassCastException.
     */
    private fun shown(vm: MainViewModel) = vm.offersLiveData.value.orEmpty()
        .map { if (it is Offer) it.name else (it as CrowdOffer).name }.sorted()

    private fun assertShown(vm: MainViewModel, expected: List<String>) {
        // The wait's result is ignored on purpose: assertEquals then fails with both lists in its
        // message.
        TestBackend.idleUntil { shown(vm) == expected.sorted() }
        assertEquals(expected.sorted(), shown(vm))
    }

    private fun mainFragment(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as MainFragment

    /**
     * Fails unless all seven offers arrive, so each test starts from an unfiltered map.
     */
    private fun launchWithOffers(): MainActivity {
        val activity = TestBackend.launchApp()
        assertShown(activity.mainViewModel, all)
        return activity
    }

    @Test
    fun searchOnTheMapLeavesTheMatchingOffersAndClearingItBringsAllBack() {
        val activity = launchWithOffers()
        val search = mainFragment(activity).binding!!.searchEditText

        search.setText("croissant")
        // Setting the text alone does not filter; the search runs on the editor's search action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertShown(activity.mainViewModel, listOf("Croissant evening deal"))
        assertTrue(activity.mainViewModel.filterActive.value == true)

        // Clearing the text brings everything back without a search action, so clearing reacts to
        // the text change itself.
        search.setText("")
        assertShown(activity.mainViewModel, all)
        assertFalse(activity.mainViewModel.filterActive.value == true)

        // with a category set too, clearing the search leaves the category's offers
        activity.mainViewModel.setCurrentCheckedCategories(arrayListOf(Category(2, "Fruit & Vegetables")))
        // The search now narrows within category 2, so the result must match both the search and
        // the category.
        search.setText("apples")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertShown(activity.mainViewModel, listOf("Organic Apples"))
        search.setText("")
        assertShown(activity.mainViewModel, listOf("Bananas at the corner stall", "Cherry Tomatoes", "Organic Apples"))
    }

    @Test
    fun filterDrawerFiltersByCategoryRangeAndOfferKind() {
        val activity = launchWithOffers()
        val vm = activity.mainViewModel
        // The filter drawer is a fragment of the activity's own fragment manager, not a
        // destination in the navigation host.
        val filter = activity.supportFragmentManager.findFragmentById(R.id.filterDrawerConstraintLayout) as FilterFragment
        val apply = filter.requireView().findViewById<Button>(R.id.applyButton)

        vm.setCurrentCheckedCategories(arrayListOf(Category(2, "Fruit & Vegetables")))
        // A filter set on the view model takes effect only when apply is tapped.
        apply.performClick()
        assertShown(vm, listOf("Bananas at the corner stall", "Cherry Tomatoes", "Organic Apples"))

        // a second tap with nothing changed clears the filters
        apply.performClick()
        assertShown(vm, all)

        // within 300 m of the device (Vienna centre): the bakery's offers and the mozzarella
        vm.currentFilterTypes.maxRange = 0.3
        apply.performClick()
        // Mozzarella stays here but goes when crowd offers are switched off below, so it is the
        // one crowd offer in range.
        assertShown(vm, listOf("Croissant evening deal", "Mozzarella half price", "Sourdough Bread -30%"))

        vm.changeShowCrowdOffers(false)
        apply.performClick()
        assertShown(vm, listOf("Croissant evening deal", "Sourdough Bread -30%"))

        // shop and crowd offers can't both be switched off; previously claimed needs a login
        vm.changeShowShopOffers(false)
        assertTrue(vm.currentFilterTypes.showShopOffers)
        vm.changePreviouslyClaimed(true)
        assertFalse(vm.currentFilterTypes.isPreviouslyClaimedChecked)
    }

    @Test
    fun sharedOfferLinkOpensThatOfferOnTheMap() {
        TestBackend.start()
        TestBackend.prepareDevice()
        // Built directly instead of through launchApp, so that the controller is available for
        // newIntent.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertShown(activity.mainViewModel, all)
        val fragment = mainFragment(activity)

        // newIntent sends the link to the running activity as a new intent, as a tap on a shared
        // link does while the app is open.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/api/v1/share?id=3&is_crowd_offer=0")))
        TestBackend.idleUntil { fragment.childFragmentManager.findFragmentById(R.id.bottomSheet) != null }
        val sheet = fragment.childFragmentManager.findFragmentById(R.id.bottomSheet)
        assertTrue(sheet is OfferListMapFragment)
        // The bottom sheet's offerId argument must equal the id in the link's query.
        assertEquals(3, sheet!!.requireArguments().getInt("offerId"))
        assertTrue(activity.mainViewModel.isHasOpenedAppThroughOfferShared)

        // a link to an offer that no longer exists says so
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/api/v1/share?id=999&is_crowd_offer=0")))
        // An offer id that the backend does not know ends in a dialog, not a bottom sheet.
        TestBackend.idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.offer_not_available_anymore_check_offers),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }
}
