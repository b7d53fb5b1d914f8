/*
 * Lists the navigation actions that the forgot-password screen can start. Each function passes its
 * arguments unchanged to the function of the same name on NavGraphDirections, so destinations and
 * argument keys are defined there, not here. Because the constructor is private, callers can only
 * reach these companion functions.
 */
package co.welravex.justnow.ui.user.forgotPasword

import androidx.navigation.NavDirections

import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer

import java.io.Serializable

class ForgotPasswordFragmentDirections private constructor() {
    companion object {
        fun openUpdatedGDPR(confirmData: Array<String>): NavDirections =
                NavGraphDirections.openUpdatedGDPR(confirmData)
        
        fun goToMainFragment(notificationId: String? = null): NavDirections =
                NavGraphDirections.goToMainFragment(notificationId)
        
        fun goToMap(notificationId: String? = null): NavDirections =
                NavGraphDirections.goToMap(notificationId)
        
        fun goToDealsList(): NavDirections = NavGraphDirections.goToDealsList()
        
        /**
         * The defaults give fromValidation = false, shopId = 0 and validatedOfferIds = null, and
         * these are forwarded as they are.
         */
        fun goToClaimedOffers(fromValidation: Boolean = false, shopId: Int = 0, validatedOfferIds: IntArray? =
                null): NavDirections = NavGraphDirections.goToClaimedOffers(fromValidation, shopId, validatedOfferIds)
        
        fun goToValidateOffer(fromMenu: Boolean = false, requestParams: Serializable? = null): NavDirections =
                NavGraphDirections.goToValidateOffer(fromMenu, requestParams)
        
        fun gotoAccount(): NavDirections = NavGraphDirections.gotoAccount()
        
        /**
         * All five login arguments are optional, so goToLogin() forwards false, null, null, 0 and
         * 0.
         */
        fun goToLogin(fromClaimed: Boolean = false, offer: Offer? = null, crowdOffer: CrowdOffer? =
                null, reasonId: Int = 0, actionAfterLogin: Int = 0): NavDirections = NavGraphDirections.goToLogin(fromClaimed,
                offer, crowdOffer, reasonId, actionAfterLogin)
        
        fun gotoAbout(): NavDirections = NavGraphDirections.gotoAbout()
    }
}
