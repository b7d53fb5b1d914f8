/*
 * Factory methods for the navigation actions that start from the About screen. openFaq and
 * openTutorial carry no arguments. openDocument wraps its values in OpenDocument, which builds the
 * argument Bundle. The remaining methods forward to NavGraphDirections with the same default
 * values. The private constructor means the class is used only through its companion.
 */
package co.welravex.justnow.ui.about

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer

import java.io.Serializable

class AboutFragmentDirections private constructor() {
    companion object {
        fun openFaq(): NavDirections = ActionOnlyNavDirections(R.id.openFaq)
        fun openTutorial(): NavDirections = ActionOnlyNavDirections(R.id.openTutorial)
        fun openDocument(
            documentType: String,
            documentTypeNext: String? = null,
            gdprMustAgree: Boolean = false
        ): NavDirections = OpenDocument(documentType,
            documentTypeNext, gdprMustAgree)
        fun openUpdatedGDPR(confirmData: Array<String>) = NavGraphDirections.openUpdatedGDPR(confirmData)
        fun goToMainFragment(notificationId: String? = null) = NavGraphDirections.goToMainFragment(notificationId)
        fun goToMap(notificationId: String? = null) = NavGraphDirections.goToMap(notificationId)
        fun goToDealsList() = NavGraphDirections.goToDealsList()
        fun goToClaimedOffers(
            fromValidation: Boolean = false,
            shopId: Int = 0,
            validatedOfferIds: IntArray? = null
        ) = NavGraphDirections.goToClaimedOffers(fromValidation,
            shopId, validatedOfferIds)
        fun goToValidateOffer(fromMenu: Boolean = false, requestParams: Serializable? = null) = NavGraphDirections.goToValidateOffer(fromMenu, requestParams)
        fun gotoAccount() = NavGraphDirections.gotoAccount()
        fun goToLogin(
            fromClaimed: Boolean = false,
            offer: Offer? = null,
            crowdOffer: CrowdOffer? = null,
            reasonId: Int = 0,
            actionAfterLogin: Int = 0
        ) = NavGraphDirections.goToLogin(fromClaimed, offer, crowdOffer, reasonId, actionAfterLogin)
        fun gotoAbout() = NavGraphDirections.gotoAbout()
    }
    /**
     * A data class, so two instances with the same three values compare equal.
     */
    private data class OpenDocument(
        val documentType: String,
        val documentTypeNext: String? = null,
        val gdprMustAgree: Boolean = false
    ) : NavDirections {
        override fun getActionId() = R.id.openDocument
        /**
         * A new Bundle is built on each call with all three keys. documentTypeNext is written even
         * when it is null, so the key is always present.
         */
        override fun getArguments() = Bundle().apply {
            // The key strings must match the argument names the destination reads, or the
            // destination will not receive the values.
            putString("documentType", this@OpenDocument.documentType)
            putString("documentTypeNext", this@OpenDocument.documentTypeNext)
            putBoolean("gdprMustAgree", this@OpenDocument.gdprMustAgree)
        }
    }
}
