/*
 * Exposes the navigation actions reachable from the category screen. Each function passes its
 * arguments unchanged to the same-named function on NavGraphDirections and returns the
 * NavDirections it builds.
 */
package co.welravex.justnow.ui.mainscreen.category

import androidx.navigation.NavDirections
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class CategoryFragmentDirections private constructor() {
    companion object {
        fun openUpdatedGDPR(confirmData: Array<String>): NavDirections =
                co.welravex.justnow.NavGraphDirections.openUpdatedGDPR(confirmData)

        /**
         * notificationId defaults to null, so callers without a notification can call this with no
         * arguments.
         */
        fun goToMainFragment(notificationId: String? = null): NavDirections =
                co.welravex.justnow.NavGraphDirections.goToMainFragment(notificationId)

        fun goToMap(notificationId: String? = null): NavDirections =
                co.welravex.justnow.NavGraphDirections.goToMap(notificationId)

        fun goToDealsList(): NavDirections = co.welravex.justnow.NavGraphDirections.goToDealsList()

        /**
         * The defaults false, 0 and null are forwarded as written, so omitting them still passes
         * explicit values.
         */
        fun goToClaimedOffers(fromValidation: Boolean = false, shopId: Int = 0, validatedOfferIds: IntArray? = null):
                NavDirections = co.welravex.justnow.NavGraphDirections.goToClaimedOffers(fromValidation, shopId,
                validatedOfferIds)

        fun goToValidateOffer(fromMenu: Boolean = false, requestParams: Serializable? = null): NavDirections =
                co.welravex.justnow.NavGraphDirections.goToValidateOffer(fromMenu, requestParams)

        fun gotoAccount(): NavDirections = co.welravex.justnow.NavGraphDirections.gotoAccount()

        /**
         * All five parameters have defaults, so goToLogin() alone passes no offer, no crowdOffer
         * and zero for both ints.
         */
        fun goToLogin(
                fromClaimed: Boolean = false,
                offer: Offer? = null,
                crowdOffer: CrowdOffer? = null,
                reasonId: Int = 0,
                actionAfterLogin: Int = 0
        ): NavDirections =
                co.welravex.justnow.NavGraphDirections.goToLogin(fromClaimed, offer, crowdOffer, reasonId, actionAfterLogin)

        fun gotoAbout(): NavDirections = co.welravex.justnow.NavGraphDirections.gotoAbout()
    }
}
