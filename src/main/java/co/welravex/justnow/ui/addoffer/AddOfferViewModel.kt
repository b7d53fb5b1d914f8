/*
 * Collects the fields of a new offer in one CrowdOffer held by a StateFlow, loads category and
 * currency choices in background work, then checks the offer and sends it as a multipart request.
 * The setters and loaders change that CrowdOffer in place, so publishOffer reads whatever the
 * screen and the loaders last wrote. loadCurrencies reads the offer's latitude and longitude, so
 * the location should be set before it runs for the local currency to be chosen. One-shot results
 * go out through SingleChannelEvent channels, and errors go out through postErrorAlertMessage.
 */
package co.welravex.justnow.ui.addoffer

import android.app.Application
import co.welravex.justnow.R
import co.welravex.justnow.core.model.AlertMessage
import co.welravex.justnow.core.model.Category
import co.welravex.justnow.core.model.CrowdOffer
import co.welravex.justnow.core.model.Currency
import co.welravex.justnow.core.repository.OfferRepository
import co.welravex.justnow.core.repository.SettingsRepository
import co.welravex.justnow.core.response.ResponseProductSuggestions
import co.welravex.justnow.core.utils.MapUtils
import co.welravex.justnow.core.utils.getMultipartForImage
import co.welravex.justnow.core.utils.toRequestBody
import co.welravex.justnow.ui.viewmodel.BaseViewModel
import co.welravex.justnow.ui.viewmodel.SingleChannelEvent
import com.google.android.gms.maps.model.LatLng
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class AddOfferViewModel @Inject constructor(
    application: Application,
    private val offerRepository: OfferRepository,
    private val settingsRepository: SettingsRepository,
) : BaseViewModel(application) {

    /**
     * Formats end_date in UTC so the value sent does not depend on the device's zone: noon on a
     * device at UTC+2 is sent as "10:00:00".
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    val crowdOffer = MutableStateFlow(CrowdOffer())
    val category = MutableStateFlow<Category?>(null)
    /**
     * Stays 0 unless loadCurrencies finds a country that matches the location. publishOffer
     * indexes currencies with it, so the currency list must be loaded before publishing.
     */
    var selectedCurrencyIndex = 0
    val currencies = MutableStateFlow<List<Currency>>(listOf())
    val offerPublished = SingleChannelEvent<Any>()
    val productNameSuggestions = SingleChannelEvent<List<String>>()
    val finishActivity = SingleChannelEvent<Any>()
    val closeWithoutSaving = SingleChannelEvent<AlertMessage>()

    /**
     * Holds the latest suggestion request so that a newer search or onCleared can cancel it.
     */
    private var suggestionsJob: Job? = null

    /**
     * Writes into the current offer without emitting, so collectors of crowdOffer are not
     * notified.
     */
    fun setCrowdOfferLatLng(crowdOfferLatLng: LatLng) {
        crowdOffer.value.latitude = crowdOfferLatLng.latitude
        crowdOffer.value.longitude = crowdOfferLatLng.longitude
    }

    fun getSelectedCategoryId(): Int {
        // Returns -1 when no category has been chosen yet.
        return category.value?.id ?: -1
    }

    fun getSelectedEndDate(): Date {
        return crowdOffer.value.endDate
    }

    fun setEndDate(date: Date) {
        crowdOffer.value.endDate = date
    }

    fun setImage(path: String?) {
        crowdOffer.value.imageUrl = path
    }

    fun setName(name: String) {
        crowdOffer.value.name = name
        crowdOffer.tryEmit(crowdOffer.value)
    }

    /**
     * When the repository returns null, neither the category flow nor the offer changes.
     */
    fun loadDefaultCategory() {
        executeIO {
            settingsRepository.getDefaultCategory()?.let { defaultCategory ->
                category.tryEmit(defaultCategory)
                crowdOffer.value.apply {
                    this.category = defaultCategory
                    categoryId = defaultCategory.id
                }
            }
        }
    }

    /**
     * On any failure, shows the not-found alert and then rethrows, so the surrounding executeIO
     * still sees the error.
     */
    fun loadCategory(categoryId: Int) {
        executeIO {
            try {
                settingsRepository.getCategoryById(categoryId)?.let { selectedCategory ->
                    crowdOffer.value.apply {
                        category = selectedCategory
                        this.categoryId = categoryId
                    }
                    category.tryEmit(selectedCategory)
                }
            } catch (e: Throwable) {
                postErrorAlertMessage(getString(R.string.selected_category_not_found))
                throw e
            }
        }
    }

    fun loadCurrencies() {
        executeIO {
            try {
                val countries = settingsRepository.getCountries()
                val latLng = LatLng(crowdOffer.value.latitude, crowdOffer.value.longitude)
                val currentCountryName =
                    MapUtils.getCountryNameForLocation(getApplication<Application>(), latLng)

                // Each currency is listed once, in order of first appearance: countries A(EUR),
                // B(USD), C(EUR) give [EUR, USD], and a location in C sets the index to 0. The
                // later matching country wins if several match.
                val currencyList = mutableListOf<Currency>()
                countries.forEach { country ->
                    if (!currencyList.contains(country.currency)) currencyList.add(country.currency)

                    // find selected index
                    if (currentCountryName != null &&
                        country.name.equals(currentCountryName, ignoreCase = true)
                    ) {
                        // Points to the entry holding the currency of the matching country.
                        selectedCurrencyIndex = currencyList.indexOf(country.currency)
                    }
                }
                currencies.tryEmit(currencyList)
            } catch (e: Throwable) {
                postErrorAlertMessage("The currencies could not be loaded!")
                throw e
            }
        }
    }

    /**
     * The form counts as empty only when both prices and units are zero and there is no image. A
     * typed name or a chosen end date alone still closes without a prompt.
     */
    fun checkForChanges() {
        // check if the fields are filled in or not
        crowdOffer.value.apply {
            if (fullPrice == 0.0 && discountedPrice == 0.0 && units == 0 && imageUrl == null) {
                finishActivity.trySend(Any())
                return
            }
        }

        closeWithoutSaving.trySend(
            AlertMessage(
                getString(R.string.exit_without_saving),
                getString(R.string.close_without_saving)
            )
        )
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error shows at a
     * time. Whether the discounted price is empty comes from the caller, not from the offer.
     */
    fun publishOffer(isDiscountedPriceEmpty: Boolean) {
        val offer = crowdOffer.value
        offer.currency = currencies.value[selectedCurrencyIndex]

        if (offer.name.trim().isEmpty()) {
            postErrorAlertMessage(getString(R.string.product_name_required))
            return
        }

        if (isDiscountedPriceEmpty) {
            postErrorAlertMessage(getString(R.string.discounted_price_required))
            return
        }

        // A currency id of 0 is treated as no currency chosen.
        if (offer.currency.id == 0) {
            postErrorAlertMessage(getString(R.string.currency_required))
            return
        }

        if (offer.imageUrl == null || offer.imageUrl?.trim()?.isEmpty() == true) {
            postErrorAlertMessage(getString(R.string.product_image_required))
            return
        }

        // An end date at epoch 0 is treated as unset.
        if (offer.endDate.time == 0L) {
            postErrorAlertMessage(getString(R.string.end_date_required))
            return
        }

        // A full price of 0 skips this check: full 10 with discounted 12 is rejected, while full 0
        // with discounted 12 passes.
        if (offer.fullPrice != 0.0 && offer.fullPrice < offer.discountedPrice) {
            postErrorAlertMessage(getString(R.string.discounted_price_lower))
            return
        }

        // imageUrl is a mutable property that cannot be smart-cast, so the elvis gives a non-null
        // local. The check above means the early return is not reached in practice.
        val imageFile = offer.imageUrl ?: return
        // "language" is the two-letter language code with a capital first letter, such as "En".
        val requestParams = hashMapOf(
            "name" to offer.name.toRequestBody(),
            "lat" to offer.latitude.toString().toRequestBody(),
            "lng" to offer.longitude.toString().toRequestBody(),
            "discounted_price" to offer.discountedPrice.toString().toRequestBody(),
            "category_id" to offer.categoryId.toString().toRequestBody(),
            "end_date" to sdf.format(offer.endDate).toRequestBody(),
            "currency_id" to offer.currency.id.toString().toRequestBody(),
            "full_price" to offer.fullPrice.toString().toRequestBody(),
            "units" to offer.units.toString().toRequestBody(),
            "language" to Locale.getDefault().language.replaceFirstChar { it.uppercase() }.toRequestBody()
        )
        val multipartImage = getMultipartForImage(imageFile)

        // offerPublished fires only after publishOffer returns without throwing.
        executeRequest {
            offerRepository.publishOffer(
                requestParams,
                multipartImage!!
            )

            offerPublished.trySend(Any())
        }
    }

    fun searchSuggestions(name: String) {
        // Blank input sends no request and leaves any earlier request running.
        if (name.trim().isEmpty()) {
            return
        }

        // cancel previous call to avoid concurrency
        suggestionsJob?.cancel()

        // Each new search replaces the stored job. A null suggestions list is sent as an empty
        // list.
        suggestionsJob = executeRequest {
            val response: ResponseProductSuggestions =
                settingsRepository.getProductSuggestions(name)
            productNameSuggestions.trySend(response.suggestions ?: listOf())
        }
    }

    /**
     * Cancels a pending suggestion request when the ViewModel is cleared.
     */
    override fun onCleared() {
        suggestionsJob?.cancel()
    }
}
