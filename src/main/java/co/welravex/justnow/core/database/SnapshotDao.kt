/*
 * Room queries for snapshots. Claims link here because claimed_offer.offerId holds a snapshot id,
 * and that link lets the joins filter by user, shop and claim state.
 */
package co.welravex.justnow.core.database

import androidx.room.Dao
import androidx.room.Query
import co.welravex.justnow.core.model.Shop
import co.welravex.justnow.core.model.Snapshot

@Dao
interface SnapshotDao: BaseDao<Snapshot> {
    @Query("select * from snapshot")
    suspend fun getAll(): List<Snapshot>

    @Query("select * from snapshot where id = :id")
    suspend fun getSnapshotById(id: Int): Snapshot?

    @Query("select * from snapshot inner join claimed_offer on snapshot.id = claimed_offer.offerId " +
            "where snapshot.shopId = :shopId and claimed_offer.userId = :userId and snapshot.validated = 1")
    /**
     * Returns this user's snapshots at the shop whose claim was validated.
     */
    suspend fun getValidatedOffersForShop(shopId: Int, userId: Int): List<Snapshot>

    /**
     * Keeps only claims whose status is 'claimed', for one user at one shop, unlike the query
     * above, which filters on snapshot validation.
     */
    @Query("select * from snapshot inner join claimed_offer on snapshot.id = claimed_offer.offerId " +
            "where snapshot.shopId = :shopId and claimed_offer.userId = :userId and claimed_offer.status = 'claimed'")
    suspend fun getClaimedOffersForShop(shopId: Int, userId: Int): List<Snapshot>

    /**
     * Takes claims of any user with status 'claimed', and only those whose snapshot row exists.
     * There is no DISTINCT, so a shop with several claims repeats. The same column list as
     * OfferDao's query is mapped onto Shop.
     */
    @Query ("select shop.id, shop.name, shop.address, shop.googlePlacesId, " +
            "shop.latitude, shop.longitude, shop.contactDetails, shop.logoUrl, " +
            "shop.createdDate, shop.bankDetails from shop inner join claimed_offer " +
            "on shop.id = claimed_offer.shopId inner join snapshot on claimed_offer.offerId = snapshot.id " +
            "where claimed_offer.status = 'claimed'")
    suspend fun getShopsForClaimedOffers(): List<Shop>
}
