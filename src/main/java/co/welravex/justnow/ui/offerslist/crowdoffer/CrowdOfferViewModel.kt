/*
 * Holds the crowd offer being shown and the logged-in user, and turns report, like, dislike,
 * delete and save actions into repository requests keyed by that offer's id. The offer must be set
 * through setCrowdOffer before any action runs, because each action builds its params from it.
 * Like, dislike and save replace the held offer with the copy the server returns, so the next
 * toggle reads fresh flags. Each outcome is signalled through a one-shot event that the screen
 * observes.
 */
package co.welravex.justnow.ui.offerslist.crowdoffer

import android.app.Application
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.User
import co.welravex.justnow.core.repository.OfferRepository
import co.welravex.justnow.core.repository.UserRepository
import co.welravex.justnow.core.utils.ErrorUtils
import co.welravex.justnow.ui.viewmodel.BaseViewModel
import co.welravex.justnow.ui.viewmodel.SingleChannelEvent
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class CrowdOfferViewModel @Inject constructor(application: Application, private val userRepository: UserRepository, private val offerRepository: OfferRepository) :
    BaseViewModel(application) {

    private var crowdOffer: CrowdOffer? = null
    private var user: User? = null

    val userLoggedIn = SingleChannelEvent<Any>()
    val crowdOfferReported = SingleChannelEvent<Any>()
    val crowdOfferDisliked = SingleChannelEvent<Any>()
    val crowdOfferLiked = SingleChannelEvent<Any>()
    val crowdOfferDeleted = SingleChannelEvent<Any>()
    val crowdOfferSaved = SingleChannelEvent<Any>()

    /**
     * A user whose id is 0 counts as logged out, even though the user object exists.
     */
    fun isUserLoggedIn(): Boolean {
        return user != null && user!!.id != 0
    }

    init {
        loadUser()
    }

    fun loadUser() {
        executeIO {
            // Get user from userRepository
            user = userRepository.getLoggedInUser()
            // Sends only whether the repository returned a user, so a user with id 0 still sends
            // true here.
            userLoggedIn.trySend(user != null)
        }
    }

    fun report(reasonId: Int) {
        val params = hashMapOf(
            "crowd_offer_id" to crowdOffer?.id.toString(),
            "reason_id" to reasonId.toString(),
        )
        executeRequest {
            val response = offerRepository.reportCrowdOffer(params)
            crowdOfferReported.trySend(Any())
            toastMessage.trySend(response.message!!)
        }
    }

    fun dislike() {
        // Toggle rule: if disliked is 0, sends "-1" to dislike; otherwise sends "0" to clear it.
        // With no offer held, it also sends "0".
        val params = hashMapOf(
            "crowd_offer_id" to crowdOffer?.id.toString(),
            "like" to if (crowdOffer != null && crowdOffer!!.disliked == 0) "-1" else "0",
        )
        executeRequest {
            val response = offerRepository.toggleLikeCrowdOffer(params)
            // The server's copy replaces the held offer, so the next dislike or like call computes
            // its toggle from the updated flags.
            crowdOffer = response.data
            crowdOfferDisliked.trySend(Any())
        }
    }

    fun like() {
        // Like mirrors dislike: liked 0 sends "1", otherwise "0" clears it.
        val params = hashMapOf(
            "crowd_offer_id" to crowdOffer?.id.toString(),
            "like" to if (crowdOffer != null && crowdOffer!!.liked == 0) "1" else "0",
        )
        executeRequest {
            val response = offerRepository.toggleLikeCrowdOffer(params)
            crowdOffer = response.data
            crowdOfferLiked.trySend(Any())
        }
    }

    fun delete() {
        // Language is the two-letter language code with a capital first letter, e.g. "En".
        val params = hashMapOf(
            "crowd_offer_id" to crowdOffer?.id.toString(),
            "language" to Locale.getDefault().language.replaceFirstChar { it.uppercase() }
        )
        executeRequest {
            val response = offerRepository.deleteCrowdOffer(params)
            // The deleted event carries the server message and fires only when there is one, so a
            // null message sends no event.
            if (response.message != null) {
                crowdOfferDeleted.trySend(response.message!!)
            }
        }
    }

    fun saveOffer() {
        val params = hashMapOf(
            "crowd_offer_id" to crowdOffer?.id.toString()
        )
        executeRequest {
            try {
                val response = offerRepository.saveCrowdOffer(params)
                val offer = response.data
                // The returned offer goes through loadItself and is then stored through the
                // saveCrowdOffer overload that takes an offer.
                if (offer != null) {
                    offer.loadItself()
                    offerRepository.saveCrowdOffer(offer)
                }
                // Set even when data is null, so the held offer can become null after a save.
                crowdOffer = offer
                crowdOfferSaved.trySend(Any())
            } catch (e: Throwable) {
                val (message, _) = ErrorUtils.getErrorMessages(
                    getApplication(),
                    e
                )
                // The server's error text is matched on "already saved". In that case the local
                // copy is marked saved at the current time and stored.
                if (message.contains("already saved")) {
                    // set saved field to true and update
                    crowdOffer?.let {
                        it.isSaved = true
                        it.savedAt = Date()
                        offerRepository.saveCrowdOffer(it)
                    }
                    // Saved is sent for a repeat save too, as the server holds the offer saved.
                    crowdOfferSaved.trySend(Any())
                } else {
                    // Any other failure is shown as an alert and sends no saved event.
                    postErrorAlertMessage(message)
                }
            }
        }
    }

    fun getCrowdOffer(): CrowdOffer? {
        return crowdOffer
    }

    /**
     * Every action reads this value, so it must be set before like, dislike, report, delete or
     * save.
     */
    fun setCrowdOffer(crowdOffer: CrowdOffer?) {
        this.crowdOffer = crowdOffer
    }

    fun getUser(): User? {
        return user
    }

    fun setUser(user: User?) {
        this.user = user
    }

}
