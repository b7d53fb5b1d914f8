/*
 * Builds the navigation actions available from the offer screen, each as a NavDirections object
 * that pairs a navigation action id with a Bundle of arguments. Three private data classes cover
 * the actions local to this screen, and each fills its Bundle only when getArguments is called.
 * The companion object is the way in: it creates those classes and forwards the global actions to
 * NavGraphDirections. Bundle keys are the string literals written here, so a receiving screen must
 * read exactly these names.
 */
package co.welravex.justnow.ui.offerslist.offer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the entry point, and no instance of this
 * class is created here.
 */
class OfferFragmentDirections private constructor() {
  /**
   * Carries the offer being claimed into the login step. As a data class, two directions with
   * equal arguments compare equal.
   */
  private data class LoginThenClaimOffer(
    val fromClaimed: Boolean = false,
    val offer: Offer? = null,
    val crowdOffer: CrowdOffer? = null,
    val reasonId: Int = 0,
    val actionAfterLogin: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.loginThenClaimOffer

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("fromClaimed", this.fromClaimed)
      // Chooses how to store offer by checking at runtime which interface Offer implements, trying
      // Parcelable first. If Offer implements neither, no "offer" key is written at all.
      if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
        result.putParcelable("offer", this.offer as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
        result.putSerializable("offer", this.offer as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(CrowdOffer::class.java)) {
        result.putParcelable("crowdOffer", this.crowdOffer as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(CrowdOffer::class.java)) {
        result.putSerializable("crowdOffer", this.crowdOffer as Serializable?)
      }
      // reasonId and actionAfterLogin are written even at their default of 0, so the receiver
      // always finds both keys.
      result.putInt("reasonId", this.reasonId)
      result.putInt("actionAfterLogin", this.actionAfterLogin)
      return result
    }
  }

  private data class ActionOfferFragmentToValidateOfferFragment(
    val fromMenu: Boolean = false,
    val requestParams: Serializable? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerFragment_to_validateOfferFragment

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("fromMenu", this.fromMenu)
      // Parcelable is not a supertype of Serializable, so this check is false. The next check
      // compares the type with itself and holds, so requestParams is stored with putSerializable,
      // null included.
      if (Parcelable::class.java.isAssignableFrom(Serializable::class.java)) {
        result.putParcelable("requestParams", this.requestParams as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Serializable::class.java)) {
        result.putSerializable("requestParams", this.requestParams as Serializable?)
      }
      return result
    }
  }

  /**
   * Unlike the other actions, byteArray has no default and is non-null, so openBarcode must always
   * be given a value.
   */
  private data class OpenBarcode(
    val byteArray: Serializable
  ) : NavDirections {
    override fun getActionId(): Int = R.id.openBarcode

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // This follows the same dispatch as above: the second check holds for Serializable, so the
      // value goes through putSerializable and the throw branch is not reached.
      if (Parcelable::class.java.isAssignableFrom(Serializable::class.java)) {
        result.putParcelable("byteArray", this.byteArray as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Serializable::class.java)) {
        result.putSerializable("byteArray", this.byteArray as Serializable)
      } else {
        throw UnsupportedOperationException(Serializable::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * The factories return the NavDirections interface, so callers never see the private classes
   * behind it.
   */
  companion object {
    public fun loginThenClaimOffer(
      fromClaimed: Boolean = false,
      offer: Offer? = null,
      crowdOffer: CrowdOffer? = null,
      reasonId: Int = 0,
      actionAfterLogin: Int = 0
    ): NavDirections = LoginThenClaimOffer(fromClaimed, offer, crowdOffer, reasonId,
        actionAfterLogin)

    public fun actionOfferFragmentToValidateOfferFragment(fromMenu: Boolean = false,
        requestParams: Serializable? = null): NavDirections =
        ActionOfferFragmentToValidateOfferFragment(fromMenu, requestParams)

    public fun openBarcode(byteArray: Serializable): NavDirections = OpenBarcode(byteArray)

    /**
     * From here down, global actions delegate to NavGraphDirections and pass their arguments
     * through unchanged.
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

    /**
     * goToLogin takes the same five arguments as loginThenClaimOffer but uses the global graph
     * action instead of this screen's local action id.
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
