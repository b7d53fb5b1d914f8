package co.welravex.justnow.ui.offerslist

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.core.database.AppDatabase
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import co.welravex.justnow.ui.offerslist.dealslist.DealsListFragment
import co.welravex.justnow.ui.user.login.LoginFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** User steps shared by the offer job tests (a helper of these tests, not a test itself). */
internal object OfferJobSteps {
    val db: AppDatabase get() = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication())

    /** Starts the app and waits for the map's offers. */
    fun launchWithOffers(): MainActivity {
        val activity = TestBackend.launchApp()
        check(TestBackend.idleUntil(30) { activity.mainViewModel.offersLiveData.value.orEmpty().isNotEmpty() }) { "no offers" }
        return activity
    }

    fun current(activity: MainActivity): Fragment? = TestBackend.current(activity)

    fun isAt(activity: MainActivity, destination: Int) = activity.navController.currentDestination?.id == destination

    /** Types the credentials into the login screen that is showing and taps "Login". */
    fun submitLogin(activity: MainActivity, email: String, password: String) {
        TestBackend.idleUntil { current(activity) is LoginFragment && current(activity)?.view != null }
        val view = current(activity)!!.requireView()
        view.findViewById<EditText>(R.id.emailEditText).setText(email)
        view.findViewById<EditText>(R.id.passwordEditText).setText(password)
        view.findViewById<View>(R.id.loginButton).performClick()
    }

    /** Logs in from the menu's login entry, as a user would, and waits until the app knows the user. */
    fun logIn(activity: MainActivity, email: String = "demo@example.com", password: String = "demo1234") {
        activity.navController.navigate(NavGraphDirections.goToLogin())
        submitLogin(activity, email, password)
        check(TestBackend.idleUntil { activity.mainViewModel.isUserLoggedIn() && current(activity) !is LoginFragment }) { "login failed" }
    }

    /** Opens the deals list and there the offer named [name]; returns the details screen's view. */
    fun openFromDealsList(activity: MainActivity, name: String): View {
        activity.navController.navigate(NavGraphDirections.goToDealsList())
        TestBackend.idleUntil { current(activity) is DealsListFragment }
        val list = (current(activity) as DealsListFragment).binding!!.offersRecyclerView
        row(list, name)!!.performClick()
        check(TestBackend.idleUntil { current(activity) !is DealsListFragment && current(activity)?.view != null }) { "$name not opened" }
        return current(activity)!!.requireView()
    }

    /** The row of a RecyclerView showing [name] in its nameTextView (or offerNameTextView). */
    fun row(list: RecyclerView, name: String): View? {
        TestBackend.idleUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            (0 until list.childCount).any { nameOf(list.getChildAt(it)) == name }
        }
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { nameOf(it) == name }
    }

    private fun nameOf(row: View) = row.findViewById<TextView>(R.id.nameTextView)?.text?.toString()

    /** The message of the alert dialog shown last, once one shows. */
    fun alertMessage(): String? {
        TestBackend.idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }
    }
}
