/*
 * Claims the current offer for the logged-in user and reports each outcome to the screen through
 * payload-free one-shot event channels. The user is loaded once when the view model is created.
 * claimOffer loads the user again inside the request, sends one unit with language parameters and
 * the user token, then updates the in-memory offer or routes the failure. A server message
 * containing "already been claimed" counts as a claim on both the response path and the exception
 * path, and both update the offer the same way. The caller must set offer before calling
 * claimOffer, or the call does nothing.
 */
package co.welravex.justnow.ui.offerslist.offer

import android.app.Application
import android.util.Log

import co.welravex.justnow.R
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.core.model.User
import co.welravex.justnow.core.repository.OfferRepository
import co.welravex.justnow.core.repository.UserRepository
import co.welravex.justnow.core.response.ResponseClaimOffer
import co.welravex.justnow.core.utils.ActivityController
import co.welravex.justnow.core.utils.ErrorUtils
import co.welravex.justnow.ui.viewmodel.BaseViewModel
import co.welravex.justnow.ui.viewmodel.SingleChannelEvent

import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap

import java.util.Date

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import retrofit2.HttpException
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class OfferViewModel @Inject constructor(
    application: Application,
    private val userRepository: UserRepository,
    private val offerRepository: OfferRepository
) : BaseViewModel(application) {
    /**
     * Each channel sends Any() only as a signal, with no data.
     */
    val userLoaded = SingleChannelEvent<Any>()
    val offerNotAvailableAnymore = SingleChannelEvent<Any>()
    val offerClaimed = SingleChannelEvent<Any>()
    val showValidation = SingleChannelEvent<Any>()
    val onClaimAlert = SingleChannelEvent<Any>()

    /**
     * A claim writes isClaimed, claimedAt and sometimes validated directly onto this object.
     */
    var offer: Offer? = null
    var user: User? = null

    init {
        loadUser()
    }

    fun loadUser() {
        executeIO {
            val user = userRepository.getLoggedInUser()

            this.user = user
            // Fires even when no user is logged in, so observers should check isUserLoggedIn
            // afterwards.
            userLoaded.trySend(Any())
        }
    }

    fun isUserLoggedIn(): Boolean {
        return user != null
    }

    fun claimOffer() {
        val offer = offer ?: return
        val requestParams: HashMap<String, String> = hashMapOf(
            "units" to "1"
        )
        ActivityController.putLanguageParams(getApplication<Application>(), requestParams)

        executeRequest {
            try {
                // If no user is logged in, the request ends with no event and no alert.
                val user = userRepository.getLoggedInUser() ?: return@executeRequest
                this.user = user

                requestParams["token"] = user.requestToken
                val data = offerRepository.claimOffer(offer.id, requestParams)
                claimedSuccessful(data)
            } catch (e: Throwable) {
                // 404 means the offer has been removed on the server side
                if (e is HttpException && e.code() == 404) {
                    // A 404 gets its own message and event, and skips the message-text checks
                    // below.
                    postErrorAlertMessage(getString(R.string.offer_not_available_anymore))
                    offerNotAvailableAnymore.trySend(Any())
                } else {
                    // Only the alert text of the returned pair is used, for the substring checks.
                    val (alertMessage, _) = ErrorUtils.getErrorMessages(
                        getApplication<Application>(),
                        e
                    )
                    checkAlreadyBeenClaimed(alertMessage)
                }
            }
        }
    }

    private suspend fun claimedSuccessful(data: ResponseClaimOffer) {
        // A non-"ok" status comes back as a normal response. Only "already been claimed" messages
        // are acted on, and any other message is dropped without an alert.
        if (data.status != "ok") {

            var message = ""
            // The message may be a map, a string or another type, and anything that is not a
            // string is turned into JSON so the substring checks work on text.
            if (data.message is LinkedTreeMap<*, *>) {
                message = Gson().toJson(data.message as LinkedTreeMap<*, *>)
            } else if (data.message is String) {
                message = (data.message as? String)!!
            } else {
                message = Gson().toJson(data.message)
            }

            if (message.contains("already been claimed")) {
                postOkAlertMessage(getString(R.string.alert), getString(R.string.already_claimed))
                offer?.isClaimed = true
                offer?.claimedAt = Date()
                // A message that also mentions "validated" marks the offer as validated.
                if (message.contains("validated")) {
                    offer?.validated = 1
                }
                offerClaimed.trySend(Any())
            }
            return
        }

        offer?.isClaimed = true
        offer?.claimedAt = Date()
        Log.d("claim status ", "ok")

        offerClaimed.trySend(Any())
        onClaimAlert.trySend(Any())


        // Shops that need validation store the returned QR snapshot when present, log the claim
        // event and show validation. Other shops only show a toast.
        if (offer?.shop?.requiresValidation == 1) {
            data.claimedOffer?.snapshot?.let {
                offerRepository.saveOfferShopQRCode(it)
            }

            AppEventsLogger.newLogger(getApplication<Application>()).logEvent("ClaimedAnOffer")

            showValidation.trySend(Any())
        } else {
            toastMessage.trySend(getString(R.string.claimed_succ) + "!")
        }
    }

    /**
     * Matches substrings of the error text. "already been claimed" copies the success path's state
     * change, "user_deleted" posts the logout string on the default EventBus, and any other text
     * is shown as it is.
     */
    private fun checkAlreadyBeenClaimed(message: String) {
        if (message.contains("already been claimed")) {
            postOkAlertMessage(getString(R.string.alert), getString(R.string.already_claimed))
            offer?.isClaimed = true
            offer?.claimedAt = Date()
            if (message.contains("validated")) {
                offer?.validated = 1
            }
            offerClaimed.trySend(Any())
        } else if (message.contains("user_deleted")) {
            postErrorAlertMessage(getString(R.string.account_not_available))
            EventBus.getDefault().post("co.welravex.justnow.FORCE_LOGOUT")
        } else {
            postErrorAlertMessage(message)
        }
    }
}
