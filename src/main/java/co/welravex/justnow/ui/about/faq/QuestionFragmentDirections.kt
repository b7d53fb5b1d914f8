/*
 * Gives the question screen shortcuts to destinations shared across the app. Each function passes
 * its arguments unchanged to the NavGraphDirections function of the same name and returns the
 * resulting NavDirections for a NavController to follow. The private constructor leaves the
 * companion object as the only way in.
 */
package co.welravex.justnow.ui.about.faq

import androidx.navigation.NavDirections
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import java.io.Serializable

class QuestionFragmentDirections private constructor() {
  companion object {
    fun openUpdatedGDPR(confirmData: Array<String>): NavDirections =
        NavGraphDirections.openUpdatedGDPR(confirmData)

    fun goToMainFragment(notificationId: String? = null): NavDirections =
        NavGraphDirections.goToMainFragment(notificationId)

    fun goToMap(notificationId: String? = null): NavDirections = NavGraphDirections.goToMap(notificationId)

    fun goToDealsList(): NavDirections = NavGraphDirections.goToDealsList()

    /**
     * Called with no arguments, this passes false, 0 and null, so callers outside validation need
     * not supply a shop or offer ids.
     */
    fun goToClaimedOffers(
        fromValidation: Boolean = false,
        shopId: Int = 0,
        validatedOfferIds: IntArray? = null
    ): NavDirections = NavGraphDirections.goToClaimedOffers(fromValidation, shopId, validatedOfferIds)

    /**
     * requestParams is typed as Serializable, so any serializable value can be handed through to
     * the validate-offer destination.
     */
    fun goToValidateOffer(fromMenu: Boolean = false, requestParams: Serializable? = null): NavDirections =
        NavGraphDirections.goToValidateOffer(fromMenu, requestParams)

    fun gotoAccount(): NavDirections = NavGraphDirections.gotoAccount()

    /**
     * Called with no arguments, this passes false, two nulls and 0 for both reasonId and
     * actionAfterLogin.
     */
    fun goToLogin(
        fromClaimed: Boolean = false,
        offer: Offer? = null,
        crowdOffer: CrowdOffer? = null,
        reasonId: Int = 0,
        actionAfterLogin: Int = 0
    ): NavDirections = NavGraphDirections.goToLogin(fromClaimed, offer, crowdOffer, reasonId, actionAfterLogin)

    fun gotoAbout(): NavDirections = NavGraphDirections.gotoAbout()
  }
}
