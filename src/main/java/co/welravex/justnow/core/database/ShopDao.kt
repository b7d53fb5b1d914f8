/*
 * Room queries for shops, reading all rows or one row by id; writes come from BaseDao.
 */
package co.welravex.justnow.core.database

import androidx.room.Dao
import androidx.room.Query
import co.welravex.justnow.core.model.Shop

@Dao
interface ShopDao: BaseDao<Shop> {
    @Query("select * from shop")
    suspend fun getAll(): List<Shop>

    @Query("select * from shop where id = :id")
    suspend fun getShopById(id: Int): Shop?
}
