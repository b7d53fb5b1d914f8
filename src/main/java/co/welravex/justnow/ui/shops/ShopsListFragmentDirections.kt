/*
 * Builds the navigation actions offered by the shop list screen, each returned as a NavDirections
 * for a NavController to follow. Only the shop-deals action is defined locally, and every other
 * factory passes its arguments unchanged to the matching graph-wide action in NavGraphDirections.
 * The private constructor leaves the companion functions as the only entry point.
 */
package co.welravex.justnow.ui.shops

import android.os.Bundle

import androidx.navigation.NavDirections

import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer

import java.io.Serializable

class ShopsListFragmentDirections private constructor() {
  /**
   * Holds the three shop-deals arguments and turns them into the destination's argument Bundle.
   * With all defaults, openShopDealsList() yields fromValidation false, shopId 0 and no validated
   * ids.
   */
  private data class OpenShopDealsList(
    val fromValidation: Boolean = false,
    val shopId: Int = 0,
    val validatedOfferIds: IntArray? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.openShopDealsList

    /**
     * A new Bundle is built on every call, so a caller editing the returned Bundle does not change
     * this object's fields.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("fromValidation", this.fromValidation)
      result.putInt("shopId", this.shopId)
      // A null array is still written, as a null entry under "validatedOfferIds", rather than left
      // out.
      result.putIntArray("validatedOfferIds", this.validatedOfferIds)
      return result
    }
  }

  companion object {
    fun openUpdatedGDPR(confirmData: Array<String>): NavDirections =
        NavGraphDirections.openUpdatedGDPR(confirmData)

    fun openShopDealsList(
      fromValidation: Boolean = false,
      shopId: Int = 0,
      validatedOfferIds: IntArray? = null
    ): NavDirections = OpenShopDealsList(fromValidation, shopId, validatedOfferIds)

    fun goToMainFragment(notificationId: String? = null): NavDirections =
        NavGraphDirections.goToMainFragment(notificationId)

    fun goToMap(notificationId: String? = null): NavDirections =
        NavGraphDirections.goToMap(notificationId)

    fun goToDealsList(): NavDirections = NavGraphDirections.goToDealsList()

    /**
     * Takes the same argument set as openShopDealsList but goes to the graph-wide claimed-offers
     * action instead.
     */
    fun goToClaimedOffers(
      fromValidation: Boolean = false,
      shopId: Int = 0,
      validatedOfferIds: IntArray? = null
    ): NavDirections = NavGraphDirections.goToClaimedOffers(fromValidation, shopId,
        validatedOfferIds)

    fun goToValidateOffer(fromMenu: Boolean = false, requestParams: Serializable? = null): NavDirections =
        NavGraphDirections.goToValidateOffer(fromMenu, requestParams)

    fun gotoAccount(): NavDirections = NavGraphDirections.gotoAccount()

    fun goToLogin(
      fromClaimed: Boolean = false,
      offer: Offer? = null,
      crowdOffer: CrowdOffer? = null,
      reasonId: Int = 0,
      actionAfterLogin: Int = 0
    ): NavDirections = NavGraphDirections.goToLogin(fromClaimed, offer, crowdOffer, reasonId,
        actionAfterLogin)

    fun gotoAbout(): NavDirections = NavGraphDirections.gotoAbout()
  }
}
