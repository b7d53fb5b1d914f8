/*
 * Builds the NavDirections for each navigation action reachable from the main screen. Two actions
 * are local: opening an offer's details and adding a crowd offer. Each is a private data class
 * that pairs an action id with the argument bundle it builds. The other factory functions forward
 * to NavGraphDirections for graph-wide actions and keep the same default argument values. Callers
 * can get directions only through the companion object, because the constructor is private.
 */
package co.welravex.justnow.ui.mainscreen.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.ui.addoffer.map.MapFragmentArgs
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

@Suppress("UNCHECKED_CAST", "DEPRECATION", "ClassName")
class MainFragmentDirections private constructor() {
    private data class OpenOfferDetails(
      val offer: Offer,
      val userLocation: LatLng?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.openOfferDetails

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The check is made on the Offer class rather than on the instance. Parcelable is
                // tried first, then Serializable, and the matching put call is used.
                if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
                    result.putParcelable("offer", this.offer as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
                    result.putSerializable("offer", this.offer as Serializable)
                } else {
                    // Reached only when Offer implements neither interface. The failure then
                    // surfaces when the arguments are built at navigation time, not when the
                    // directions object is created.
                    throw UnsupportedOperationException(Offer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
                    // userLocation may be null. The nullable cast stores a null under the key
                    // instead of leaving the key out.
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

    private data class AddCrowdOffer(val userLocation: LatLng) : NavDirections {
        override fun getActionId(): Int = R.id.addCrowdOffer

        /**
         * Bundle building is delegated to MapFragmentArgs, so key names for this destination are
         * defined in one place.
         */
        override fun getArguments(): Bundle = MapFragmentArgs(userLocation).toBundle()
    }

    companion object {
        fun openOfferDetails(offer: Offer, userLocation: LatLng?): NavDirections =
          OpenOfferDetails(offer, userLocation)

        fun addCrowdOffer(userLocation: LatLng): NavDirections = AddCrowdOffer(userLocation)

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
        ): NavDirections =
          NavGraphDirections.goToClaimedOffers(fromValidation, shopId, validatedOfferIds)

        fun goToValidateOffer(fromMenu: Boolean = false, requestParams: Serializable? = null):
          NavDirections = NavGraphDirections.goToValidateOffer(fromMenu, requestParams)

        fun gotoAccount(): NavDirections = NavGraphDirections.gotoAccount()

        /**
         * Every parameter has a default, so a plain goToLogin() passes false, null, null, 0 and 0.
         */
        fun goToLogin(
          fromClaimed: Boolean = false,
          offer: Offer? = null,
          crowdOffer: CrowdOffer? = null,
          reasonId: Int = 0,
          actionAfterLogin: Int = 0
        ): NavDirections {
            return NavGraphDirections.goToLogin(fromClaimed, offer, crowdOffer, reasonId,
                    actionAfterLogin)
        }

        fun gotoAbout(): NavDirections = NavGraphDirections.gotoAbout()
    }
}
