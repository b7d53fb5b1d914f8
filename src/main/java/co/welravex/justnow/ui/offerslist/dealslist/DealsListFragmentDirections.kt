/*
 * Builds the navigation actions available from the deals list. Two private data classes each hold
 * an offer or crowd offer plus an optional user location, and pack them into a Bundle for the
 * actions openOffer and openCrowdOffer. Because the outer constructor is private, callers reach
 * these actions only through the companion object. Its other functions pass their arguments
 * unchanged to NavGraphDirections for the graph-wide actions, and a NavController then reads
 * getActionId and getArguments from the returned object.
 */
package co.welravex.justnow.ui.offerslist.dealslist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

class DealsListFragmentDirections private constructor() {
    /**
     * Being a data class, two OpenOffer values holding equal offer and userLocation compare equal.
     */
    private data class OpenOffer(val offer: Offer, val userLocation: LatLng?) : NavDirections {
        override fun getActionId(): Int = R.id.openOffer

        /**
         * The cast is reached only after the matching isAssignableFrom check succeeds, so the
         * suppressed warning covers a cast that runs only when it is valid.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tried before Serializable, so a type implementing both is stored as a
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
                // The bundle keys "offer" and "userLocation" must match the argument names the
                // destination reads.
                result.putParcelable("offer", this.offer as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
                result.putSerializable("offer", this.offer as Serializable)
            } else {
                // This is thrown when getArguments runs, so an unsupported model type fails at
                // navigation time rather than when the directions object is created.
                throw UnsupportedOperationException(Offer::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
                // userLocation is cast to a nullable type, so a missing location is stored as a
                // null entry under the key rather than being left out.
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
     * Holds the same data as OpenOffer, but the item is stored under the "crowdOffer" key and the
     * action is openCrowdOffer.
     */
    private data class OpenCrowdOffer(
        val crowdOffer: CrowdOffer,
        val userLocation: LatLng?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.openCrowdOffer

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
         * The only way to get an OpenOffer, typed as NavDirections so callers never depend on the
         * private class.
         */
        fun openOffer(offer: Offer, userLocation: LatLng?): NavDirections =
            OpenOffer(offer, userLocation)

        fun openCrowdOffer(crowdOffer: CrowdOffer, userLocation: LatLng?): NavDirections =
            OpenCrowdOffer(crowdOffer, userLocation)

        /**
         * The confirmData array is passed through as is, with no copy made here.
         */
        fun openUpdatedGDPR(confirmData: Array<String>): NavDirections =
            NavGraphDirections.openUpdatedGDPR(confirmData)

        fun goToMainFragment(notificationId: String? = null): NavDirections =
            NavGraphDirections.goToMainFragment(notificationId)

        fun goToMap(notificationId: String? = null): NavDirections =
            NavGraphDirections.goToMap(notificationId)

        fun goToDealsList(): NavDirections = NavGraphDirections.goToDealsList()

        /**
         * The defaults (false, 0, null) are forwarded explicitly, so NavGraphDirections always
         * gets all three values.
         */
        fun goToClaimedOffers(
            fromValidation: Boolean = false,
            shopId: Int = 0,
            validatedOfferIds: IntArray? = null
        ): NavDirections = NavGraphDirections.goToClaimedOffers(fromValidation, shopId,
            validatedOfferIds)

        fun goToValidateOffer(
            fromMenu: Boolean = false,
            requestParams: Serializable? = null
        ): NavDirections = NavGraphDirections.goToValidateOffer(fromMenu, requestParams)

        fun gotoAccount(): NavDirections = NavGraphDirections.gotoAccount()

        /**
         * Either offer or crowdOffer can be given, and both default to null, while reasonId and
         * actionAfterLogin default to 0.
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
