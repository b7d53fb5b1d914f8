/*
 * Search reply whose data array of strings becomes suggestions.
 */
package co.welravex.justnow.core.response

import com.google.gson.annotations.SerializedName

class ResponseProductSuggestions : RequestResponse() {
    @SerializedName("data")
    var suggestions: List<String>? = null
}
