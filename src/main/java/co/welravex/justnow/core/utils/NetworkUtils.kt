/*
 * Reads device state from system services and records it for requests: whether the active network
 * has internet, whether location is on, the country code and the connection type. The two save
 * methods write into SharedPrefUtils, and addDeviceParams later reads the saved type back into
 * request params, so saveConnectionType must run first for that value to be current.
 */
package co.welravex.justnow.core.utils

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.location.LocationManagerCompat
import java.util.Locale

object NetworkUtils {

    /**
     * Null when there is no active network or it reports no capabilities; both callers treat that
     * as no connection.
     */
    private fun getActiveCapabilities(context: Context): NetworkCapabilities? {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    }

    fun isNetworkAvailable(context: Context): Boolean {
        // Comparing with true maps a null capability set to false.
        return getActiveCapabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    fun isGPSEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * Network country first, then the SIM's, then the locale's, as in
     * ActivityController.putLanguageParams.
     */
    fun saveCountryCode(context: Context) {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // takeUnless turns an empty ISO string into null so the elvis chain moves on. The locale
        // country is the last resort and is stored even if it is empty.
        val countryCode = tm.networkCountryIso.takeUnless { it.isNullOrEmpty() }
            ?: tm.simCountryIso.takeUnless { it.isNullOrEmpty() }
            ?: Locale.getDefault().country
        SharedPrefUtils.getInstance(context).putString(Constants.COUNTRY_CODE, countryCode)
    }

    /**
     * Stores "wifi", "mobile" or "none" for the active network.
     */
    fun saveConnectionType(context: Context) {
        val capabilities = getActiveCapabilities(context)
        // Wi-Fi is tested first, so a network reporting both transports counts as "wifi". Ethernet
        // and other transports fall through to "none".
        val connectionType = when {
            capabilities == null -> "none"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            else -> "none"
        }
        SharedPrefUtils.getInstance(context).putString(Constants.CONNECTION_TYPE, connectionType)
    }

    /**
     * Adds the device details sent with login: os, model, the screen size saved by
     * MainActivity.savePhoneDetails and the last saved connection type.
     */
    fun addDeviceParams(sharedPrefUtils: SharedPrefUtils, params: HashMap<String, String>) {
        params[Constants.OS_TYPE] = "android"
        params[Constants.DEVICE_TYPE] = Build.MODEL
        params[Constants.DEVICE_WIDTH] = sharedPrefUtils.getInt(Constants.DEVICE_WIDTH).toString()
        params[Constants.DEVICE_HEIGHT] = sharedPrefUtils.getInt(Constants.DEVICE_HEIGHT).toString()
        // The ?: covers a null result even though a default is passed.
        params[Constants.CONNECTION_TYPE] = sharedPrefUtils.getString(Constants.CONNECTION_TYPE, "none") ?: "none"
    }
}
