/*
 * A user's claim on an offer, with JSON keys mapped by Gson annotations. Every field has a
 * default, so an instance can be built with no arguments.
 */
package co.welravex.justnow.core.model

import com.google.gson.annotations.SerializedName

import java.util.Date

data class ClaimedByUser(
    @SerializedName("user_id")
    var userId: Int = 0,
    @SerializedName("offer_id")
    var offerId: Int = 0,
    @SerializedName("created_at")
    var createdAt: Date = Date(0),
    @SerializedName("validated_at")
    var validatedAt: Date = Date(0),
    var units: String? = null,
    var barcode: String? = null,
    @SerializedName("updated_at")
    var updatedAt: Date = Date(0))
