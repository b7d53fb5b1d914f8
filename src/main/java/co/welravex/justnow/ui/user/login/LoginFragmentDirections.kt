/*
 * Builds the NavDirections the login screen can navigate with. Local actions carry their own
 * argument bundles. The remaining factories forward to NavGraphDirections with the same parameters
 * and defaults.
 */
package co.welravex.justnow.ui.user.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry points.
 */
class LoginFragmentDirections private constructor() {
    /**
     * Sends a single flag under the key "changePassword"; it defaults to false.
     */
    private data class OpenForgotPassword(
            val changePassword: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.openForgotPassword

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("changePassword", this.changePassword)
            return result
        }
    }

    /**
     * As a data class holding an Array, equals and hashCode compare the array by reference, not by
     * its contents.
     */
    private data class ConfirmGDPR(
            val confirmData: Array<String>
    ) : NavDirections {
        override fun getActionId(): Int = R.id.confirmGDPR

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putStringArray("confirmData", this.confirmData)
            return result
        }
    }

    companion object {
        fun openForgotPassword(changePassword: Boolean = false): NavDirections =
                OpenForgotPassword(changePassword)

        /**
         * The action takes no arguments, so a plain ActionOnlyNavDirections with an empty bundle
         * is enough.
         */
        fun openRegister(): NavDirections = ActionOnlyNavDirections(R.id.openRegister)

        fun confirmGDPR(confirmData: Array<String>): NavDirections = ConfirmGDPR(confirmData)

        /**
         * No argument handling happens here; the call returns whatever NavGraphDirections builds
         * for the same array.
         */
        fun openUpdatedGDPR(confirmData: Array<String>):
                NavDirections = NavGraphDirections.openUpdatedGDPR(confirmData)

        fun goToMainFragment(notificationId: String? = null): NavDirections =
                NavGraphDirections.goToMainFragment(notificationId)

        fun goToMap(notificationId: String? = null): NavDirections = NavGraphDirections.goToMap(notificationId)

        fun goToDealsList(): NavDirections = NavGraphDirections.goToDealsList()

        fun goToClaimedOffers(
                fromValidation: Boolean = false,
                shopId: Int = 0,
                validatedOfferIds: IntArray? = null
        ): NavDirections = NavGraphDirections.goToClaimedOffers(fromValidation, shopId, validatedOfferIds)

        fun goToValidateOffer(
                fromMenu: Boolean = false,
                requestParams: Serializable? = null
        ): NavDirections = NavGraphDirections.goToValidateOffer(fromMenu, requestParams)

        fun gotoAccount(): NavDirections = NavGraphDirections.gotoAccount()

        /**
         * The defaults match LoginFragmentArgs, so calling with no arguments gives the login
         * screen the values it would read from an empty bundle.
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
