/*
 * Caches server settings locally and exposes the cached lists. getSettings fetches a
 * ResponseSettings from the API, and saveSettings spreads a Settings object into two stores:
 * SharedPrefUtils for scalar values and SettingsDao for lists. The getters read only from the DAO,
 * so they return what the last saveSettings stored.
 */
package co.welravex.justnow.core.repository

import co.welravex.justnow.core.database.SettingsDao
import co.welravex.justnow.core.model.Category
import co.welravex.justnow.core.model.Country
import co.welravex.justnow.core.model.DietaryType
import co.welravex.justnow.core.model.ReportReason
import co.welravex.justnow.core.model.Settings
import co.welravex.justnow.core.request.ApiService
import co.welravex.justnow.core.response.ResponseProductSuggestions
import co.welravex.justnow.core.response.ResponseSettings
import co.welravex.justnow.core.utils.SharedPrefUtils
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SettingsRepository @Inject constructor(
    private val settingsDao: SettingsDao,
    private val sharedPref: SharedPrefUtils,
    private val apiService: ApiService
) {

    suspend fun getCategories(): List<Category> {
        return settingsDao.getCategories()
    }

    suspend fun getDietaryTypes(): List<DietaryType> {
        return settingsDao.getDietaryTypes()
    }

    suspend fun getCategoryById(categoryId: Int): Category?{
        return settingsDao.getCategoryById(categoryId)
    }

    suspend fun getCountries(): List<Country>{
        return settingsDao.getCountries()
    }

    suspend fun getDefaultCategory(): Category? {
        return settingsDao.getDefaultCategory()
    }

    suspend fun getReportReasons(): List<ReportReason> {
        return settingsDao.getReportReasons()
    }

    suspend fun saveSettings(settings: Settings) {
        // Gson turns a null anywhere in the version chain into the string "null", so that text is
        // stored rather than nothing.
        sharedPref.putString("current_version", Gson().toJson(settings.version?.versionType?.versionDetails))
        settings.offerFilterParameters?.range?.let {
            // A missing key falls back to 0.0; for example, a range with only "min" = 5 stores
            // range_min 5.0 and range_max 0.0.
            sharedPref.putDouble("range_min", it["min"]?.toDouble() ?: 0.0)
            sharedPref.putDouble("range_max", it["max"]?.toDouble() ?: 0.0)
        }
        // Categories are cleared before the insert below, but the other lists are inserted without
        // a delete here. Preferences above are already written, so an exception from here on
        // leaves them updated while the tables may be partly replaced.
        settingsDao.deleteCategories()
        settings.offerFilterParameters?.categories?.let { settingsDao.insertCategories(it) }
        settings.offerFilterParameters?.dietaryTypes?.let { settingsDao.insertDietaryTypes(it) }
        settings.countries?.let { settingsDao.insertCountries(it) }
        settings.reportReasons?.let { settingsDao.insertReportReasons(it) }
        settings.flags?.let {
            // Only the exact string "true" enables this; when flags is null the key is not written
            // and the earlier value stays.
            sharedPref.putBoolean("has_dietary", it["dietaries"] == "true")
        }
        settings.documents?.let {
            // A missing document key passes null to putString.
            sharedPref.putString("terms_of_service", it["terms_of_service"])
            sharedPref.putString("disclaimer", it["disclaimer"])
            sharedPref.putString("gdpr", it["gdpr"])
        }
        settings.defaultLocation?.let {
            sharedPref.putDouble("max_lng", it.maxLng)
            sharedPref.putDouble("max_lat", it.maxLat)
            sharedPref.putDouble("min_lat", it.minLat)
            sharedPref.putDouble("min_lng", it.minLng)
        }
        // This flag is written on every call, and only the value 1 sets it true; 0, 2 or null all
        // store false.
        sharedPref.putBoolean("validation_needs_location", settings.validationNeedsLocation == 1)
    }

    suspend fun getSettings(params: HashMap<String, String>): ResponseSettings{
        return apiService.getSettings(params)
    }

    suspend fun getProductSuggestions(search: String): ResponseProductSuggestions{
        return apiService.getProductSuggestions(search)
    }

}
