/*
 * Navigation shortcuts used by the filter screen. Every function passes its arguments unchanged to
 * the same-named function on NavGraphDirections and returns the NavDirections it gives back.
 * Because the constructor is private, the companion functions are the only way in. Defaults of
 * null, false and 0 let callers leave out arguments they don't need.
 */
package co.welravex.justnow.ui.mainscreen.filter

import androidx.navigation.NavDirections
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import java.io.Serializable

class FilterFragmentDirections private constructor() {
  companion object {
    fun openUpdatedGDPR(confirmData: Array<String>): NavDirections =
        NavGraphDirections.openUpdatedGDPR(confirmData)

    fun goToMainFragment(notificationId: String? = null): NavDirections =
        NavGraphDirections.goToMainFragment(notificationId)

    fun goToMap(notificationId: String? = null): NavDirections =
            NavGraphDirections.goToMap(notificationId)

    fun goToDealsList(): NavDirections = NavGraphDirections.goToDealsList()

    /**
     * Called with no arguments, this forwards fromValidation false, shopId 0 and validatedOfferIds
     * null.
     */
    fun goToClaimedOffers(fromValidation: Boolean = false, shopId: Int = 0, validatedOfferIds: IntArray? = null): NavDirections =
        NavGraphDirections.goToClaimedOffers(fromValidation, shopId, validatedOfferIds)

    fun goToValidateOffer(fromMenu: Boolean = false, requestParams: Serializable? = null): NavDirections =
        NavGraphDirections.goToValidateOffer(fromMenu, requestParams)

    fun gotoAccount(): NavDirections = NavGraphDirections.gotoAccount()

    /**
     * Every argument is optional and is forwarded in the order given, so an Offer and a CrowdOffer
     * can both be passed, or neither.
     */
    fun goToLogin(
        fromClaimed: Boolean = false,
        offer: Offer? = null,
        crowdOffer: CrowdOffer? = null,
        reasonId: Int = 0,
        actionAfterLogin: Int = 0
    ): NavDirections =
        NavGraphDirections.goToLogin(
            fromClaimed,
            offer,
            crowdOffer,
            reasonId,
            actionAfterLogin
        )

    fun gotoAbout(): NavDirections = NavGraphDirections.gotoAbout()
  }
}
