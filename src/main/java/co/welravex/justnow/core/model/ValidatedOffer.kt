/*
 * Maps a validated-offer record from JSON through Gson, linking a user, an offer and an offer
 * snapshot with fractional units and three timestamps that default to epoch zero.
 */
package co.welravex.justnow.core.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ValidatedOffer(
    @SerializedName("user_id") var userId: Int = 0,
    @SerializedName("offer_id") var offerId: Int = 0,
    @SerializedName("offers_snapshot_id") var offersSnapshotId: Int = 0,
    @SerializedName("units") var units: Double = 0.0,
    @SerializedName("created_at") var createdAt: Date = Date(0),
    @SerializedName("updated_at") var updatedAt: Date = Date(0),
    @SerializedName("validated_at") var validatedAt: Date = Date(0)
)
