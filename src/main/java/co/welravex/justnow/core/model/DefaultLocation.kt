/*
 * Holds four coordinate bounds that Gson reads from lowercase JSON keys, and each bound stays 0.0
 * when its key is absent.
 */
package co.welravex.justnow.core.model

import com.google.gson.annotations.SerializedName

data class DefaultLocation(
        @SerializedName("minlat")
        var minLat: Double = 0.0,
        @SerializedName("minlng")
        var minLng: Double = 0.0,
        @SerializedName("maxlat")
        var maxLat: Double = 0.0,
        @SerializedName("maxlng")
        var maxLng: Double = 0.0
)
