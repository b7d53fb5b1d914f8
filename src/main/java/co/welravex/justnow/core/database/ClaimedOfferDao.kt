/*
 * Room queries for claimed offers. Insert, update and delete come from BaseDao, and the two
 * queries here read or clear the claimed_offer table.
 */
package co.welravex.justnow.core.database

import androidx.room.Dao
import androidx.room.Query
import co.welravex.justnow.core.model.ClaimedOffer

@Dao
interface ClaimedOfferDao: BaseDao<ClaimedOffer> {

    @Query ("select * from claimed_offer")
    suspend fun getAll(): List<ClaimedOffer>

    @Query("DELETE FROM claimed_offer")
    suspend fun deleteAll()

    /**
     * Matches offerId against the snapshot id. Returns null when this user has no claim on that
     * snapshot.
     */
    @Query("select * from claimed_offer where offerId = :snapshotId and userId = :userId")
    suspend fun getClaimedOfferBySnapshotIdAndUserId(snapshotId: Int, userId: Int): ClaimedOffer?

}
