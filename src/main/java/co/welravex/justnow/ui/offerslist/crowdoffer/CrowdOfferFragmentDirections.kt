/*
 * Builds the NavDirections that the crowd offer screen can follow. There is one action of its own,
 * which opens login carrying the offer to save, and a set of shortcuts that pass their arguments
 * straight to NavGraphDirections. Each factory returns an action id and an argument Bundle, which
 * the navigation controller reads when navigate is called. The private constructor means the class
 * is used only through its companion.
 */
package co.welravex.justnow.ui.offerslist.crowdoffer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import java.io.Serializable

class CrowdOfferFragmentDirections private constructor() {
  /**
   * Every field has a default, so loginThenSaveCrowdOffer() with no arguments gives false, two
   * nulls and two zeros. As a data class, two instances with equal values compare equal.
   */
  private data class LoginThenSaveCrowdOffer(
    val fromClaimed: Boolean = false,
    val offer: Offer? = null,
    val crowdOffer: CrowdOffer? = null,
    val reasonId: Int = 0,
    val actionAfterLogin: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.loginThenSaveCrowdOffer

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("fromClaimed", this.fromClaimed)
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
        // reasonId and actionAfterLogin are plain ints, and 0 is written when the caller passes
        // nothing.
        result.putInt("reasonId", this.reasonId)
        result.putInt("actionAfterLogin", this.actionAfterLogin)
        return result
      }
  }

  companion object {
    fun loginThenSaveCrowdOffer(
      fromClaimed: Boolean = false,
      offer: Offer? = null,
      crowdOffer: CrowdOffer? = null,
      reasonId: Int = 0,
      actionAfterLogin: Int = 0
    ): NavDirections = LoginThenSaveCrowdOffer(fromClaimed, offer, crowdOffer, reasonId,
        actionAfterLogin)

    /**
     * The array is passed through unchanged, and NavGraphDirections decides how it is packed into
     * the arguments.
     */
    fun openUpdatedGDPR(confirmData: Array<String>): NavDirections =
        NavGraphDirections.openUpdatedGDPR(confirmData)

    fun goToMainFragment(notificationId: String? = null): NavDirections =
        NavGraphDirections.goToMainFragment(notificationId)

    fun goToMap(notificationId: String? = null): NavDirections =
        NavGraphDirections.goToMap(notificationId)

    fun goToDealsList(): NavDirections = NavGraphDirections.goToDealsList()

    fun goToClaimedOffers(
      fromValidation: Boolean = false,
      shopId: Int = 0,
      validatedOfferIds: IntArray? = null
    ): NavDirections = NavGraphDirections.goToClaimedOffers(fromValidation, shopId,
        validatedOfferIds)

    fun goToValidateOffer(fromMenu: Boolean = false, requestParams: Serializable? = null):
        NavDirections = NavGraphDirections.goToValidateOffer(fromMenu, requestParams)

    fun gotoAccount(): NavDirections = NavGraphDirections.gotoAccount()

    /**
     * Takes the same five arguments as loginThenSaveCrowdOffer but builds them through
     * NavGraphDirections. It therefore navigates by that graph's action rather than by
     * R.id.loginThenSaveCrowdOffer.
     */
    fun goToLogin(
      fromClaimed: Boolean = false,
      offer: Offer? = null,
      crowdOffer: CrowdOffer? = null,
      reasonId: Int = 0,
      actionAfterLogin: Int = 0
    ): NavDirections = NavGraphDirections.goToLogin(fromClaimed, offer, crowdOffer,
        reasonId, actionAfterLogin)

    fun gotoAbout(): NavDirections = NavGraphDirections.gotoAbout()
  }
}
