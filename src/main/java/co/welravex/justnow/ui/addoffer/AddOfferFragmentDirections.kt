/*
 * Provides the navigation actions reachable from the add-offer screen. selectCategory is the only
 * action defined locally: it carries the currently chosen category id to the category picker.
 * Every other factory forwards its arguments unchanged to NavGraphDirections. Callers get back a
 * NavDirections, which holds the action id and the argument bundle.
 */
package co.welravex.justnow.ui.addoffer

import android.os.Bundle
import androidx.navigation.NavDirections
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import java.io.Serializable

class AddOfferFragmentDirections private constructor() {
  /**
   * Kept private so callers reach it only through selectCategory. As a data class, two instances
   * with the same id compare equal.
   */
  private data class SelectCategory(
    val selectedCategoryId: Int
  ) : NavDirections {
    /**
     * Navigation uses this id to find the action that leads to the category destination.
     */
    override fun getActionId(): Int = R.id.selectCategory

    /**
     * Builds a new bundle on each call. For example, selectCategory(7) yields a bundle holding
     * selectedCategoryId = 7, and the destination reads it back under that key.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("selectedCategoryId", this.selectedCategoryId)
        return result
      }
  }

  companion object {
    /**
     * Returns the interface type, so the private class stays hidden.
     */
    public fun selectCategory(selectedCategoryId: Int): NavDirections =
        SelectCategory(selectedCategoryId)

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
      validatedOfferIds: IntArray? = null
    ): NavDirections = NavGraphDirections.goToClaimedOffers(fromValidation, shopId, validatedOfferIds)

    public fun goToValidateOffer(fromMenu: Boolean = false, requestParams: Serializable? = null):
        NavDirections = NavGraphDirections.goToValidateOffer(fromMenu, requestParams)

    public fun gotoAccount(): NavDirections = NavGraphDirections.gotoAccount()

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
