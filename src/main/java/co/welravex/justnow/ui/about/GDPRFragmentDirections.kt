/*
 * Builds the navigation requests that leave the GDPR screen. Two private data classes hold a
 * document type, an optional next document type and a must-agree flag, and write them into a
 * Bundle when navigation asks for arguments. The companion object is the only way to create them,
 * because the outer constructor and both classes are private. Its other factories pass the call
 * straight to NavGraphDirections. A caller hands the returned object to a NavController, which
 * uses getActionId to pick the action and getArguments for the destination's inputs.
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
 * The private constructor means this class is never instantiated; callers use only the companion
 * object.
 */
class GDPRFragmentDirections private constructor() {
  /**
   * As a data class it gets equals and hashCode over all three arguments, so two requests with the
   * same values compare equal.
   */
  private data class OpenGDPRDocument(
    public val documentType: String,
    public val documentTypeNext: String? = null,
    public val gdprMustAgree: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.openGDPRDocument

    /**
     * Each call builds a new Bundle under the keys that TosDisclaimerChangedFragmentArgs reads. A
     * null documentTypeNext is still stored, so the key is present with a null value.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("documentType", this.documentType)
        result.putString("documentTypeNext", this.documentTypeNext)
        result.putBoolean("gdprMustAgree", this.gdprMustAgree)
        return result
      }
  }

  /**
   * This has the same arguments and Bundle layout as OpenGDPRDocument. Only the action id differs,
   * so navigation follows a different action.
   */
  private data class OpenTos(
    public val documentType: String,
    public val documentTypeNext: String? = null,
    public val gdprMustAgree: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.openTos

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("documentType", this.documentType)
        result.putString("documentTypeNext", this.documentTypeNext)
        result.putBoolean("gdprMustAgree", this.gdprMustAgree)
        return result
      }
  }

  public companion object {
    /**
     * These defaults match what the Args class uses when a key is absent: no next document, and
     * gdprMustAgree false.
     */
    public fun openGDPRDocument(
      documentType: String,
      documentTypeNext: String? = null,
      gdprMustAgree: Boolean = false
    ): NavDirections = OpenGDPRDocument(documentType, documentTypeNext, gdprMustAgree)

    public fun openTos(
      documentType: String,
      documentTypeNext: String? = null,
      gdprMustAgree: Boolean = false
    ): NavDirections = OpenTos(documentType, documentTypeNext, gdprMustAgree)

    /**
     * The remaining factories expose NavGraphDirections actions under this class and add no
     * arguments of their own.
     */
    public fun openUpdatedGDPR(confirmData: Array<String>): NavDirections =
        NavGraphDirections.openUpdatedGDPR(confirmData)

    public fun goToMainFragment(notificationId: String? = null): NavDirections =
        NavGraphDirections.goToMainFragment(notificationId)

    public fun goToMap(notificationId: String? = null): NavDirections = NavGraphDirections.goToMap(notificationId)

    public fun goToDealsList(): NavDirections = NavGraphDirections.goToDealsList()

    public fun goToClaimedOffers(
      fromValidation: Boolean = false,
      shopId: Int = 0,
      validatedOfferIds: IntArray? = null
    ): NavDirections = NavGraphDirections.goToClaimedOffers(fromValidation, shopId, validatedOfferIds)

    public fun goToValidateOffer(fromMenu: Boolean = false, requestParams: Serializable? = null):
        NavDirections = NavGraphDirections.goToValidateOffer(fromMenu, requestParams)

    public fun gotoAccount(): NavDirections = NavGraphDirections.gotoAccount()

    /**
     * All five parameters are forwarded in the same order. reasonId and actionAfterLogin default
     * to 0.
     */
    public fun goToLogin(
      fromClaimed: Boolean = false,
      offer: Offer? = null,
      crowdOffer: CrowdOffer? = null,
      reasonId: Int = 0,
      actionAfterLogin: Int = 0
    ): NavDirections = NavGraphDirections.goToLogin(fromClaimed, offer, crowdOffer, reasonId, actionAfterLogin)

    public fun gotoAbout(): NavDirections = NavGraphDirections.gotoAbout()
  }
}
