/*
 * Builds the navigation actions that can start from the claimed-offers screen. Two private data
 * classes carry the arguments for this screen's own actions, report the matching action id and
 * pack their arguments into a Bundle when asked. The companion exposes those actions only as
 * NavDirections. The remaining companion functions forward to NavGraphDirections with the same
 * parameters and defaults, so callers can reach the global actions through this class as well.
 */
package co.welravex.justnow.ui.offerslist.claimedlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

class ClaimedListFragmentDirections private constructor() {
  /**
   * Equality covers both offer and userLocation, so two actions built from equal values compare
   * equal.
   */
  private data class OpenClaimedOffer(
    val offer: Offer,
    val userLocation: LatLng?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.openClaimedOffer

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check runs at runtime and prefers Parcelable over Serializable. If Offer implements
      // neither, getArguments throws UnsupportedOperationException instead of returning a partial
      // bundle.
      if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
        result.putParcelable("offer", this.offer as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
        result.putSerializable("offer", this.offer as Serializable)
      } else {
        throw UnsupportedOperationException(Offer::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
        // The cast is to a nullable Parcelable, so a null userLocation is still written under its
        // key. The receiving side then sees the key present with a null value.
        result.putParcelable("userLocation", this.userLocation as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
        result.putSerializable("userLocation", this.userLocation as Serializable?)
      } else {
        throw UnsupportedOperationException(LatLng::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Packs its arguments the same way as OpenClaimedOffer, but stores the offer under the
   * "crowdOffer" key and reports the openSavedCrowdOffer action.
   */
  private data class OpenSavedCrowdOffer(
    val crowdOffer: CrowdOffer,
    val userLocation: LatLng?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.openSavedCrowdOffer

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(CrowdOffer::class.java)) {
        result.putParcelable("crowdOffer", this.crowdOffer as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CrowdOffer::class.java)) {
        result.putSerializable("crowdOffer", this.crowdOffer as Serializable)
      } else {
        throw UnsupportedOperationException(CrowdOffer::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
        result.putParcelable("userLocation", this.userLocation as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
        result.putSerializable("userLocation", this.userLocation as Serializable?)
      } else {
        throw UnsupportedOperationException(LatLng::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * Returning the NavDirections interface keeps the private data class out of callers' reach, so
     * the companion functions are the only way to build it.
     */
    fun openClaimedOffer(offer: Offer, userLocation: LatLng?): NavDirections =
        OpenClaimedOffer(offer, userLocation)

    fun openSavedCrowdOffer(crowdOffer: CrowdOffer, userLocation: LatLng?): NavDirections =
        OpenSavedCrowdOffer(crowdOffer, userLocation)

    /**
     * The confirmData array is passed on unchanged to the global action.
     */
    fun openUpdatedGDPR(confirmData: Array<String>): NavDirections =
        NavGraphDirections.openUpdatedGDPR(confirmData)

    fun goToMainFragment(notificationId: String? = null): NavDirections =
        NavGraphDirections.goToMainFragment(notificationId)

    fun goToMap(notificationId: String? = null): NavDirections =
        NavGraphDirections.goToMap(notificationId)

    fun goToDealsList(): NavDirections = NavGraphDirections.goToDealsList()

    /**
     * These defaults match those of ClaimedListFragmentArgs (false, 0, null), and all three values
     * are forwarded as given.
     */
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
     * Every argument, including the null offer defaults and the zero reason and action ids, is
     * forwarded unchanged to the global login action.
     */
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
