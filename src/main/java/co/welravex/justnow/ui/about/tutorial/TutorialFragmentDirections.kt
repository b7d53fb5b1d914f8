/*
 * Provides the navigation actions reachable from the tutorial screen. Each factory forwards its
 * arguments unchanged to the matching NavGraphDirections function, so the action ids and argument
 * bundles come from those graph-wide definitions. Callers use only the companion functions and get
 * back a NavDirections.
 */
package co.welravex.justnow.ui.about.tutorial

import androidx.navigation.NavDirections
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class TutorialFragmentDirections private constructor() {
  companion object {
    public fun openUpdatedGDPR(confirmData: Array<String>): NavDirections =
        NavGraphDirections.openUpdatedGDPR(confirmData)

    public fun goToMainFragment(notificationId: String? = null): NavDirections =
        NavGraphDirections.goToMainFragment(notificationId)

    public fun goToMap(notificationId: String? = null): NavDirections =
        NavGraphDirections.goToMap(notificationId)

    public fun goToDealsList(): NavDirections = NavGraphDirections.goToDealsList()

    /**
     * Calling with no arguments yields fromValidation false, shopId 0 and no validated offer ids.
     */
    public fun goToClaimedOffers(
      fromValidation: Boolean = false,
      shopId: Int = 0,
      validatedOfferIds: IntArray? = null
    ): NavDirections = NavGraphDirections.goToClaimedOffers(fromValidation, shopId, validatedOfferIds)

    public fun goToValidateOffer(fromMenu: Boolean = false, requestParams: Serializable? = null):
        NavDirections = NavGraphDirections.goToValidateOffer(fromMenu, requestParams)

    public fun gotoAccount(): NavDirections = NavGraphDirections.gotoAccount()

    /**
     * With no arguments this opens login with no offer or crowd offer, and reasonId and
     * actionAfterLogin both 0.
     */
    public fun goToLogin(
      fromClaimed: Boolean = false,
      offer: Offer? = null,
      crowdOffer: CrowdOffer? = null,
      reasonId: Int = 0,
      actionAfterLogin: Int = 0
    ): NavDirections = NavGraphDirections.goToLogin(fromClaimed, offer, crowdOffer, reasonId,
        actionAfterLogin)

    public fun gotoAbout(): NavDirections = NavGraphDirections.gotoAbout()
  }
}
