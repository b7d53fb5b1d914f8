/*
 * Provides the navigation actions available from the offer-list map screen. Each one passes its
 * arguments unchanged to the graph-wide NavGraphDirections and returns the NavDirections it
 * builds. The class holds no state and cannot be instantiated.
 */
package co.welravex.justnow.ui.offerslist.map

import androidx.navigation.NavDirections

import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer

import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class OfferListMapFragmentDirections private constructor() {
    companion object {
        public fun openUpdatedGDPR(confirmData: Array<String>): NavDirections =
                NavGraphDirections.openUpdatedGDPR(confirmData)

        public fun goToMainFragment(notificationId: String? = null): NavDirections =
                NavGraphDirections.goToMainFragment(notificationId)

        public fun goToMap(notificationId: String? = null): NavDirections =
                NavGraphDirections.goToMap(notificationId)

        public fun goToDealsList(): NavDirections = NavGraphDirections.goToDealsList()

        /**
         * The defaults (false, 0, null) are forwarded as they are, so goToClaimedOffers() with no
         * arguments yields the same action as passing those values explicitly.
         */
        public fun goToClaimedOffers(
            fromValidation: Boolean = false,
            shopId: Int = 0,
            validatedOfferIds: IntArray? = null
        ): NavDirections = NavGraphDirections.goToClaimedOffers(fromValidation, shopId,
        validatedOfferIds)

        public fun goToValidateOffer(fromMenu: Boolean = false, requestParams:
                Serializable? = null): NavDirections = NavGraphDirections.goToValidateOffer(fromMenu,
        requestParams)

        public fun gotoAccount(): NavDirections = NavGraphDirections.gotoAccount()

        /**
         * Both offer and crowdOffer may be null, and reasonId and actionAfterLogin default to 0;
         * all are passed through without checks.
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
