/*
 * Holds a route entry parsed by Gson, with a version, optional build and endpoint strings, and
 * timestamps defaulting to epoch zero.
 */
package co.welravex.justnow.core.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Route(var id: Int = 0,
                 var version: Int = 0,
                 var build: String? = null,
                 var endpoint: String? = null,
                 @SerializedName("created_at")
                 var createdAt: Date = Date(0),
                 @SerializedName("updated_at")
                 var updatedAt: Date = Date(0))
