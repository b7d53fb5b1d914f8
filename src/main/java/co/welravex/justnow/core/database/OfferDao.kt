/*
 * Room queries for offers. They read or clear the offer table, and one query joins through claims
 * to find shops.
 */
package co.welravex.justnow.core.database

import androidx.room.Dao
import androidx.room.Query
import co.welravex.justnow.core.model.Offer
import co.welravex.justnow.core.model.Shop

@Dao
interface OfferDao: BaseDao<Offer> {
    @Query("select * from offer")
    suspend fun getAll(): List<Offer>

    @Query("select * from offer where id = :id")
    suspend fun getOfferById(id: Int): Offer?

    @Query ("DELETE FROM offer")
    suspend fun deleteAll()

    /**
     * Keeps only claims whose offer is accepted or pending. There is no DISTINCT, so a shop with
     * two such claims comes back twice. Only the listed shop columns are selected, and Room maps
     * them onto Shop.
     */
    @Query ("select shop.id, shop.name, shop.address, shop.googlePlacesId, " +
            "shop.latitude, shop.longitude, shop.contactDetails, shop.logoUrl, " +
            "shop.createdDate, shop.bankDetails from shop inner join claimed_offer " +
            "on shop.id = claimed_offer.shopId inner join offer on claimed_offer.offerId = offer.id " +
            "where (offer.status = 'accepted' or offer.status = 'pending')")
    suspend fun getShopsForClaimedOffers(): List<Shop>
}
