/*
 * Builds the navigation actions that lead away from the map screen. addOffer is the only action
 * defined here: it packs the chosen latitude and longitude as Floats under fixed keys and targets
 * R.id.addOffer. Every other factory passes its arguments unchanged to NavGraphDirections, so
 * those destinations and their argument handling are defined there.
 */
package co.welravex.justnow.ui.addoffer.map

import android.os.Bundle
import androidx.navigation.NavDirections
import co.welravex.justnow.NavGraphDirections
import co.welravex.justnow.R
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Offer
import java.io.Serializable

/**
 * The constructor is private, so no instance is ever created and all access goes through the
 * companion object.
 */
class MapFragmentDirections private constructor() {
  /**
   * This class is private, so callers can only create it through addOffer. As a data class, two
   * instances are equal when their coordinates are equal.
   */
  private data class AddOffer(
    val latitude: Float,
    val longitude: Float
  ) : NavDirections {
    override fun getActionId(): Int = R.id.addOffer

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The destination must read the same "latitude" and "longitude" keys. Because the values
        // are Float, only about seven significant digits of a Double coordinate survive.
        result.putFloat("latitude", this.latitude)
        result.putFloat("longitude", this.longitude)
        return result
      }
  }

  companion object {
    fun addOffer(latitude: Float, longitude: Float): NavDirections = AddOffer(latitude, longitude)

    fun openUpdatedGDPR(confirmData: Array<String>): NavDirections =
        NavGraphDirections.openUpdatedGDPR(confirmData)

    fun goToMainFragment(notificationId: String? = null): NavDirections =
        NavGraphDirections.goToMainFragment(notificationId)

    fun goToMap(notificationId: String? = null): NavDirections = NavGraphDirections.goToMap(notificationId)

    fun goToDealsList(): NavDirections = NavGraphDirections.goToDealsList()

    fun goToClaimedOffers(
      fromValidation: Boolean = false,
      shopId: Int = 0,
      validatedOfferIds: IntArray? = null
    ): NavDirections = NavGraphDirections.goToClaimedOffers(fromValidation, shopId, validatedOfferIds)

    fun goToValidateOffer(fromMenu: Boolean = false, requestParams: Serializable? = null): NavDirections =
        NavGraphDirections.goToValidateOffer(fromMenu, requestParams)

    fun gotoAccount(): NavDirections = NavGraphDirections.gotoAccount()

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
