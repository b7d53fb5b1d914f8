/*
 * Builds the navigation actions that a disclaimer screen can trigger. Two actions are local to
 * this screen: one opens another disclaimer and one opens the GDPR screen, and each is a private
 * NavDirections type that pairs an action id with an argument Bundle. The other factory methods
 * delegate to NavGraphDirections, so callers can reach graph-wide destinations through this one
 * type. Callers only get back the NavDirections interface and never see the concrete types.
 */
package co.welravex.justnow.ui.about

import android.os.Bundle

import androidx.navigation.NavDirections

import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer

import java.io.Serializable

/**
 * The private constructor means the class is never instantiated. It is used only through its
 * companion's factory methods.
 */
class DisclaimerFragmentDirections private constructor() {
    /**
     * Writes the same three keys that DisclaimerFragmentArgs.fromBundle reads, so the next
     * disclaimer screen can rebuild its arguments from this Bundle.
     */
    private data class OpenNextDisclaimer(
            val documentType: String,
            val documentTypeNext: String? = null,
            val gdprMustAgree: Boolean = false
    ) : NavDirections {
        /**
         * The target destination is found through this action id in the navigation graph, not
         * through this class.
         */
        override fun getActionId(): Int = R.id.openNextDisclaimer

        @Suppress("CheckResult")
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("documentType", this.documentType)
                result.putString("documentTypeNext", this.documentTypeNext)
                result.putBoolean("gdprMustAgree", this.gdprMustAgree)
                return result
            }
    }

    /**
     * The confirmData array is put into the Bundle as it is, without any check on its length or
     * contents.
     */
    private data class OpenGDPR(
            val confirmData: Array<String>
    ) : NavDirections {
        override fun getActionId(): Int = R.id.openGDPR

        @Suppress("CheckResult")
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putStringArray("confirmData", this.confirmData)
                return result
            }
    }

    companion object {
        /**
         * Example: openNextDisclaimer("terms") gives documentTypeNext = null and gdprMustAgree =
         * false, which matches the defaults that the args class uses when the keys are absent.
         */
        fun openNextDisclaimer(
                documentType: String,
                documentTypeNext: String? = null,
                gdprMustAgree: Boolean = false
        ): NavDirections = OpenNextDisclaimer(documentType, documentTypeNext, gdprMustAgree)

        fun openGDPR(confirmData: Array<String>): NavDirections = OpenGDPR(confirmData)

        /**
         * Unlike openGDPR, this action and those below come from NavGraphDirections rather than
         * from an action defined only for this screen.
         */
        fun openUpdatedGDPR(confirmData: Array<String>): NavDirections =
                NavGraphDirections.openUpdatedGDPR(confirmData)

        fun goToMainFragment(notificationId: String? = null): NavDirections =
                NavGraphDirections.goToMainFragment(notificationId)

        fun goToMap(notificationId: String? = null): NavDirections =
                NavGraphDirections.goToMap(notificationId)

        fun goToDealsList(): NavDirections = NavGraphDirections.goToDealsList()

        /**
         * Each default is passed on explicitly, so NavGraphDirections gets the values 0 and null
         * rather than applying its own defaults.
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
         * All five parameters are forwarded in order. If two of the Int arguments, reasonId and
         * actionAfterLogin, are swapped, the call still compiles.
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
