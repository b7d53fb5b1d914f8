/*
 * Exposes the navigation actions reachable from the validate-offer screen as factory functions
 * returning NavDirections. All but openValidatedOffers pass their arguments unchanged to
 * NavGraphDirections. openValidatedOffers instead builds a private OpenValidatedOffers, whose
 * action id and argument bundle are defined in this file. The constructor is private, so callers
 * use the companion functions.
 */
package co.welravex.justnow.ui.offerslist.validation

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import java.io.Serializable

class ValidateOfferFragmentDirections private constructor() {
  /**
   * As a data class, its equality compares validatedOfferIds by array reference, not by contents.
   * Two instances holding equal but distinct arrays are therefore unequal.
   */
  private data class OpenValidatedOffers(
    val fromValidation: Boolean = false,
    val shopId: Int = 0,
    val validatedOfferIds: IntArray? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.openValidatedOffers

    @SuppressWarnings("CheckResult")
    override fun getArguments(): Bundle {
        // Every key is written on each call, including a null validatedOfferIds, so all three keys
        // are present in the result. When a caller passes nothing, the stored values are false, 0
        // and null.
        val result = Bundle()
        result.putBoolean("fromValidation", this.fromValidation)
        result.putInt("shopId", this.shopId)
        result.putIntArray("validatedOfferIds", this.validatedOfferIds)
        return result
      }
  }

  companion object {
    @CheckResult
    fun openUpdatedGDPR(confirmData: Array<String>): NavDirections =
        NavGraphDirections.openUpdatedGDPR(confirmData)

    @CheckResult
    fun goToMainFragment(notificationId: String? = null): NavDirections =
        NavGraphDirections.goToMainFragment(notificationId)

    @CheckResult
    fun gotoAbout(): NavDirections = NavGraphDirections.gotoAbout()

    @CheckResult
    fun goToDealsList(): NavDirections = NavGraphDirections.goToDealsList()

    /**
     * This takes the same three parameters as openValidatedOffers, but it resolves to the action
     * defined in NavGraphDirections, not to R.id.openValidatedOffers.
     */
    @CheckResult
    fun goToClaimedOffers(
      fromValidation: Boolean = false,
      shopId: Int = 0,
      validatedOfferIds: IntArray? = null
    ): NavDirections = NavGraphDirections.goToClaimedOffers(fromValidation, shopId, validatedOfferIds)

    @CheckResult
    fun goToValidateOffer(
      fromMenu: Boolean = false,
      requestParams: Serializable? = null
    ): NavDirections = NavGraphDirections.goToValidateOffer(fromMenu, requestParams)

    @CheckResult
    fun gotoAccount(): NavDirections = NavGraphDirections.gotoAccount()

    @CheckResult
    fun goToLogin(
      fromClaimed: Boolean = false,
      offer: Offer? = null,
      crowdOffer: CrowdOffer? = null,
      reasonId: Int = 0,
      actionAfterLogin: Int = 0
    ): NavDirections = NavGraphDirections.goToLogin(fromClaimed, offer, crowdOffer, reasonId, actionAfterLogin)

    /**
     * This is the only factory here that does not go through NavGraphDirections. Its action id
     * therefore comes from OpenValidatedOffers.getActionId.
     */
    @CheckResult
    fun openValidatedOffers(
      fromValidation: Boolean = false,
      shopId: Int = 0,
      validatedOfferIds: IntArray? = null
    ): NavDirections = OpenValidatedOffers(fromValidation, shopId, validatedOfferIds)

    @CheckResult
    fun goToMap(notificationId: String? = null): NavDirections =
        NavGraphDirections.goToMap(notificationId)
  }
}
