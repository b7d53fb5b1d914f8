package co.welravex.justnow.core.model

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Unset dates default to Date(0), the epoch, rather than null.
 */
data class ClaimedOffer(
        var snapshot: Snapshot? = null,
        var snapshotId: Int = 0,
        var userId: Int = 0,
        @SerializedName("validated_at")
        var validatedAt: Date = Date(0),
        var units: String? = null,
        var barcode: String? = null,
        @SerializedName("claimed_at")
        var claimedAt: Date = Date(0)
)
