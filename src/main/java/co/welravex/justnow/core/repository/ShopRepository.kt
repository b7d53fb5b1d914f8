/*
 * Read-only access to stored shops through ShopDao; getShopById returns null when no shop has that
 * id.
 */
package co.welravex.justnow.core.repository

import co.welravex.justnow.core.database.ShopDao
import co.welravex.justnow.core.model.Shop
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShopRepository @Inject constructor(private val shopDao: ShopDao) {

    suspend fun getShopById(shopId: Int): Shop?{
        return shopDao.getShopById(shopId)
    }
}
