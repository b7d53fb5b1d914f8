/*
 * Builds the NavDirections this terms-and-disclaimer screen can follow: one action of its own that
 * carries document arguments, plus thin wrappers that pass through to the app-wide actions in
 * NavGraphDirections with the same parameters and defaults. Callers use the companion functions
 * and get back only the NavDirections interface, which a NavController resolves by action id and
 * argument bundle.
 */
package co.welravex.justnow.ui.about

import android.os.Bundle
import androidx.navigation.NavDirections
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import java.io.Serializable

/**
 * The private constructor means no instance is ever made, so every entry point is in the companion
 * object.
 */
class TosDisclaimerChangedFragmentDirections private constructor() {
  /**
   * Being private, this type can only be created through openDisclaimerDocuments, and being a data
   * class, two requests with equal arguments compare equal.
   */
  private data class OpenDisclaimerDocuments(
    public val documentType: String,
    public val documentTypeNext: String? = null,
    public val gdprMustAgree: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.openDisclaimerDocuments

    /**
     * All three keys are written on every call, so documentTypeNext is in the bundle even when it
     * is null, and gdprMustAgree reads false unless set. The key strings must match the argument
     * names the destination reads.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("documentType", this.documentType)
        result.putString("documentTypeNext", this.documentTypeNext)
        result.putBoolean("gdprMustAgree", this.gdprMustAgree)
        return result
      }
  }

  public companion object {
    public fun openDisclaimerDocuments(
      documentType: String,
      documentTypeNext: String? = null,
      gdprMustAgree: Boolean = false
    ): NavDirections = OpenDisclaimerDocuments(documentType, documentTypeNext, gdprMustAgree)

    /**
     * From here on each function only forwards to NavGraphDirections, so these actions behave as
     * they do when launched from any other screen.
     */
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
    ): NavDirections = NavGraphDirections.goToClaimedOffers(fromValidation, shopId,
        validatedOfferIds)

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
