/*
 * Covers the drawer menu and network handling of a freshly launched MainActivity, one launch per
 * test. The menu helpers force a layout of the drawer's RecyclerView so each row has a view
 * holder, read the titles from those rows, and click by title. After each click they step the main
 * looper and the drawer's scroller until the close animation ends. The checks use the
 * NavController's current destination. The network test swaps the capabilities that the shadow
 * ConnectivityManager reports and calls the registered network callbacks by hand, first offline,
 * then online.
 */
package co.welravex.justnow.ui.mainscreen.main

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import java.time.Duration
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.ui.offerslist.OfferJobSteps
import co.welravex.justnow.core.database.AppDatabase
import co.welravex.justnow.ui.offerslist.validation.ValidateOfferFragmentArgs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** MainActivity's own jobs: the drawer menu for guests and users, and reacting to the network. */
@RunWith(RobolectricTestRunner::class)
class DrawerAndConnectivityTest {
    /**
     * Replaced before every test by start(), so each test begins on the map with a guest.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        activity = TestBackend.launchApp()
    }

    @Test
    fun aGuestsMenuOffersMapDealsAboutAndLoginAndEachOpensItsScreen() {
        // Titles are compared in adapter order, so both the set of entries and their order are
        // checked.
        assertEquals(listOf(R.string.open_map, R.string.deals, R.string.about, R.string.login).map(activity::getString), menuTitles())

        // The map entry is clicked directly rather than through assertOpens, because the app
        // already starts on the map and there is nothing to pop back to.
        openDrawer()
        clickMenu(R.string.open_map)
        assertFalse(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertEquals(R.id.mainFragment, destination())

        assertOpens(R.string.deals, R.id.dealsListFragment)
        assertOpens(R.string.about, R.id.aboutFragment)
        assertOpens(R.string.login, R.id.loginFragment)
    }

    @Test
    fun aUsersMenuAddsClaimedValidateAccountAndLogout() {
        OfferJobSteps.logIn(activity)
        // The menu is rebuilt asynchronously after login, so the test waits for the seven-entry
        // size before comparing titles.
        assertTrue("menu for a user", TestBackend.idleUntil { menuTitles().size == 7 })
        assertEquals(listOf(R.string.open_map, R.string.deals, R.string.claimed_offers_old, R.string.validate,
            R.string.my_account, R.string.about, R.string.log_out).map(activity::getString), menuTitles())

        assertOpens(R.string.claimed_offers_old, R.id.claimedListFragment)
        // from the deals list too
        assertOpens(R.string.deals, R.id.dealsListFragment)
        // Here the click comes while the deals list is showing, not the map, so this checks that
        // the drawer navigates from a screen other than the map.
        openDrawer()
        clickMenu(R.string.claimed_offers_old)
        assertTrue(TestBackend.idleUntil { destination() == R.id.claimedListFragment })
        assertFalse(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertOpens(R.string.validate, R.id.validateOfferFragment)
        // The validate screen receives a fromMenu argument, and opening it from the drawer must
        // set that flag to true.
        assertTrue(ValidateOfferFragmentArgs.fromBundle(activity.navController.currentBackStackEntry!!.arguments!!).fromMenu)
        // Returns to the map before the next entry; assertOpens would also pop back, but here the
        // back stack is left clean explicitly.
        activity.navController.popBackStack()
        assertOpens(R.string.my_account, R.id.accountFragment)
        activity.navController.popBackStack()

        openDrawer()
        clickMenu(R.string.log_out)
        // Logging out first asks for confirmation; the latest dialog is the one the log-out click
        // opened.
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.alert_message), shadowOf(confirm).message.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val db = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication())
        // The logged-in user is read straight from Room, and runBlocking is needed because the DAO
        // call suspends.
        assertTrue("logged out", TestBackend.idleUntil { runBlocking { db.userDao().getLoggedInUser() } == null })
        assertTrue("guest menu again", TestBackend.idleUntil { menuTitles().size == 4 })
    }

    @Test
    fun goingOfflineEmptiesTheOffersAndShowsNoInternetAndComingBackReloads() {
        // Waits for a non-empty list first, so that the emptying below is a real change and not
        // the starting state.
        assertTrue("offers loaded", TestBackend.idleUntil(30) { activity.mainViewModel.offersLiveData.value.orEmpty().isNotEmpty() })
        val status = (current() as MainFragment).binding!!.offersCountTextView
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Relies on the shadow ConnectivityManager reporting an active network by default; without
        // one, the !! throws.
        val network = connectivity.activeNetwork!!

        // Empty capabilities lack NET_CAPABILITY_INTERNET, so any capability check the app makes
        // now sees no internet.
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        // The callbacks are invoked directly on every registered listener, in the same way the
        // system would report a lost network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        assertTrue("offers emptied", TestBackend.idleUntil { activity.mainViewModel.offersLiveData.value.orEmpty().isEmpty() })
        assertEquals(activity.getString(R.string.no_internet_conn), status.text.toString())

        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Capabilities are set before onAvailable fires, so a check made inside the callback
        // already sees internet.
        shadowOf(connectivity).setNetworkCapabilities(network, online)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        assertTrue("offers reloaded", TestBackend.idleUntil(30) { activity.mainViewModel.offersLiveData.value.orEmpty().isNotEmpty() })
        // Only checks that the status text has changed away from the no-internet message, not the
        // exact count text.
        assertTrue("status shows the count again", TestBackend.idleUntil { status.text.toString() != activity.getString(R.string.no_internet_conn) })
    }

    // ---------------------------------------------------------------- steps

    private fun destination() = activity.navController.currentDestination?.id

    /**
     * Throws if no fragment is current, which the callers treat as a test failure.
     */
    private fun current(): Fragment = TestBackend.current(activity)!!

    private fun menu(): RecyclerView {
        // Measured and laid out by hand at a tall size, because a RecyclerView creates view
        // holders only for rows it has laid out. A row without a holder would make the !! in the
        // callers throw.
        val list = activity.binding.menuDrawerConstraintLayout.menuRecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun menuTitles(): List<String> {
        val list = menu()
        // Reads each row's nameTextView in adapter position order.
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.nameTextView).text.toString()
        }
    }

    private fun openDrawer() {
        // Opens without animation (false), so the drawer counts as open at once without stepping
        // any frames.
        activity.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        // The condition is already true at the first check, so this call serves only as an idle
        // step, not as a wait for a state.
        TestBackend.idleUntil { true }
    }

    /**
     * first throws NoSuchElementException when no row has the title, which fails the test with no
     * further wait.
     */
    private fun clickMenu(title: Int) {
        val list = menu()
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.nameTextView).text == activity.getString(title) }
            .performClick()
        // Lets the drawer's closing slide run to its end (the frames that would draw it call computeScroll).
        repeat(30) {
            // Thirty steps of 50 ms add up to 1.5 s of main-looper time for the slide to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            activity.binding.drawerLayout.computeScroll()
        }
    }

    /** From the map, the entry opens its screen and closes the drawer; back returns to the map. */
    private fun assertOpens(title: Int, destinationId: Int) {
        // A non-inclusive pop back to mainFragment, so every entry is opened from the map,
        // whichever screen the previous step left.
        if (destination() != R.id.mainFragment) activity.navController.popBackStack(R.id.mainFragment, false)
        openDrawer()
        clickMenu(title)
        assertTrue(activity.getString(title), TestBackend.idleUntil { destination() == destinationId })
        assertFalse(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
    }
}
