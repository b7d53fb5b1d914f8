/*
 * Models one user's claim on an offer as a Room row that Gson also maps, with the claim and
 * validation times read from validated_at and claimed_at.
 */
package co.welravex.justnow.core.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * The key names are column names: snapshotId is stored as offerId, so each user can hold at most
 * one row per offer.
 */
@Entity(tableName = "claimed_offer", primaryKeys = ["offerId", "userId"])
data class ClaimedOffer(
        @field:ColumnInfo(name = "offer") var snapshot: Snapshot? = null,
        @field:ColumnInfo(name = "offerId") var snapshotId: Int = 0,
        var userId: Int = 0,
        @SerializedName("validated_at")
        var validatedAt: Date = Date(0),
        var units: String? = null,
        var barcode: String? = null,
        @SerializedName("claimed_at")
        var claimedAt: Date = Date(0),
        var shopId: Int = 0,
        var status: String? = null
)
