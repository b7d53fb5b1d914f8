/*
 * Room queries for a user's crowd offers; writes come from BaseDao.
 */
package co.welravex.justnow.core.database

import androidx.room.Dao
import androidx.room.Query
import co.welravex.justnow.core.model.CrowdOffer

@Dao
interface CrowdOfferDao: BaseDao<CrowdOffer> {

    /**
     * Highest tokens first, and only rows of this user.
     */
    @Query("select * from crowd_offer where userId = :userId order by tokens desc")
    suspend fun getAll(userId: Int): List<CrowdOffer>

    /**
     * Looks up by primary id and returns null when no row matches.
     */
    @Query("select * from crowd_offer where id = :id")
    suspend fun getCrowdOfferById(id: Int): CrowdOffer?

    @Query("delete from crowd_offer where offerId = :crowdOfferId")
    suspend fun deleteById(crowdOfferId: Int)
}
