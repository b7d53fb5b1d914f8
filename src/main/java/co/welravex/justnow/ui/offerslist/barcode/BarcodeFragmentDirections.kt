/*
 * Lists the navigation actions offered from the barcode screen. Each one forwards its arguments
 * unchanged to the NavGraphDirections factory of the same name and returns the NavDirections that
 * factory builds. The default values declared here are separate from those on the graph side, so
 * changing one does not change the other.
 */
package co.welravex.justnow.ui.offerslist.barcode

import androidx.navigation.NavDirections
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import java.io.Serializable

/**
 * The private constructor means callers can only use the companion functions and can never create
 * an instance.
 */
class BarcodeFragmentDirections private constructor() {
  public companion object {
    public fun openUpdatedGDPR(confirmData: Array<String>): NavDirections =
        NavGraphDirections.openUpdatedGDPR(confirmData)

    public fun goToMainFragment(notificationId: String? = null): NavDirections =
        NavGraphDirections.goToMainFragment(notificationId)

    public fun goToMap(notificationId: String? = null): NavDirections =
        NavGraphDirections.goToMap(notificationId)

    public fun goToDealsList(): NavDirections = NavGraphDirections.goToDealsList()

    public fun goToClaimedOffers(
      fromValidation: Boolean = false,
      shopId: Int = 0,
      validatedOfferIds: IntArray? = null,
    ): NavDirections = NavGraphDirections.goToClaimedOffers(fromValidation, shopId, validatedOfferIds)

    public fun goToValidateOffer(fromMenu: Boolean = false, requestParams: Serializable? = null):
        NavDirections = NavGraphDirections.goToValidateOffer(fromMenu, requestParams)

    public fun gotoAccount(): NavDirections = NavGraphDirections.gotoAccount()

    /**
     * All five arguments are passed through in declaration order, and the defaults let a caller
     * supply only the ones it needs.
     */
    public fun goToLogin(
      fromClaimed: Boolean = false,
      offer: Offer? = null,
      crowdOffer: CrowdOffer? = null,
      reasonId: Int = 0,
      actionAfterLogin: Int = 0,
    ): NavDirections = NavGraphDirections.goToLogin(fromClaimed, offer, crowdOffer, reasonId, actionAfterLogin)

    public fun gotoAbout(): NavDirections = NavGraphDirections.gotoAbout()
  }
}
