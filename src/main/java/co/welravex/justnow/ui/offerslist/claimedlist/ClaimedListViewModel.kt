/*
 * Keeps one list of offers for a screen in a state flow and fills it from local storage, from the
 * validated offers of a shop, or from paged server requests. initData must be called first, since
 * every loader returns early when user is null. requestOffers picks the claimed-offers endpoint
 * when path contains "users" and the general list endpoint otherwise. Both endpoints share
 * currentPage and lastPage to stop paging after the server's last page. Claimed and saved items
 * are ordered by descending claim or save time, and further pages are added after the current list
 * value.
 */
package co.welravex.justnow.ui.offerslist.claimedlist

import android.app.Application
import android.util.Log
import co.welravex.justnow.R
import co.welravex.justnow.core.model.AlertMessage
import co.welravex.justnow.core.model.BaseOffer
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.core.model.User
import co.welravex.justnow.core.repository.OfferRepository
import co.welravex.justnow.core.request.ApiClient
import co.welravex.justnow.core.response.ResponseClaimedOffers
import co.welravex.justnow.core.response.ResponseOffersMapData
import co.welravex.justnow.core.utils.ActivityController
import co.welravex.justnow.core.utils.ErrorUtils
import co.welravex.justnow.ui.offerslist.dealslist.ListOffersComparator
import co.welravex.justnow.ui.viewmodel.BaseViewModel
import co.welravex.justnow.ui.viewmodel.SingleChannelEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import org.greenrobot.eventbus.EventBus
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ClaimedListViewModel @Inject constructor(
    application: Application,
    private val offerRepository: OfferRepository
) : BaseViewModel(application) {

    var user: User? = null

    val offers = MutableStateFlow<List<BaseOffer>>(emptyList())

    /** Sent when loadValidatedOffers answers with no offer. */
    val noValidatedOffers = SingleChannelEvent<Any>()

    var path: String? = null
    /**
     * Reused across getOffersFromServer calls, so keys stay set between requests; a "search" key
     * stops paged results from being joined to the current list.
     */
    private var requestParams = HashMap<String, String>()

    /**
     * Increased after each successful page; a request is skipped once it passes lastPage. With
     * lastPage 3, the fourth call sees currentPage 4 > 3 and returns.
     */
    private var currentPage = 1
    private var lastPage = 1
    var isOffersRequestOngoing = false
    private var isPaginatorRequest = false

    fun initData(user: User?) {
        this.user = user
    }

    fun loadClaimedOffers() {
        // Combines both local sources, claimed offers from snapshots and this user's saved crowd
        // offers, into one list.
        val user = user ?: return

        executeIO {
            val taskClaimedOffers = offerRepository.getOffersFromSnapshots()
            val taskSavedClaimedOffers = offerRepository.getAllSavedCrowdOffers(user.id)

            val offers = ArrayList<BaseOffer>(taskClaimedOffers).apply {
                addAll(taskSavedClaimedOffers)
            }

            // Sorting happens before the emission, so collectors never see the unsorted combined
            // list.
            sortClaimedAndSavedBaseOffers(offers)
            this@ClaimedListViewModel.offers.tryEmit(offers)
        }
    }

    fun loadValidatedOffers(shopId: Int) {
        val user = user ?: return
        // An id of 0 is treated like no user, and nothing is requested.
        if (user.id == 0) return

        executeIO {
            val offers = offerRepository.getValidatedOffers(shopId, user.id)
            this@ClaimedListViewModel.offers.tryEmit(offers)
            // An empty result still replaces the list, and this event is sent as well.
            if (offers.isEmpty()) noValidatedOffers.trySend(Any())
        }
    }

    /**
     * Each non-Offer item counts as 1 and clears the flag below. An active Offer adds its stock
     * units when shop.displayUnits is 1 and adds 1 otherwise. For example, an active Offer with
     * displayUnits 1 and 5 units plus one CrowdOffer give 6.
     */
    fun getActiveOffersCount(): Int {
        var activeCount = 0

        val offersList = offers.value
        // The result is true only when every item is an Offer with active == 0, and also for an
        // empty list. Then 0 is returned: three inactive offers give 0, as does an empty list.
        val hasNoActiveOffers = offersList.fold(true) { acc, item ->
            if (item is Offer) {
                if (item.active == 1) {
                    val count = if (item.shop.displayUnits == 1) {
                        item.stock.units
                    } else {
                        1
                    }
                    activeCount += count
                }
                acc && item.active == 0
            } else {
                activeCount++
                false
            }
        }

        return if (hasNoActiveOffers) 0 else activeCount
    }

    fun requestOffers(isPaginatorRequest: Boolean) {
        // The same page limit is checked again in getClaimedOffersFromServer.
        if (currentPage > lastPage) return

        isOffersRequestOngoing = true

        // isPaginatorRequest is stored on both branches, but only getOffersFromServer reads it.
        if (path != null && path!!.contains("users")) {
            this.isPaginatorRequest = isPaginatorRequest
            getClaimedOffersFromServer()
        } else {
            this.isPaginatorRequest = isPaginatorRequest
            getOffersFromServer()
        }
    }

    private fun getOffersFromServer() {
        val user = user
        if (user != null && user.id != 0) {
            // The token is removed for a missing or id-0 user, so a token from an earlier call is
            // not sent again from the reused map.
            requestParams["token"] = user.requestToken
        } else {
            requestParams.remove("token")
        }

        // Only a paginator request adds the page query: with path "offers" and currentPage 2 the
        // URL ends in "offers?page=2".
        val requestUrl = if (!isPaginatorRequest) {
            ApiClient.baseUrlApi + path
        } else {
            ApiClient.baseUrlApi + path + "?page=" + currentPage
        }
        Log.d("url list ", requestUrl)

        executeRequest {
            val responseOffersMap = offerRepository.getOffersList(requestUrl, requestParams)

            // A missing or zero lastPage becomes 1, so the next request is skipped once
            // currentPage has been increased to 2.
            lastPage = responseOffersMap.paginator?.lastPage ?: 0
            if (lastPage == 0) lastPage = 1

            val data: ResponseOffersMapData? = responseOffersMap.data
            val offers: List<Offer> = data?.offers ?: emptyList()
            val crowdOffers: List<CrowdOffer> = data?.crowdOffers ?: emptyList()

            val offersList = ArrayList<BaseOffer>(offers).apply {
                addAll(crowdOffers)
                // loadItself runs on every new item before the list is sorted and emitted.
                forEach { baseOffer -> baseOffer.loadItself() }
            }

            // On paging, the existing items are put first and the whole list is then sorted again
            // with ListOffersComparator.
            if (!requestParams.containsKey("search") && isPaginatorRequest)
                offersList.addAll(0, this.offers.value)

            offersList.sortWith(ListOffersComparator())

            currentPage++

            this@ClaimedListViewModel.offers.tryEmit(offersList)

            if (offersList.isEmpty())
                okAlertMessage.trySend(AlertMessage(getString(R.string.alert), getString(R.string.no_results)))

        }
    }

    private fun getClaimedOffersFromServer() {
        // This method returns without a request when there is no user, when the id is 0, or when
        // the last page has been passed.
        if (currentPage > lastPage) return

        val user = user ?: return
        if (user.id == 0) return

        executeRequest {
            try {
                val response = getClaimedOffers(user)
                lastPage = response.paginator?.lastPage ?: 0
                if (lastPage == 0) lastPage = 1

                currentPage++

                val offersList = saveClaimedAndSavedOffers(response, user)
                // The earlier pages go first and no sort is done across pages, so each page is
                // ordered only within itself.
                offersList.addAll(0, offers.value)

                offers.tryEmit(offersList)
            } catch (t: Throwable) {
                val (errorMessage, _) = ErrorUtils.getErrorMessages(
                    getApplication(),
                    t
                )

                // A "user_deleted" error shows an alert and posts a force-logout string on the
                // default EventBus. Any other error is rethrown to executeRequest.
                if (errorMessage.contains("user_deleted")) {
                    postErrorAlertMessage(getString(R.string.account_not_available))
                    EventBus.getDefault().post("co.welravex.justnow.FORCE_LOGOUT")
                } else {
                    throw t
                }
            }
        }

    }

    private suspend fun getClaimedOffers(user: User): ResponseClaimedOffers {
        val requestParams = HashMap<String, String>().apply {
            // A new map is built on each call, holding the language params, the token and the
            // current page number.
            ActivityController.putLanguageParams(getApplication(), this)

            this["token"] = user.requestToken
            this["page"] = currentPage.toString()
        }

        return offerRepository.getClaimedOffers(user.id, requestParams)
    }

    private suspend fun saveClaimedAndSavedOffers(
        response: ResponseClaimedOffers,
        user: User
    ): ArrayList<BaseOffer> {
        // A status other than "ok" becomes a Throwable carrying the server message, which the
        // caller's catch block handles.
        if (response.status != "ok") throw Throwable(response.message)

        val claimedOffers = response.data?.claimedOffers ?: emptyList()

        // The list returned by the repository is used instead of the response items.
        val savedClaimedOffers =
            offerRepository.saveClaimedOffers(claimedOffers, user.id, saveQrCodes = true)
        val crowdOffers = response.data?.crowdOffers ?: emptyList()
        // onEach runs loadItself on each crowd offer and returns the same list, which is then
        // stored.
        val transformedCrowdOffers = crowdOffers.onEach { crowdOffer ->
            crowdOffer.loadItself()
        }
        offerRepository.saveCrowdOffers(transformedCrowdOffers)

        return ArrayList<BaseOffer>(savedClaimedOffers).apply {
            addAll(transformedCrowdOffers)
            sortClaimedAndSavedBaseOffers(this)
        }
    }

    private fun sortClaimedAndSavedBaseOffers(baseOffers: ArrayList<BaseOffer>) {
        baseOffers.sortWith { first, second ->
            -when {
                first is Offer && second is Offer -> {
                    first.claimedAt.compareTo(second.claimedAt)
                }
                first is CrowdOffer && second is CrowdOffer -> {
                    first.savedAt.compareTo(second.savedAt)
                }
                first is Offer && second is CrowdOffer -> {
                    first.claimedAt.compareTo(second.savedAt)
                }
                first is CrowdOffer && second is Offer -> {
                    first.savedAt.compareTo(second.claimedAt)
                }
                else -> -1 // unrelated types yield 1 after the negation
            }
        }
    }


    fun markOfferAsClaimedAndValidated(
        claimedOffer: Offer,
        validatedOfferIds: ArrayList<Int>
    ) {
        // The two repository steps are chained on the current list value. On failure the error
        // message is posted and the list stays as it was.
        executeIO {
            try {
                val claimedBaseOffers = offerRepository.markOfferAsClaimed(
                    this@ClaimedListViewModel.offers.value, claimedOffer
                )

                offers.tryEmit(offerRepository.markOfferAsValidated(claimedBaseOffers, validatedOfferIds))
            } catch (t: Throwable) {
                val (errorMessage, _) = ErrorUtils.getErrorMessages(getApplication(), t)
                postErrorAlertMessage(errorMessage)
            }
        }
    }
}
