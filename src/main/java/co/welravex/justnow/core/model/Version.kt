/*
 * Holds the VersionType that Gson reads from the client key.
 */
package co.welravex.justnow.core.model

import com.google.gson.annotations.SerializedName

data class Version(
    @SerializedName("client") var versionType: VersionType? = null
)
