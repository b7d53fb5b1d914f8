/*
 * Builds the NavDirections objects for the app's global navigation actions. Each companion factory
 * wraps its arguments in a private data class, or in an ActionOnlyNavDirections when the action
 * takes none. The navigation library then calls getActionId to pick the action and getArguments to
 * read a fresh Bundle. Bundle keys are string literals, so any destination reading them must use
 * the same spelling.
 */
package co.welravex.justnow

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import java.io.Serializable

/**
 * The private constructor stops instances from being made, so callers reach the directions only
 * through the companion functions.
 */
class NavGraphDirections private constructor() {
    /**
     * Because confirmData is an array, the generated equals and hashCode compare it by reference,
     * not by its contents.
     */
    private data class OpenUpdatedGDPR(val confirmData: Array<String>) : NavDirections {
        override fun getActionId() = R.id.openUpdatedGDPR

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putStringArray("confirmData", this.confirmData)
            return result
        }
    }

    private data class GoToMainFragment(val notificationId: String? = null) : NavDirections {
        override fun getActionId() = R.id.goToMainFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null notificationId is still written, so the key is present with a null value
            // rather than absent.
            result.putString("notificationId", this.notificationId)
            return result
        }
    }

    private data class GoToMap(val notificationId: String? = null) : NavDirections {
        override fun getActionId() = R.id.goToMap

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("notificationId", this.notificationId)
            return result
        }
    }
  /**
   * Defaults give shopId 0 and no validatedOfferIds. A null array is stored under its key as null.
   */
  private data class GoToClaimedOffers(val fromValidation: Boolean = false, val shopId: Int = 0, val validatedOfferIds: IntArray? = null) : NavDirections {
      override fun getActionId() = R.id.goToClaimedOffers

      override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("fromValidation", this.fromValidation)
        result.putInt("shopId", this.shopId)
        result.putIntArray("validatedOfferIds", this.validatedOfferIds)
        return result
      }
    }

    private data class GoToValidateOffer(val fromMenu: Boolean = false, val requestParams: java.io.Serializable? = null) : NavDirections {
        override fun getActionId() = R.id.goToValidateOffer

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("fromMenu", this.fromMenu)
            // The test checks the declared type, not the runtime value. Parcelable is not a
            // supertype of Serializable, so this branch is never taken and requestParams always
            // goes through putSerializable, null included.
            if (Parcelable::class.java.isAssignableFrom(java.io.Serializable::class.java)) {
                result.putParcelable("requestParams", this.requestParams as Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(java.io.Serializable::class.java)) {
                result.putSerializable("requestParams", this.requestParams as java.io.Serializable?)
            }
            return result
        }
    }

    /**
     * reasonId and actionAfterLogin are plain ints that default to 0, and all five fields have
     * defaults, so goToLogin() with no arguments is valid.
     */
    private data class GoToLogin(val fromClaimed: Boolean = false, val offer: Offer? = null, val crowdOffer: CrowdOffer? = null, val reasonId: Int = 0, val actionAfterLogin: Int = 0) : NavDirections {
        override fun getActionId() = R.id.goToLogin

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("fromClaimed", this.fromClaimed)
            // The branch is chosen by which interface the Offer class implements, not by the
            // value. A null offer is stored as null under the chosen call. If Offer implemented
            // neither interface, the key would be left out.
            if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
                result.putParcelable("offer", this.offer as Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(Offer::class.java)) {
                result.putSerializable("offer", this.offer as java.io.Serializable?)
            }
            // This repeats the offer logic for CrowdOffer, deciding independently between
            // putParcelable and putSerializable.
            if (Parcelable::class.java.isAssignableFrom(CrowdOffer::class.java)) {
                result.putParcelable("crowdOffer", this.crowdOffer as Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(CrowdOffer::class.java)) {
                result.putSerializable("crowdOffer", this.crowdOffer as java.io.Serializable?)
            }
            result.putInt("reasonId", this.reasonId)
            result.putInt("actionAfterLogin", this.actionAfterLogin)
            return result
        }
    }

    companion object {

        /**
         * confirmData has no default, so this action always needs an array, which may be empty.
         */
        fun openUpdatedGDPR(confirmData: Array<String>): NavDirections = OpenUpdatedGDPR(confirmData)

        fun goToMainFragment(
                notificationId: String? = null
        ): NavDirections = GoToMainFragment(notificationId)

        fun goToMap(
                notificationId: String? = null
        ): NavDirections = GoToMap(notificationId)

        /**
         * ActionOnlyNavDirections carries only the action id and supplies an empty argument
         * Bundle.
         */
        fun goToDealsList(): NavDirections = ActionOnlyNavDirections(R.id.goToDealsList)

        fun goToClaimedOffers(
                fromValidation: Boolean = false,
                shopId: Int = 0,
                validatedOfferIds: IntArray? = null
        ): NavDirections = GoToClaimedOffers(fromValidation, shopId, validatedOfferIds)

        /**
         * requestParams is typed as java.io.Serializable through the import, matching the field of
         * GoToValidateOffer.
         */
        fun goToValidateOffer(
                fromMenu: Boolean = false,
                requestParams: Serializable? = null
        ): NavDirections = GoToValidateOffer(fromMenu, requestParams)

        fun gotoAccount(): NavDirections = ActionOnlyNavDirections(R.id.gotoAccount)

        fun goToLogin(
                fromClaimed: Boolean = false,
                offer: Offer? = null,
                crowdOffer: CrowdOffer? = null,
                reasonId: Int = 0,
                actionAfterLogin: Int = 0
        ): NavDirections = GoToLogin(fromClaimed, offer, crowdOffer, reasonId, actionAfterLogin)

        fun gotoAbout(): NavDirections = ActionOnlyNavDirections(R.id.gotoAbout)
    }
}
