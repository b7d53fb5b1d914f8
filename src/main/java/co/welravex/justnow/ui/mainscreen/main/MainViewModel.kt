package co.welravex.justnow.ui.mainscreen.main

import android.app.Application
import android.location.Location
import android.util.Log
import androidx.lifecycle.MutableLiveData
import co.welravex.justnow.R
import co.welravex.justnow.core.model.BaseOffer
import co.welravex.justnow.core.model.Category
import co.welravex.justnow.core.model.Cluster
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.DietaryType
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.core.model.User
import co.welravex.justnow.core.repository.OfferRepository
import co.welravex.justnow.core.repository.QrCodeRepository
import co.welravex.justnow.core.repository.UserRepository
import co.welravex.justnow.core.response.ResponseClaimOffer
import co.welravex.justnow.core.response.ResponseValidateQRCode
import co.welravex.justnow.core.utils.ActivityController
import co.welravex.justnow.core.utils.ErrorUtils
import co.welravex.justnow.core.utils.MapUtils
import co.welravex.justnow.core.utils.NetworkUtils
import co.welravex.justnow.core.utils.SharedPrefUtils
import co.welravex.justnow.ui.mainscreen.filter.FilterTypes
import co.welravex.justnow.ui.viewmodel.BaseViewModel
import co.welravex.justnow.ui.viewmodel.SingleChannelEvent
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Presents the states of the main activity
 * saves the logged in user details
 */
@HiltViewModel
class MainViewModel @Inject constructor(
        application: Application,
        private val offerRepository: OfferRepository,
        private val userRepository: UserRepository,
        private val qrCodeRepository: QrCodeRepository
) : BaseViewModel(application) {

    /**
     * user details
     */
    val user = MutableStateFlow<User?>(null)

    /**
     * current user location
     */
    var userLocation: LatLng? = null

    /**
     * current offer details
     */
    var currentOfferForDetails: BaseOffer? = null

    /**
     * if the current app is opened because user clicks on an offer shared link
     */
    var isHasOpenedAppThroughOfferShared = false

    /**
     * crowd offer details
     */
    var crowdOffer: CrowdOffer? = null

    /**
     * variable to temporary remember the marker clicked
     */
    var markerClicked: Marker? = null

    /**
     * variable to temporary remember the claimed offer
     */
    var claimedOffer: Offer? = null

    /**
     * job which loads offers at the main screen
     */
    private var offersJob: Job? = null

    /**
     * offers that are returned from the API
     */
    var offersForRecyclerView: List<BaseOffer> = listOf()

    /**
     * the latitude and longitude bounds would be the same as the device's top left & right bottom of 
     * the current map when it's 0,0 it may be that the map has not been loaded yet
     */
    var latLngBounds: LatLngBounds = LatLngBounds(LatLng(0.0, 0.0), LatLng(0.0, 0.0))

    /**
     * filter types that are applied to the offers request
     */
    val filterTypes = FilterTypes()

    /**
     * current filter types that user has selected in the filter activity
     */
    val currentFilterTypes = FilterTypes()

    /**
     * Parameters which are used when requesting offers from the API
     */
    var requestParams = HashMap<String, String>()

    /**
     * Load filters options
     */
    val loadFilters = SingleChannelEvent<Any>()

    /**
     * Open the login screen
     */
    val openLogin = SingleChannelEvent<Any>()

    /**
     * Open the account screen
     */
    val openAccount = SingleChannelEvent<Any>()

    /**
     * Redraw map and change views when user clicks on marker
     */
    val clickedOnMarker = SingleChannelEvent<Marker>()

    /**
     * Redraw map and change views when user clicks on a cluster
     */
    val clickedOnCluster = SingleChannelEvent<LatLngBounds>()

    /**
     * when you need to go programmatically to some offer with specific ID
     */
    val goToThisOfferLiveData = SingleChannelEvent<BaseOffer>()

    /**
     * move the map to the default location
     */
    val goToDefaultLocation = SingleChannelEvent<Any>()

    /**
     * when user location enabled or updated
     */
    val userLocationEnabled = SingleChannelEvent<Any>()

    /**
     * When crowd offer has been reported
     */
    val crowdOfferReported = SingleChannelEvent<Any>()

    /**
     * When crowd offer has been deleted
     */
    val crowdOfferDeleted = SingleChannelEvent<Any>()

    /**
     * When crowd offer has been favourited
     */
    val crowdOfferSaved = SingleChannelEvent<Any>()

    /**
     * when user successfully claimed the offer
     */
    val onClaimAlert  = SingleChannelEvent<Any>()

    /**
     * detect when the bottom sheet detailed view is expanded
     */
    val isBottomSheetExpanded = SingleChannelEvent<Boolean>()

    /**
     * change the state of the bottom sheet
     */
    val bottomSheetBehaviorStateLiveData = SingleChannelEvent<Int>()

    /**
     * we need to dismiss bottom sheet when offer is deleted or reported
     */
    val dismissBottomSheet = SingleChannelEvent<Any>()

    /**
     * refresh data after the login
     */
    val refreshDataAfterLogin = SingleChannelEvent<Boolean>()

    /**
     * hide the small infoview that shows the offer
     */
    val hideOffer = SingleChannelEvent<Any>()

    /**
     * there are changes on our data and we have to refresh it by making a call to get offers again
     */
    val refreshTheMap = SingleChannelEvent<Any>()

    /**
     * when internet status changes call this so we update the UI
     */
    val internetStatusChanged = SingleChannelEvent<Boolean>()

    /**
     * try to open offers received by sharing, if any
     */
    val openOfferSharedIfAny = SingleChannelEvent<Any>()

    /**
     * search keywords typed at the map
     */
    val mapSearchKeywords = MutableStateFlow("")

    /**
     * if we need to show the dot near the filter icon at the map
     */
    val filterActive = MutableStateFlow<Boolean?>(null)

    /**
     * util function, returns the number of items that are "active" the number of offers that can be 
     * bought
     */
    fun getActiveOffersCount(): Int {
        var count = 0
        var hasOnlyInactiveShopOffers = true

        // Offers are read from the LiveData at call time, so the count reflects whatever list was
        // posted last, and a null value counts as an empty list.
        val offers = offersLiveData.value ?: listOf()

        offers.forEach {
            if (it is Offer) {
                if (it.active == 1) {
                    // Shops with displayUnits == 1 count every unit in stock, the others count
                    // each active offer once; e.g. active offers with 3 and 5 units at such shops
                    // plus one active offer elsewhere give 3 + 5 + 1 = 9.
                    count += if (it.shop.displayUnits == 1) it.stock.units else 1
                }

                // Stays true only while every shop offer seen so far is inactive; any crowd offer
                // sets it to false for good.
                hasOnlyInactiveShopOffers = hasOnlyInactiveShopOffers and (it.active == 0)
            } else {
                count++
                hasOnlyInactiveShopOffers = false
            }
        }

        // An empty list, or one holding only inactive shop offers, yields 0.
        return if (hasOnlyInactiveShopOffers) 0 else count
    }

    /**
     * list of offers received by the API
     */
    val offersLiveData: MutableLiveData<List<BaseOffer>> = MutableLiveData(listOf())

    /**
     * Load the user on creation.
     */
    init {
        // The user is loaded asynchronously, so isUserLoggedIn() returns false until this IO work
        // has emitted.
        loadUser()
    }

    /**
     * Loads the logged in user.
     */
    fun loadUser() {
        executeIO {
            user.tryEmit(userRepository.getLoggedInUser())
        }
    }

    /**
     * Opens the Login screen if the user is not logged or the Account screen.
     */
    fun openAccountOrLogin() {
        executeIO {
            val user = userRepository.getLoggedInUser()

            if (user != null) {
                openAccount.trySend(Any())
            } else {
                openLogin.trySend(Any())
            }
        }
    }

    /**
     * claims the given offer
     * @param offer - the Offer that is claimed
     */
    fun claimOffer(offer: Offer?) {
        // Kept in a field so claimedSuccessful and checkAlreadyBeenClaimed can mark this same
        // instance, which the caller still holds.
        claimedOffer = offer

        claimOffer()
    }

    private fun claimOffer() {
        // A null offer sends no request.
        val offer = claimedOffer ?: return
        val params = HashMap<String, String>()
        // Each claim asks for exactly one unit.
        params["units"] = "1"
        ActivityController.putLanguageParams(getApplication(), params)

        executeRequest {
            // Without a logged-in user the claim ends silently and no alert is shown.
            val user = userRepository.getLoggedInUser() ?: return@executeRequest
            try {
                params["token"] = user.requestToken

                val data = offerRepository.claimOffer(offer.id, params)

                claimedSuccessful(data)

                // Runs only after the claim call and claimedSuccessful both succeed; an exception
                // in either goes to the catch below.
                offersLiveData.postValue(
                        offerRepository.markOfferAsClaimed(offersLiveData.value, offer)
                )
            } catch (throwable: Throwable) {
                val messages = ErrorUtils.getErrorMessages(getApplication(), throwable)
                val message = messages.first

                // A 404 means the offer no longer exists on the server.
                if (throwable is HttpException && throwable.code() == 404) {
                    postErrorAlertMessage(getString(R.string.offer_not_available_anymore_check_offers))
                } else if (message.contains("user_deleted")) {
                    postErrorAlertMessage(getString(R.string.account_not_available))
                    EventBus.getDefault().post("co.welravex.justnow.FORCE_LOGOUT")
                } else {
                    // A server message saying the offer was already claimed is handled like a
                    // success, so the list shows it as claimed.
                    if (checkAlreadyBeenClaimed(message)) {
                        offersLiveData.postValue(
                                offerRepository.markOfferAsClaimed(offersLiveData.value, offer)
                        )
                    } else {
                        // checkAlreadyBeenClaimed has posted the error alert.
                        // Reposting the unchanged list notifies observers again so they redraw the
                        // offer in its unclaimed state.
                        offersLiveData.postValue(offersLiveData.value ?: listOf())
                    }
                }
            }
        }
    }

    private fun claimedSuccessful(data: ResponseClaimOffer) {
        executeIO {
            // Mutates the offer instance passed to claimOffer, so any view holding it sees the
            // claimed state.
            claimedOffer?.apply {
                isClaimed = true
                claimedAt = Date()
            }

            onClaimAlert.trySend(Any())

            // This local value from the response shadows the claimedOffer field.
            val claimedOffer = data.claimedOffer

            // we save the shop QR code of the claimed offer
            if (claimedOffer != null) {
                val snapshot = claimedOffer.snapshot
                if (snapshot != null) {
                    offerRepository.saveOfferShopQRCode(snapshot)
                }
            }
        }
    }

    /**
     * Returns true only when the message reports an earlier claim; every other message is posted
     * as an error alert here.
     */
    private fun checkAlreadyBeenClaimed(message: String): Boolean {
        var isAlreadyBeenClaimed = false
        if (message.contains("already been claimed")) {
            postOkAlertMessage(getString(R.string.alert), getString(R.string.already_claimed))
            claimedOffer?.isClaimed = true
            claimedOffer?.claimedAt = Date()

            // the server reports that the offer has also been validated already
            if (message.contains("validated")) {
                // A message that also mentions "validated" marks the offer as validated too.
                claimedOffer?.validated = 1
            }

            isAlreadyBeenClaimed = true
        } else {
            postErrorAlertMessage(message)
        }
        return isAlreadyBeenClaimed
    }

    /**
     * make the request in case the user was offline and he validated some of his offers
     */
    fun checkIfOffersWereValidatedOffline() {
        executeRequest {
            // Guests are never sent pending validations.
            if (userRepository.getLoggedInUser() == null) {
                return@executeRequest
            }

            val responses = arrayListOf<ResponseValidateQRCode>()

            // Codes are validated one after another; an exception from one call stops the rest of
            // the loop.
            for (item in qrCodeRepository.getQrCodesThatNeedValidation()) {
                // Milliseconds are converted to whole seconds; e.g. 5 999 ms becomes 5.
                val timeStamp = (item.validatedAt.time / 1000).toInt()

                responses.add(
                        qrCodeRepository.validateQrCode(item.qrCode, timeStamp) ?: continue
                )
                // sent, so the scan no longer waits (and isn't sent again on the next reconnect)
                qrCodeRepository.updateQrCode(item.apply { needsValidation = false })
            }

            for (dataQRCode in responses) {
                if (dataQRCode.status == "ok") {
                    markOfferAsValidated(dataQRCode.validatedOffers?.map { it.offerId })
                }
            }
        }
    }

    /**
     * user has swiped the bottom sheet from the main activity
     */
    fun setBottomSheetBehaviorState(newState: Int) {
        bottomSheetBehaviorStateLiveData.trySend(newState)
    }

    /**
     * function used for the filter dialog
     */
    fun setCurrentCheckedCategories(categories: ArrayList<Category>) {
        // Only the edited set changes here; requests use filterTypes, which is updated by
        // applyFilters.
        currentFilterTypes.checkedCategories = categories
    }

    /**
     * function used for the filter dialog
     */
    fun setCurrentCheckedDietaryTypes(dietaryTypes: ArrayList<DietaryType>) {
        currentFilterTypes.checkedDietaryTypes = dietaryTypes
    }

    /**
     * even if the user hasn't clicked "apply filters" button but it has just changed an item is the
     * filer
     */
    private fun areAnyFiltersSet(): Boolean {
        // True when the edited set differs from its reset state, whether or not it was applied.
        return currentFilterTypes.areChanged()
    }

    fun updateFilter() {
        currentFilterTypes.searchKeywords = mapSearchKeywords.value
    }

    fun resetSearchFilterForMap() {
        mapSearchKeywords.tryEmit("")

        updateFilter()
    }

    fun updateMapSearchKeywords() {
        mapSearchKeywords.tryEmit(currentFilterTypes.searchKeywords)
    }

    /**
     * user has clicked on filter icon it might be important if these are already filters or not
     */
    fun applyOrDeactivateFilters() {
        // filterActive is null until the first getOffersForMap. A tap with an active filter and no
        // edits since applying clears the filters; otherwise edited filters are applied, and no
        // filters at all means clearing.
        if (filterActive.value != null && filterActive.value != false && !hasChangedFilters()) {
            deactivateFilters()
        } else if (areAnyFiltersSet()) {
            applyFilters()
        } else {
            deactivateFilters()
        }
    }

    private fun hasChangedFilters(): Boolean {
        // Compares the applied set with the edited set using FilterTypes equality.
        return filterTypes != currentFilterTypes
    }

    /**
     * show red dot near the filter button under the search bar at the map screen
     */
    private fun setFilterActive(isFilterActive: Boolean?) {
        if (isFilterActive != null) {
            if (!isFilterActive) {
                // Turning the filter off also clears the typed search keywords.
                currentFilterTypes.searchKeywords = ""
            }
        }

        filterActive.value = isFilterActive
    }

    /**
     * load offers with the currently set filters from the API
     */
    private fun applyFilters() {
        // it is possible that user only inserted empty spaces in the edit text
        if (currentFilterTypes.searchKeywords.trim { it <= ' ' }.isNotEmpty()
                && !currentFilterTypes.searchKeywords.endsWith(" ")) {
            // E.g. "pizza" becomes "pizza "; putFilterParams trims it again, so the request still
            // sends "pizza". Input made only of spaces is left as it is.
            currentFilterTypes.searchKeywords += " "
        }

        // Must run before makeRequest, which builds the parameters from filterTypes.
        filterTypes.copy(currentFilterTypes)

        makeRequest()
    }

    /**
     * load offers when map is initially loaded it also make a Request and gets the offers based on
     * filters present
     */
    fun getOffersForMap(visibleScreenBounds: LatLngBounds?) {
        // The token key is left out of what is logged.
        Log.d("paramsssss ", (requestParams - "token").toString())
        // if the map bounds are not known yet, use bounds around the last saved location
        val lat = SharedPrefUtils.getInstance(getApplication()).getDouble("location_lat")
        val lng = SharedPrefUtils.getInstance(getApplication()).getDouble("location_lng")

        // When the map bounds are not known, a 4000 by 4000 box around the last saved location is
        // used.
        latLngBounds = visibleScreenBounds
                ?: MapUtils.boundsWithCenterAndLatLngDistance(LatLng(lat, lng), 4000f, 4000f)

        // Clearing also drops the token and the earlier filters; getOffers adds the token back for
        // logged-in users.
        requestParams.clear()

        requestParams["left"] = "" + latLngBounds.southwest.longitude
        requestParams["right"] = "" + latLngBounds.northeast.longitude
        requestParams["bottom"] = "" + latLngBounds.southwest.latitude
        requestParams["top"] = "" + latLngBounds.northeast.latitude
        // The two-letter language code of the default locale with a capital first letter; e.g.
        // "En".
        requestParams["language"] = Locale.getDefault().language.replaceFirstChar { it.uppercase() }
        // Keywords typed but not applied are copied into the applied set before the parameters are
        // built.
        filterTypes.searchKeywords = currentFilterTypes.searchKeywords

        putFilterParams()

        // The filter dot follows whether the edited filters differ from their reset state.
        setFilterActive(areAnyFiltersSet())

        getOffers()
    }

    /**
     * reload offers without changing filters
     */
    fun reloadOffers() {
        getOffers()
    }

    private fun makeRequest() {
        putFilterParams()
        setFilterActive(true)
        getOffers()
    }

    private fun getOffers() {
        // Cancelling the previous load keeps an older response from overwriting the result of this
        // newer one.
        offersJob?.cancel()

        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            // Offline, the list is emptied instead of keeping stale offers.
            offersLiveData.postValue(listOf())
            return
        }

        offersJob = executeRequest {
            val user = userRepository.getLoggedInUser() ?: User()

            // Id 0 means no logged-in user, since User() is the fallback; only real users send a
            // token.
            if (user.id != 0) {
                requestParams["token"] = user.requestToken
            }

            // If the data or either offer list is missing, nothing is posted and the previous list
            // stays.
            val data = offerRepository.getOffersForMap(requestParams).data ?: return@executeRequest
            val shopOffers = data.offers ?: return@executeRequest
            val crowdOffers = data.crowdOffers ?: return@executeRequest

            // Shop offers come first in the merged list, then crowd offers.
            val mergedOffers = ArrayList<BaseOffer>(shopOffers)
            mergedOffers.addAll(crowdOffers)

            for (i in 0 until mergedOffers.size) {
                mergedOffers[i].loadItself()
            }

            offersLiveData.postValue(mergedOffers)
        }
    }

    /**
     * we initialize those filters with the latest ones
     */
    private fun putFilterParams() {
        // A range of 0.0 removes the parameter.
        setFilterDoubleParam("range", filterTypes.maxRange)
        val userLocation = userLocation
        if (userLocation != null) {
            setFilterDoubleParam("lat", userLocation.latitude)
            setFilterDoubleParam("lng", userLocation.longitude)
        }

        requestParams["previously_claimed"] = if (filterTypes.isPreviouslyClaimedChecked) "yes" else "no"
        requestParams["show_shop_offers"] = if (filterTypes.showShopOffers) "yes" else "no"
        requestParams["show_crowd_offers"] = if (filterTypes.showCrowdOffers) "yes" else "no"
        requestParams["show_only_active_offers"] = if (filterTypes.showOnlyActiveOffers) "yes" else "no"

        val categoryIds = StringBuilder("[")
        // Destructuring takes each category's first component as its id.
        for ((id) in filterTypes.checkedCategories) {
            categoryIds.append(id).append(",")
        }

        // With ids, this removes the trailing comma, so "[3,7," becomes "[3,7]". With none it
        // removes the "[" itself, leaving "]" of length 1, which drops the parameter below.
        categoryIds.deleteCharAt(categoryIds.length - 1)
        categoryIds.append("]")

        if (categoryIds.length > 1) {
            requestParams["categories"] = categoryIds.toString()
        } else {
            requestParams.remove("categories")
        }

        val dietaryIds = StringBuilder("[")
        for ((id) in filterTypes.checkedDietaryTypes) {
            dietaryIds.append(id).append(",")
        }

        dietaryIds.deleteCharAt(dietaryIds.length - 1)
        dietaryIds.append("]")

        if (dietaryIds.length > 1) {
            requestParams["dietaries"] = dietaryIds.toString()
        } else {
            requestParams.remove("dietaries")
        }

        var searchText = ""

        if (filterTypes.searchKeywords.isNotEmpty()) {
            searchText += filterTypes.searchKeywords
        }

        // Trims spaces and control characters below ' ' from both ends, as Java's trim does.
        searchText = searchText.trim { it <= ' ' }

        if (searchText.isNotEmpty()) {
            requestParams["search"] = searchText
        } else {
            requestParams.remove("search")
        }
    }

    private fun setFilterDoubleParam(name: String, value: Double) {
        // 0.0 stands for "not set", so such values are never sent.
        if (value != 0.0) {
            requestParams[name] = value.toString()
        } else {
            requestParams.remove(name)
        }
    }

    /**
     * user clicked back button with changed filters and doesn't want to keep them, so the
     * applied filters are copied back
     */
    fun resetFiltersIfNecessary() {
        currentFilterTypes.copy(filterTypes)
    }

    fun deactivateFilters() {
        filterTypes.reset()
        currentFilterTypes.reset()

        val headerKeys = HashSet(listOf("left", "top", "right", "bottom", "language"))
        // Keeps only the map bounds and language; the token is removed here and added back in
        // getOffers for logged-in users.
        requestParams.keys.retainAll(headerKeys)

        setFilterActive(false)

        getOffers()
    }

    /**
     * if user presses the back button, just need to copy everything from the old filter
     */
    fun updateCurrentFilterTypes(filterTypes: FilterTypes) {
        currentFilterTypes.copy(filterTypes)
    }

    /**
     * user want to go some offer location programmatically
     * @param offerId - the id of the offer
     * @param isCrowdOffer  - is the offer crowd offer type? we have different API calls for different
     * offer types
     */
    fun goToOfferLocation(offerId: Int, isCrowdOffer: Boolean) {
        val params = HashMap<String, String>()
        ActivityController.putLanguageParams(getApplication(), params)
        params["is_crowd_offer"] = if (isCrowdOffer) "yes" else "no"

        // Shop and crowd offers are loaded through different repository calls.
        if (!isCrowdOffer) {
            goToOfferLocation(offerId, params)
        } else {
            goToCrowdOfferLocation(offerId, params)
        }
    }

    private fun goToOfferLocation(offerId: Int, params: HashMap<String, String>) {
        executeRequest {
            try {
                val data = offerRepository.getOfferDetails(offerId, params)
                val offer = data.offer ?: return@executeRequest

                offer.loadItself()

                goToThisOfferLiveData.trySend(offer)
            } catch (throwable: Throwable) {
                if (throwable is HttpException && throwable.code() == 404) {
                    postErrorAlertMessage(getString(R.string.offer_not_available_anymore_check_offers))
                } else {
                    // Errors other than 404 are rethrown to executeRequest.
                    throw throwable
                }
            }
        }
    }

    private fun goToCrowdOfferLocation(offerId: Int, params: HashMap<String, String>) {
        executeRequest {
            try {
                val data = offerRepository.getCrowdOfferDetails(offerId, params)
                val offer = data.crowdOffer ?: return@executeRequest

                offer.loadItself()

                goToThisOfferLiveData.trySend(offer)
            } catch (throwable: Throwable) {
                if (throwable is HttpException && throwable.code() == 404) {
                    postErrorAlertMessage(getString(R.string.offer_not_available_anymore_check_offers))
                } else {
                    throw throwable
                }
            }
        }
    }

    /**
     * filter dialog
     */
    fun changePreviouslyClaimed(isChecked: Boolean) {
        currentFilterTypes.isPreviouslyClaimedChecked = isChecked

        // Guests cannot filter by previously claimed offers, so the box is unchecked again and a
        // login alert is shown.
        if (!isUserLoggedIn() && isChecked) {
            currentFilterTypes.isPreviouslyClaimedChecked = false

            postOkAlertMessage(getString(R.string.alert), getString(R.string.login_req))
        }
    }

    /**
     * filter dialog
     */
    fun changeShowShopOffers(isChecked: Boolean) {
        currentFilterTypes.showShopOffers = isChecked

        // At least one of shop or crowd offers stays shown: unchecking the last one turns it back
        // on.
        if (!currentFilterTypes.showShopOffers && !currentFilterTypes.showCrowdOffers) {
            currentFilterTypes.showShopOffers = true
        }
    }

    /**
     * filter dialog
     */
    fun changeShowCrowdOffers(isChecked: Boolean) {
        currentFilterTypes.showCrowdOffers = isChecked

        if (!currentFilterTypes.showShopOffers && !currentFilterTypes.showCrowdOffers) {
            currentFilterTypes.showCrowdOffers = true
        }
    }

    /**
     * filter dialog
     */
    fun changeShowOnlyActiveOffers(isChecked: Boolean) {
        currentFilterTypes.showOnlyActiveOffers = isChecked
    }

    /**
     * check if user is really logged in
     */
    fun isUserLoggedIn(): Boolean {
        // A user with id 0 is treated as not logged in.
        return user.value != null && user.value?.id != 0
    }

    /**
     * user has clicked on the QR code at the offer view, and the code has been validated
     * can also be offline validation
     */
    fun markOfferAsValidated(offerIds: List<Int>?) {
        executeIO {
            offersLiveData.postValue(
                    offerRepository.markOfferAsValidated(offersLiveData.value, offerIds)
            )
        }
    }

    /**
     * user clicked a marker: a stacked cluster is shown as it is, otherwise the map zooms to the
     * bounds of the cluster's offers
     */
    fun clickedOnMarker(marker: Marker) {
        // A null tag does nothing; a tag of any type other than Cluster throws.
        val cluster = marker.tag as Cluster?

        if (cluster != null && cluster.isStacked) {
            markerClicked = marker
            clickedOnMarker.trySend(marker)
        } else if (cluster != null) {
            val offers = cluster.offers
            // The cluster must hold at least one offer, since LatLngBounds.Builder.build() throws
            // when no point was included.
            val builder = LatLngBounds.Builder()

            for (i in 0 until offers.size) {
                val offer = offers[i]
                builder.include(LatLng(offer.latitude, offer.longitude))
            }

            val bounds = builder.build()
            clickedOnCluster.trySend(bounds)
        }
    }

    /**
     * Saves the device location, updates the location of the logged in user and notifies the UI
     */
    fun updateUserLocation(location: Location) {
        val currentLatLng = LatLng(location.latitude, location.longitude)
        executeRequest(false) {
            val app = getApplication<Application>()

            try {
                val user = userRepository.getLoggedInUser() ?: User()

                SharedPrefUtils.getInstance(app).putDouble("location_lat", location.latitude)
                SharedPrefUtils.getInstance(app).putDouble("location_lng", location.longitude)

                // on the first location, move to the default location unless the app was opened
                // through a shared offer
                if (userLocation == null && !isHasOpenedAppThroughOfferShared) {
                    goToDefaultLocation.trySend(Any())
                }

                userLocation = currentLatLng

                // Guests only have the location saved locally; logged-in users have it stored and
                // sent to the server.
                if (user.id != 0) {
                    user.latLng = currentLatLng
                    userRepository.update(user)

                    userRepository.sendUserLocation(
                            user.id,
                            location.latitude,
                            location.longitude
                    )
                }

                userLocationEnabled.trySend(Any())
            } catch (throwable: Throwable) {
                val messages = ErrorUtils.getErrorMessages(app, throwable)
                val message = messages.first

                // Every other error during the location update is ignored.
                if (message.contains("user_deleted")) {
                    EventBus.getDefault().post("co.welravex.justnow.FORCE_LOGOUT")
                }
            }
        }
    }

    fun report(reasonId: Int) {
        val params = HashMap<String, String>()
        params["crowd_offer_id"] = crowdOffer?.id.toString()
        params["reason_id"] = reasonId.toString()

        executeRequest {
            val data = offerRepository.reportCrowdOffer(params)

            crowdOfferReported.trySend(Any())

            val message = data.message
            if (message != null) {
                toastMessage.trySend(message)
            }
        }
    }

    fun dislike() {
        // "-1" dislikes the offer, "0" takes back an existing dislike
        val params = HashMap<String, String>()
        params["crowd_offer_id"] = crowdOffer?.id.toString()
        // The current dislike state decides which value is sent.
        params["like"] = if (crowdOffer?.disliked == 0) "-1" else "0"

        executeRequest {
            // The returned crowd offer replaces the matching entry in the list.
            val crowdOffer = offerRepository.toggleLikeCrowdOffer(params).data ?: return@executeRequest

            offersLiveData.postValue(
                    offerRepository.updateCrowdOfferInArray(offersLiveData.value, crowdOffer)
            )
        }
    }

    fun like() {
        val params = HashMap<String, String>()
        params["crowd_offer_id"] = crowdOffer?.id.toString()
        // "1" likes the offer and "0" takes back an existing like.
        params["like"] = if (crowdOffer?.liked == 0) "1" else "0"

        executeRequest {
            val crowdOffer = offerRepository.toggleLikeCrowdOffer(params).data ?: return@executeRequest

            offersLiveData.postValue(
                    offerRepository.updateCrowdOfferInArray(offersLiveData.value, crowdOffer)
            )
        }
    }

    fun delete(crowdOffer: CrowdOffer) {
        val params = HashMap<String, String>()
        params["crowd_offer_id"] = crowdOffer.id.toString()

        executeRequest {
            val data = offerRepository.deleteCrowdOffer(params)

            crowdOfferDeleted.trySend(Any())

            val message = data.message
            if (message != null) {
                toastMessage.trySend(message)
            }
        }
    }

    fun saveOffer() {
        val params = hashMapOf("crowd_offer_id" to crowdOffer?.id.toString())

        executeRequest {
            // The field is replaced by the server response, which may be null.
            crowdOffer = offerRepository.saveCrowdOffer(params).data

            val offer = crowdOffer ?: return@executeRequest
            offer.loadItself()
            offerRepository.saveCrowdOffer(offer)

            offersLiveData.postValue(
                    offerRepository.updateCrowdOfferInArray(offersLiveData.value, offer)
            )
        }
    }

    /**
     * user has just claimed an Offer, and he has also validated one of his old offers at the same
     * time, so we mark both as claimed and validated.
     * no API calls involved.
     */
    fun markOfferAsClaimedAndValidated(claimedOffer: Offer, validatedOfferIds: ArrayList<Int>) {
        executeIO {
            try {
                var modified = offerRepository.markOfferAsClaimed(offersLiveData.value, claimedOffer)
                modified = offerRepository.markOfferAsValidated(modified, validatedOfferIds)

                offersLiveData.postValue(modified)
            } catch (throwable: Throwable) {
                val errorMessage = ErrorUtils.getErrorMessages(getApplication(), throwable).first
                postErrorAlertMessage(errorMessage)
            }
        }
    }

    /**
     * when user likes a crowd offer
     */
    fun toggleLikeOnCrowdOffer(crowdOffer: CrowdOffer) {
        executeIO {
            try {
                offersLiveData.postValue(
                        offerRepository.updateCrowdOfferInArray(offersLiveData.value, crowdOffer)
                )
            } catch (throwable: Throwable) {
                val errorMessage = ErrorUtils.getErrorMessages(getApplication(), throwable).first
                postErrorAlertMessage(errorMessage)
            }
        }
    }

    /**
     * when user deletes a crowd offer
     */
    fun removeCrowdOffer(crowdOfferId: Int) {
        // Copied, so the posted list is a new instance rather than the one observers already hold.
        val offers = ArrayList(offersLiveData.value ?: listOf())

        if (offers.isNotEmpty()) {
            for (offer in offers) {
                if (offer is CrowdOffer && offer.id == crowdOfferId) {
                    offers.remove(offer)
                    // Stops after the first match; continuing the loop after removing from this
                    // list would throw ConcurrentModificationException.
                    break
                }
            }
        }

        // Posted even when no offer matched.
        offersLiveData.postValue(offers)
    }

    override fun onCleared() {
        offersJob?.cancel()
    }
}
