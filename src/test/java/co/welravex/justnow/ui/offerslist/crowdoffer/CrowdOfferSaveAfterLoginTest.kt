/*
 * Taps save on a crowd offer while logged out, which leads to the login screen. The test logs in
 * there and checks that the app returns to the offer showing it as saved. The claimed list then
 * shows the offer too. Login goes through submitLogin, not logIn, because the save tap itself
 * opened the login screen.
 */
package co.welravex.justnow.ui.offerslist.crowdoffer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.ui.offerslist.OfferJobSteps
import co.welravex.justnow.ui.offerslist.claimedlist.ClaimedListFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Save on a crowd offer while logged out: login first, then the save goes on (a JVM of its own: the server keeps the save). */
@RunWith(RobolectricTestRunner::class)
class CrowdOfferSaveAfterLoginTest {
    @Test
    fun saveWhileLoggedOutGoesOnAfterLogin() {
        val activity = OfferJobSteps.launchWithOffers()
        val offer = OfferJobSteps.openFromDealsList(activity, "Bananas at the corner stall")
        check(TestBackend.idleUntil { offer.findViewById<View>(R.id.saveTextView).hasOnClickListeners() })
        // Without a user, the save tap opens the login screen instead of saving.
        offer.findViewById<View>(R.id.saveTextView).performClick()
        // submitLogin waits for the login fragment's view before filling in the fields.
        OfferJobSteps.submitLogin(activity, "demo@example.com", "demo1234")

        // Waits for both conditions together: the app is back on the crowd offer and the label
        // reads saved.
        assertTrue("shown as saved", TestBackend.idleUntil {
            OfferJobSteps.current(activity) is CrowdOfferFragment &&
                OfferJobSteps.current(activity)!!.view?.findViewById<TextView>(R.id.saveTextView)?.text == activity.getString(R.string.saved)
        })
        activity.navController.navigate(NavGraphDirections.goToClaimedOffers())
        TestBackend.idleUntil { OfferJobSteps.current(activity) is ClaimedListFragment }
        val list = OfferJobSteps.current(activity)!!.requireView().findViewById<RecyclerView>(R.id.offersRecyclerView)
        // The saved offer is found in the claimed list, so the save reached the server and not
        // only the screen.
        assertNotNull("in the claimed and saved list", OfferJobSteps.row(list, "Bananas at the corner stall"))
    }
}
