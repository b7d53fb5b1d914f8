/*
 * Validates a scanned QR code for the logged-in user and marks that user's claimed offers as
 * validated, either through the server or, when offline, in local storage. validateQRCode looks
 * the code up locally first and hands a hit to validateFoundQRCode. That method checks the shop
 * and an optional location rule, then either goes to validateServerQRCode or records the
 * validation locally. The server path fetches every claimed-offer page before storing the
 * validated offer ids. Success is signalled once through validationSuccessful and failures through
 * error alerts, while validatedShopId and validatedOfferIds keep the latest result.
 */
package co.welravex.justnow.ui.offerslist.validation

import android.app.Application
import android.location.Location

import co.welravex.justnow.R
import co.welravex.justnow.core.model.ClaimedOffer
import co.welravex.justnow.core.model.QRCode
import co.welravex.justnow.core.model.User
import co.welravex.justnow.core.model.ValidatedOffer
import co.welravex.justnow.core.repository.OfferRepository
import co.welravex.justnow.core.repository.QrCodeRepository
import co.welravex.justnow.core.repository.ShopRepository
import co.welravex.justnow.core.repository.UserRepository
import co.welravex.justnow.core.utils.ErrorUtils
import co.welravex.justnow.core.utils.NetworkUtils
import co.welravex.justnow.core.utils.SharedPrefUtils
import co.welravex.justnow.ui.viewmodel.BaseViewModel
import co.welravex.justnow.ui.viewmodel.SingleChannelEvent

import java.util.Date

import javax.inject.Inject

import kotlin.math.abs

import kotlinx.coroutines.flow.MutableStateFlow

import org.greenrobot.eventbus.EventBus
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ValidateOfferViewModel @Inject constructor(
    application: Application,
    private val userRepository: UserRepository,
    private val qrCodeRepository: QrCodeRepository,
    private val offerRepository: OfferRepository,
    private val shopRepository: ShopRepository
) : BaseViewModel(application) {

    var validatedShopId: Int = 0
        private set
    /**
     * Starts as an empty User and is replaced from an IO call launched in init, so a scan handled
     * before that call completes uses the empty user's id and requestToken.
     */
    var user = MutableStateFlow(User())
    val validationSuccessful = SingleChannelEvent<Any>()
    var validatedOfferIds: List<Int> = emptyList()
        private set
    /**
     * Holds the server's validated offers from the latest response and is cleared and refilled on
     * each one.
     */
    private val validatedOffers = ArrayList<ValidatedOffer>()

    init {
        loadUser()
    }

    private fun loadUser() {
        executeIO { user.tryEmit(userRepository.getLoggedInUser() ?: User()) }
    }

    fun validateQRCode(location: Location?, barcodeFromScan: String) = executeRequest {

        // Any throwable from the lookup, including the not-found exception, sends the raw scan to
        // the server when the network is up; offline it only shows a scan error.
        try {
            val qrCode = (qrCodeRepository.getQRCodeByQRCode(barcodeFromScan) ?: throw Exception("QRCode couldn't be found!"))

            validateFoundQRCode(location, qrCode)
        } catch (e: Throwable) {
            if (NetworkUtils.isNetworkAvailable(getApplication())) {
                validateServerQRCode(qrCode = barcodeFromScan)
            } else {
                postErrorAlertMessage(getString(R.string.qrcode_could_not_be_scanned))
            }
        }
    }

    /**
     * Runs in its own request, separate from the one in validateQRCode.
     */
    private fun validateFoundQRCode(location: Location?, qrCode: QRCode) = executeRequest {
        // Validate locally
        // A shop missing locally falls back to the server, as a code missing locally does.
        val shop = shopRepository.getShopById(qrCode.shopId)
            ?: return@executeRequest if (NetworkUtils.isNetworkAvailable(getApplication())) {
                validateServerQRCode(qrCode.qrCode)
            } else {
                postErrorAlertMessage(getString(R.string.qrcode_could_not_be_scanned))
            }

        // Set before the location check, so a failed check still leaves this shop's id here.
        validatedShopId = shop.id

        // Check location
        if (SharedPrefUtils.getInstance(getApplication()).getBoolean("validation_needs_location")) {
            // Each coordinate must lie within 0.003 degrees of the shop's. For example, shop lat
            // 48.100 with device 48.1025 passes (diff 0.0025), but 48.104 fails. A null location
            // always fails while the preference is on.
            if (location == null || !(abs(shop.lat - location.latitude) <= .003) || !(abs(
                    shop.lng - location.longitude
                ) <= .003)
            ) {
                postErrorAlertMessage(getString(R.string.must_be_inside_shop))
                return@executeRequest
            }
        }

        // Sync with server
        if (NetworkUtils.isNetworkAvailable(getApplication())) {
            validateServerQRCode(qrCode.qrCode)
        } else {
            // Offline path: the code is stamped and flagged needsValidation, and this shop's
            // claimed offers for the user are marked validated with no server call.
            qrCode.validatedAt = Date()
            qrCode.needsValidation = true
            qrCodeRepository.updateQrCode(qrCode)

            // set offers to validated in database
            validatedOfferIds = offerRepository.setOffersClaimedAsValidated(shop, user.value.id)

            validationSuccessful.trySend(Any())
        }
    }

    private fun validateServerQRCode(qrCode: String) {
        // Seconds since the epoch, truncated to Int and taken before the request is launched.
        val timestamp = (Date().time / 1000).toInt()
        executeRequest {
            try {
                // A null response leaves validatedShopId and validatedOffers as an earlier
                // validation left them, and the offer update below still runs with those values.
                qrCodeRepository.validateQrCode(qrCode, timestamp)?.let {
                    it.shop?.id?.let { shopId -> validatedShopId = shopId }
                    validatedOffers.clear()
                    it.validatedOffers?.let { offers -> validatedOffers.addAll(offers) }
                }

                // load claimed offers
                val allClaimedOffers = getClaimedOffersByPage(
                    page = 1
                )

                // update used offers to validated and cache validated offer ids
                validatedOfferIds = offerRepository.updateValidatedOffers(qrCode, validatedOffers, allClaimedOffers)

                validationSuccessful.trySend(Any())
            } catch (e: Throwable) {
                ErrorUtils.getErrorMessages(getApplication(), e).let { (message, _) ->
                    if (message.contains("user_deleted")) {
                        postErrorAlertMessage(getString(R.string.account_not_available))
                        EventBus.getDefault().post("co.welravex.justnow.FORCE_LOGOUT")

                    } else {
                        postErrorAlertMessage(message)
                    }
                }
            }
        }
    }

    private suspend fun getClaimedOffersByPage(page: Int): List<ClaimedOffer> {
        val currentUser = user.value
        return offerRepository.getClaimedOffers(
            currentUser.id,
            hashMapOf(
                "page" to page.toString(),
                "token" to currentUser.requestToken
            )
        ).let { paginatedClaimedOffers ->
            val paginator = paginatedClaimedOffers.paginator ?: return listOf()
            // Recursion continues from page to page and stops once currentPage reaches
            // lastPage. Each deeper page's offers are appended to the caller's list. A response
            // without a paginator yields an empty list.
            return if (paginator.currentPage >= paginator.lastPage) {
                paginatedClaimedOffers.data?.claimedOffers ?: listOf()
            } else {
                (paginatedClaimedOffers.data?.claimedOffers)?.apply {
                    // With lastPage 3, page 2's list already holds page 3, so page 1 ends with
                    // pages 1 to 3 in order.
                    addAll(getClaimedOffersByPage(paginator.currentPage + 1))
                }
            } ?: listOf()
        }
    }
}
