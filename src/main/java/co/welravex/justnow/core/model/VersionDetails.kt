/*
 * Gson maps the JSON keys version, message and url onto these three nullable fields, each null
 * when absent.
 */
package co.welravex.justnow.core.model

import com.google.gson.annotations.SerializedName

data class VersionDetails(
    @SerializedName("version")
    var latestVersion: String? = null,
    @SerializedName("message")
    var updateMessage: String? = null,
    @SerializedName("url")
    var redirectURL: String? = null
)
