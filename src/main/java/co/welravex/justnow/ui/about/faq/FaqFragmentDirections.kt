/*
 * Builds the NavDirections reachable from the FAQ list: an action that opens one question with its
 * title and answer, an action to the tutorial that takes no arguments, and functions that pass
 * through to the app-wide actions in NavGraphDirections. Callers use the companion functions and
 * receive only the NavDirections interface.
 */
package co.welravex.justnow.ui.about.faq

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import java.io.Serializable

class FaqFragmentDirections private constructor() {
  /**
   * Private, so only openQuestion creates it. FaqFragment passes the question text as the title.
   */
  private data class OpenQuestion(
    val title: String,
    val answer: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.openQuestion

    /**
     * Both strings go into a new bundle under the keys title and answer, which must match the
     * argument names the question destination reads.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("answer", this.answer)
        return result
      }
  }

  companion object {
    fun openQuestion(title: String, answer: String): NavDirections = OpenQuestion(title, answer)

    /**
     * Carries only the action id, with an empty argument bundle. FaqFragment navigates by the same
     * id directly rather than calling this.
     */
    fun openFaqTutorial(): NavDirections = ActionOnlyNavDirections(R.id.openFaqTutorial)

    /**
     * The remaining functions only forward to NavGraphDirections and keep its parameters and
     * defaults.
     */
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
    ): NavDirections = NavGraphDirections.goToClaimedOffers(fromValidation, shopId,
        validatedOfferIds)

    fun goToValidateOffer(fromMenu: Boolean = false, requestParams: Serializable? = null):
        NavDirections = NavGraphDirections.goToValidateOffer(fromMenu, requestParams)

    fun gotoAccount(): NavDirections = NavGraphDirections.gotoAccount()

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
