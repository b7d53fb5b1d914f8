/*
 * Robolectric tests of posting a crowd offer through the real screens against TestBackend. openMap
 * logs in, waits for a user location and waits for the picking map's camera to reach vienna.
 * openForm then confirms that point and waits for the form with its currency spinner filled. The
 * publish test fills every field through the helpers, publishes and dismisses the success alert,
 * then reads the new offer back from MainViewModel's offers to check its stored values. Other
 * tests cover the login redirect, the 250 m range rule, the order of validation messages, name
 * suggestions, a cancelled camera and clicks on detached adapter rows.
 */
package co.welravex.justnow.ui.addoffer

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.welravex.justnow.R
import co.welravex.justnow.TestBackend
import co.welravex.justnow.ui.offerslist.OfferJobSteps
import co.welravex.justnow.core.model.Category
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.ui.addoffer.category.CategoryAdapter
import co.welravex.justnow.ui.addoffer.suggestions.NameSuggestionsAdapter
import co.welravex.justnow.ui.addoffer.map.MapFragment
import co.welravex.justnow.ui.mainscreen.main.MainFragment
import co.welravex.justnow.ui.user.login.LoginFragment
import co.welravex.justnow.ui.mainscreen.main.MainActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Posting a crowd offer: map point → form → category → publish, and the rules that block it. */
@RunWith(RobolectricTestRunner::class)
class AddCrowdOfferTest {
    /**
     * openMap waits for the map camera to centre exactly on this point, the user's location in
     * these tests.
     */
    private val vienna = LatLng(48.2082, 16.3738)
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Deleting all users makes every test start logged out. Tests that need a login go through
        // openMap, which logs in.
        runBlocking { OfferJobSteps.db.userDao().deleteAll() }
        activity = TestBackend.launchApp()
    }

    @Test
    fun publishesACrowdOfferThatThenShowsAmongTheMapsOffers() {
        val form = openForm()

        form.type(R.id.productNameEditText, "Test Bagels")
        form.type(R.id.fullPriceEditText, "3.00")
        form.type(R.id.discountedPriceEditText, "1.50")
        form.type(R.id.quantityEditText, "6")
        // Picking Dairy here is what later reads back as categoryId 3.
        pickCategory(form, "Dairy")
        pickEndDateTomorrowAtThisTime(form)
        pickImage(form)
        form.view(R.id.publishButton).performClick()

        // Success is seen only through the alert text. alertMessage returns null for a dialog that
        // is dismissed or was never shown.
        val published = TestBackend.idleUntil { alertMessage() == activity.getString(R.string.offer_added) }
        assertTrue("offer published, got: ${alertMessage()}", published)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("back on the main map", TestBackend.idleUntil { activity.navController.currentDestination?.id == R.id.mainFragment })
        // The map's offers load asynchronously after returning to the main screen, so this wait is
        // given a longer bound than the others.
        val shown = TestBackend.idleUntil(30) {
            activity.mainViewModel.offersLiveData.value.orEmpty().any { it is CrowdOffer && it.name == "Test Bagels" }
        }
        assertTrue("the new offer is among the map's offers", shown)
        val offer = activity.mainViewModel.offersLiveData.value!!.filterIsInstance<CrowdOffer>().first { it.name == "Test Bagels" }
        assertEquals(1.5, offer.discountedPrice, 0.001)
        assertEquals(3.0, offer.fullPrice, 0.001)
        assertEquals(6, offer.units)
        // Prices, units and category come from the values typed and picked above. The currency was
        // not changed on the form, and the creator is the user logged in by openMap.
        assertEquals(3, offer.categoryId)
        assertEquals(1, offer.currency.id)
        assertEquals(1, offer.createdByUserId)
        // End date: tomorrow at this minute, as picked (sent in UTC, read back the same).
        val hoursAhead = (offer.endDate.time - System.currentTimeMillis()) / 3_600_000.0
        // The range from 23 to 24.1 hours absorbs the seconds dropped by picking only hour and
        // minute, plus the time the test itself takes.
        assertTrue("end date about a day ahead: $hoursAhead h", hoursAhead in 23.0..24.1)
    }

    @Test
    fun aLoggedOutUserIsSentToLoginFirst() {
        // Without a login, the add-offer control leads to the login screen instead of the map.
        TestBackend.waitFor<MainFragment>(activity).view(R.id.addOfferImageView).performClick()
        assertTrue(TestBackend.idleUntil { current() is LoginFragment })
    }

    @Test
    fun aPointFartherThan250mFromTheUserIsRefused() {
        val map = openMap()
        // 0.01 degrees north is about 1.1 km, far beyond 250 m. Confirming this point must
        // therefore raise the range alert and stay on the map.
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(vienna.latitude + 0.01, vienna.longitude)))
        // With an always-true condition, idleUntil serves only as a settle step for pending work.
        TestBackend.idleUntil { true }
        current().view(R.id.useLocationButton).performClick()
        TestBackend.idleUntil { true }

        assertEquals(activity.getString(R.string.offer_range_limit), alertMessage())
        assertEquals(R.id.mapFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun missingOrWrongFieldsBlockPublishing() {
        val form = openForm()
        val publish = form.view(R.id.publishButton)
        // Each refused publish must show exactly the expected alert, leave the button clickable
        // and stay on addOfferFragment, so the next attempt can run.
        fun publishShows(message: Int) {
            publish.performClick()
            assertTrue(activity.getString(message), TestBackend.idleUntil { alertMessage() == activity.getString(message) })
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // After an error the form can be sent again.
            assertTrue(publish.isClickable)
            assertEquals(R.id.addOfferFragment, activity.navController.currentDestination?.id)
        }

        // Each step fills only the field the last alert named, which shows the checks come in the
        // order name, discounted price, image, then price relation.
        publishShows(R.string.product_name_required)
        form.type(R.id.productNameEditText, "Test Bagels")
        publishShows(R.string.discounted_price_required)
        form.type(R.id.discountedPriceEditText, "2.00")
        publishShows(R.string.product_image_required)
        pickImage(form)
        form.type(R.id.fullPriceEditText, "1.00")
        // A full price of 1.00 against a discounted 2.00 breaks the rule that the discounted price
        // is the lower one.
        publishShows(R.string.discounted_price_lower)
    }

    @Test
    fun typingANameSuggestsProductsAndPickingOneFillsIt() {
        val form = openForm()
        val list = form.view(R.id.nameSuggestionsRecyclerView) as RecyclerView

        form.type(R.id.productNameEditText, "sour")
        // Suggestions arrive asynchronously, so the wait covers both the list's visibility and a
        // non-empty adapter.
        assertTrue("suggestions shown", TestBackend.idleUntil { list.visibility == View.VISIBLE && (list.adapter?.itemCount ?: 0) > 0 })
        // The AT_MOST height lets the list size itself to its rows, and the forced layout gives
        // position 0 a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The row's visible texts are gathered recursively, so the check does not depend on which
        // TextView id the row uses.
        val texts = ArrayList<String>().also { collectTexts(first, it) }
        assertEquals(listOf("Sourdough Bread"), texts)

        first.performClick()
        TestBackend.idleUntil { true }
        assertEquals("Sourdough Bread", (form.view(R.id.productNameEditText) as EditText).text.toString())
        // Picking a suggestion both fills the name field and hides the list.
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun cancellingTheCameraKeepsTheFormWithoutAnImage() {
        val form = openForm()
        // Camera permission is granted first, so choosing item 0 leads straight to the capture
        // intent.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        form.type(R.id.productNameEditText, "Test Bagels")
        form.type(R.id.discountedPriceEditText, "1.50")

        form.view(R.id.addImageButton).performClick()
        TestBackend.idleUntil { true }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(0)
        TestBackend.idleUntil { true }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        // RESULT_CANCELED with no data stands for backing out of the camera.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        TestBackend.idleUntil { true }

        // The form stays in its no-image state. Publishing with a name and price then still stops
        // at the image check.
        assertEquals(View.VISIBLE, form.view(R.id.addImageButton).visibility)
        assertEquals(View.GONE, form.view(R.id.imageView).visibility)
        form.view(R.id.publishButton).performClick()
        val message = activity.getString(R.string.product_image_required)
        assertTrue("the empty camera file is not sent", TestBackend.idleUntil { alertMessage() == message })
    }

    @Test
    fun tappingARowThatIsBeingRemovedDoesNothing() {
        // The holders below are built directly through each adapter and are attached to no
        // RecyclerView.
        val parent = FrameLayout(activity)
        var picked: String? = null
        val suggestions = NameSuggestionsAdapter(listOf("Sourdough Bread")) { picked = it }
        // A holder that no list holds any more has no adapter position, as a row in its removal.
        suggestions.onCreateViewHolder(parent, 0).itemView.performClick()
        // A holder with no adapter position must be ignored by the click listener, so the callback
        // never runs.
        assertEquals(null, picked)

        var pickedId: Int? = null
        val categories = CategoryAdapter(listOf(Category(id = 3, name = "Dairy"))) { pickedId = it }
        categories.onCreateViewHolder(parent, 0).itemView.performClick()
        // The category adapter must keep the same rule for a holder that has no position.
        assertEquals(null, pickedId)
    }

    // ---------------------------------------------------------------- steps

    private fun current(): Fragment = TestBackend.current(activity)!!

    /**
     * Shorthand usable on any fragment. It throws if the fragment has no view yet.
     */
    private fun Fragment.view(id: Int): View = requireView().findViewById(id)

    /**
     * Idling after setText lets work posted by the field's listeners run before the caller
     * continues.
     */
    private fun Fragment.type(id: Int, text: String) {
        (view(id) as EditText).setText(text)
        TestBackend.idleUntil { true }
    }

    /**
     * Reports the newest alert's message only while that alert is showing, so an earlier,
     * dismissed alert cannot satisfy a later wait.
     */
    private fun alertMessage(): String? {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() ?: return null
        return if (dialog.isShowing) shadowOf(dialog).message?.toString() else null
    }

    /** Logs in, taps the main screen's add-offer control and waits for the picking map's camera at the user. */
    private fun openMap(): GoogleMap {
        OfferJobSteps.logIn(activity)
        val main = TestBackend.waitFor<MainFragment>(activity)
        // The add-offer flow needs a known user location, so this waits for the view model to have
        // one before tapping.
        check(TestBackend.idleUntil { activity.mainViewModel.userLocation != null }) { "no location" }
        main.view(R.id.addOfferImageView).performClick()
        TestBackend.waitFor<MapFragment>(activity)
        var map: GoogleMap? = null
        (current().childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        check(TestBackend.idleUntil { map?.cameraPosition?.target == vienna }) { "map did not go to the user" }
        return map!!
    }

    private fun openForm(): Fragment {
        openMap()
        current().view(R.id.useLocationButton).performClick()
        // Confirming the point navigates to the form. Waiting for its view avoids reading a
        // fragment that is still being created.
        check(TestBackend.idleUntil { activity.navController.currentDestination?.id == R.id.addOfferFragment && current().view != null })
        val form = current()
        // The currencies and the default category arrive from the database.
        TestBackend.idleUntil { form.view(R.id.currencySpinner).let { (it as android.widget.Spinner).adapter?.count ?: 0 } > 0 }
        return form
    }

    private fun pickCategory(form: Fragment, name: String) {
        form.view(R.id.categoryTextView).performClick()
        check(TestBackend.idleUntil { activity.navController.currentDestination?.id == R.id.selectCategoryFragment })
        val list = current().requireView().findViewById<RecyclerView>(R.id.categoryRecyclerView)
        // Waits for all three categories to load before laying out. The row is then found by its
        // visible name, not by its position.
        check(TestBackend.idleUntil { (list.adapter?.itemCount ?: 0) == 3 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.categoryNameTextView).text == name }
        row.performClick()
        // Picking a row returns to the form, where the chosen name must then appear.
        check(TestBackend.idleUntil { activity.navController.currentDestination?.id == R.id.addOfferFragment })
        val shown = TestBackend.idleUntil { (current().view(R.id.categoryTextView) as TextView).text.toString() == name }
        assertTrue("category shown on the form", shown)
    }

    private fun pickEndDateTomorrowAtThisTime(form: Fragment) {
        // Calendar rolls the month and year over, so the last day of a month still gives a valid
        // next date.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        form.view(R.id.endDateTextView).performClick()
        TestBackend.idleUntil { true }
        // Tapping the end date opens a date picker, and its OK then opens a time picker. Each is
        // the latest dialog at the moment it is read.
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestBackend.idleUntil { true }
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(tomorrow.get(Calendar.HOUR_OF_DAY), tomorrow.get(Calendar.MINUTE))
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestBackend.idleUntil { true }
    }

    /** Chooses "library" and answers the picker with a PNG file's Uri, as a gallery would. */
    private fun pickImage(form: Fragment) {
        // A real 40 by 30 PNG on disk, so decoding the returned Uri succeeds.
        val png = File.createTempFile("bagels", ".png")
        png.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        form.view(R.id.addImageButton).performClick()
        TestBackend.idleUntil { true }
        val chooser = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Item 1 of the chooser is the library option, which must start an ACTION_GET_CONTENT
        // request.
        shadowOf(chooser).clickOnItem(1)
        TestBackend.idleUntil { true }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        assertTrue("image shown", TestBackend.idleUntil { form.view(R.id.imageView).visibility == View.VISIBLE })
    }

    /**
     * Depth-first walk that collects non-blank TextView texts in child order.
     */
    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
