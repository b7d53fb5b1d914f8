/*
 * Loads the shops for claimed offers from the offer repository once, at creation, into a state
 * flow that starts as an empty list and is collected by the shop list screen.
 */
package co.welravex.justnow.ui.shops

import android.app.Application
import co.welravex.justnow.core.model.Shop
import co.welravex.justnow.core.repository.OfferRepository
import co.welravex.justnow.ui.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ShopListViewModel @Inject constructor(
    application: Application,
    private val offerRepository: OfferRepository
): BaseViewModel(application) {

    val shops = MutableStateFlow(emptyList<Shop>())

    init {
        loadShops()
    }

    private fun loadShops() {
        executeIO {
            // A state flow's tryEmit always succeeds, so the result is never dropped.
            shops.tryEmit(
                offerRepository.getShopsForClaimedOffers()
            )
        }
    }
}
