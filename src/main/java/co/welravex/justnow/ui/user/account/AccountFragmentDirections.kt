/*
 * Builds the navigation actions available from the account screen. Only the change-password action
 * is defined here, as a private data class holding its one boolean argument. Every other factory
 * forwards its arguments unchanged to the matching NavGraphDirections factory, with the same
 * defaults.
 */
package co.welravex.justnow.ui.user.account

import android.os.Bundle
import androidx.navigation.NavDirections
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; callers use only the companion
 * factories.
 */
class AccountFragmentDirections private constructor() {
    /**
     * Because it is a data class, two actions with the same changePassword value are equal.
     */
    private data class OpenChangePassword(val changePassword: Boolean = true) : NavDirections {
        override fun getActionId(): Int = R.id.openChangePassword

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The value is always written, so the bundle holds an explicit false rather than
            // omitting the key.
            result.putBoolean("changePassword", this.changePassword)
            return result
        }
    }

    companion object {
        /**
         * With no argument, this gives action R.id.openChangePassword with a bundle of
         * changePassword=true.
         */
        fun openChangePassword(changePassword: Boolean = true): NavDirections =
            OpenChangePassword(changePassword)

        fun openUpdatedGDPR(confirmData: Array<String>): NavDirections = NavGraphDirections.openUpdatedGDPR(confirmData)

        fun goToMainFragment(notificationId: String? = null): NavDirections =
            NavGraphDirections.goToMainFragment(notificationId)

        fun goToMap(notificationId: String? = null): NavDirections =
            NavGraphDirections.goToMap(notificationId)

        fun goToDealsList(): NavDirections = NavGraphDirections.goToDealsList()

        /**
         * The defaults are fromValidation false, shopId 0 and a null array of validated ids.
         */
        fun goToClaimedOffers(
            fromValidation: Boolean = false,
            shopId: Int = 0,
            validatedOfferIds: IntArray? = null
        ): NavDirections =
            NavGraphDirections.goToClaimedOffers(fromValidation, shopId, validatedOfferIds)

        fun goToValidateOffer(fromMenu: Boolean = false, requestParams: Serializable? = null): NavDirections =
            NavGraphDirections.goToValidateOffer(fromMenu, requestParams)

        fun gotoAccount(): NavDirections = NavGraphDirections.gotoAccount()

        /**
         * The defaults are fromClaimed false, no offer or crowd offer, and 0 for both reasonId and
         * actionAfterLogin.
         */
        fun goToLogin(
            fromClaimed: Boolean = false,
            offer: Offer? = null,
            crowdOffer: CrowdOffer? = null,
            reasonId: Int = 0,
            actionAfterLogin: Int = 0
        ): NavDirections = NavGraphDirections.goToLogin(fromClaimed, offer, crowdOffer, reasonId, actionAfterLogin)

        fun gotoAbout(): NavDirections = NavGraphDirections.gotoAbout()
    }
}
