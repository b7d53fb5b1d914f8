/*
 * Builds the NavDirections objects used to leave the register screen. Two actions belong to this
 * screen and carry their arguments in their own Bundle, while every other factory forwards to
 * NavGraphDirections. The constructor and both action classes are private, so callers only ever
 * receive the NavDirections interface from the companion factories.
 */
package co.welravex.justnow.ui.user.register

import android.os.Bundle
import androidx.navigation.NavDirections
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import java.io.Serializable

class RegisterFragmentDirections private constructor() {
  /**
   * Pairs the openDisclaimer action with its three arguments. getArguments writes them under keys
   * equal to the property names, which the destination must use when reading them. A null
   * documentTypeNext is still put into the Bundle, as a null string.
   */
  private data class OpenDisclaimer(
    public val documentType: String,
    public val documentTypeNext: String? = null,
    public val gdprMustAgree: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.openDisclaimer

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("documentType", this.documentType)
        result.putString("documentTypeNext", this.documentTypeNext)
        result.putBoolean("gdprMustAgree", this.gdprMustAgree)
        return result
      }
  }

  /**
   * Carries one string array for the confirmGDPRFirstTime action, stored in the Bundle under the
   * key confirmData.
   */
  private data class ConfirmGDPRFirstTime(
    public val confirmData: Array<String>
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.confirmGDPRFirstTime

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putStringArray("confirmData", this.confirmData)
        return result
      }
  }

  /**
   * The factories keep the action's default argument values. For example, openDisclaimer("x")
   * yields documentTypeNext null and gdprMustAgree false.
   */
  public companion object {
    public fun openDisclaimer(
      documentType: String,
      documentTypeNext: String? = null,
      gdprMustAgree: Boolean = false
    ): NavDirections = OpenDisclaimer(documentType, documentTypeNext, gdprMustAgree)

    public fun confirmGDPRFirstTime(confirmData: Array<String>): NavDirections =
        ConfirmGDPRFirstTime(confirmData)

    /**
     * From here down, each factory delegates to the matching global action in NavGraphDirections
     * with the same parameters and defaults, so this screen declares no classes of its own for
     * them.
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
