/*
 * Page metadata that Gson reads from snake_case keys, where the counters default to 0 and the next
 * and previous URLs stay null when absent.
 */
package co.welravex.justnow.core.model

import com.google.gson.annotations.SerializedName

data class Paginator(
    var total: Int = 0,
    @SerializedName("per_page")
    var perPage: Int = 0,
    @SerializedName("current_page")
    var currentPage: Int = 0,
    @SerializedName("last_page")
    var lastPage: Int = 0,
    @SerializedName("next_page_url")
    var nextPageUrl: String? = null,
    @SerializedName("previous_page_url")
    var previousPageUrl: String? = null
)
