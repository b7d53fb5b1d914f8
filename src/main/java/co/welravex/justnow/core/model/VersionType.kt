/*
 * Gson reads the object under the android key into VersionDetails, leaving it null if that key is
 * missing.
 */
package co.welravex.justnow.core.model

import com.google.gson.annotations.SerializedName

data class VersionType(
    @SerializedName("android")
    var versionDetails: VersionDetails? = null
)
