/*
 * Holds no state. Its helpers fill a status TextView, report a screen view to the application's
 * analytics tracker, and add country and language entries to a request parameter map.
 */
package co.welravex.justnow.core.utils

import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import co.welravex.justnow.R
import co.welravex.justnow.ui.JustNowApplication
import co.welravex.justnow.ui.views.UIUtils
import com.google.android.gms.analytics.HitBuilders
import java.util.HashMap
import java.util.Locale

object ActivityController {

    fun setNoInternetStatusBar(statusText: TextView) {
        statusText.setText(R.string.no_internet_conn)
    }

    fun setStatusText(
        statusText: TextView,
        hasSearch: Boolean,
        hasFilters: Boolean,
        size: Int
    ) {
        val context = statusText.context

        // Filters take priority: with both filters and a search, only the filters message shows,
        // and with neither the prefix is empty.
        val filterSearch: String = when {
            hasFilters -> context.getString(R.string.filters_applied)
            hasSearch -> context.getString(R.string.search_applied)
            else -> ""
        }

        // Size 3 gives "3 " plus offers_available, size 1 uses the singular string, and 0 or a
        // negative count gives no_offers_av; the prefix is joined to this with no separator.
        val mapSize = when {
            size == 1 -> "$size ${context.getString(R.string.offer_available)}"
            size > 1 -> "$size ${context.getString(R.string.offers_available)}"
            else -> context.getString(R.string.no_offers_av)
        }

        statusText.text = "$filterSearch$mapSize"
        statusText.visibility = View.VISIBLE
    }

    fun sendTracker(context: Context, name: String) {
        (context.applicationContext as JustNowApplication).getDefaultTracker().apply {
            // The screen name is set before the hit is built and sent, so the hit carries it. The
            // cast above requires the application to be JustNowApplication.
            setScreenName(name)
            send(HitBuilders.ScreenViewBuilder().build())
        }
    }

    /**
     * Writes into the caller's map, replacing any entries already stored under these two keys.
     */
    fun putLanguageParams(context: Context, params: HashMap<String, String>) {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // Network country is preferred; when it is empty the locale country is used, and an empty
        // code is sent when there is no locale.
        val countryCodeValue = if (tm.networkCountryIso != "") {
            tm.networkCountryIso
        } else {
            val locale = UIUtils.getLocale(context)
            locale?.country
        }

        params[Constants.COUNTRY_CODE] = countryCodeValue ?: ""

        // The two-letter language code with a capital first letter, e.g. "En" for English or "El"
        // for Greek.
        val languageValue = Locale.getDefault().language.replaceFirstChar { it.uppercase() }

        params["language"] = languageValue
    }
}
