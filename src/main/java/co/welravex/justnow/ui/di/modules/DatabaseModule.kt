/*
 * Provides the app database, its data access objects and the shared-preferences helper to the Hilt
 * singleton graph. The AppDatabase comes from AppDatabase.getAppDatabase with the Application.
 * Each DAO provider takes that singleton and asks it for one DAO, so every DAO is tied to the same
 * database instance. SharedPrefUtils is built from the Application alone.
 */
package co.welravex.justnow.ui.di.modules

import android.app.Application

import co.welravex.justnow.core.database.AppDatabase
import co.welravex.justnow.core.database.ClaimedOfferDao
import co.welravex.justnow.core.database.CrowdOfferDao
import co.welravex.justnow.core.database.QRCodeDao
import co.welravex.justnow.core.database.SettingsDao
import co.welravex.justnow.core.database.ShopDao
import co.welravex.justnow.core.database.SnapshotDao
import co.welravex.justnow.core.database.UserDao
import co.welravex.justnow.core.utils.SharedPrefUtils

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    /**
     * Scoped as a singleton, so the database is fetched once and that result is reused by every
     * DAO provider below.
     */
    @Provides
    @Singleton
    fun providesAppDatabase(application: Application): AppDatabase {
        return AppDatabase.getAppDatabase(application)
    }

    @Provides
    @Singleton
    fun providesUserDao(appDatabase: AppDatabase):UserDao{
        return appDatabase.userDao()
    }

    @Provides
    @Singleton
    fun providesSettingsDao(appDatabase: AppDatabase):SettingsDao{
        return appDatabase.settingsDao()
    }

    @Provides
    @Singleton
    fun providesClaimedOfferDao(appDatabase: AppDatabase):ClaimedOfferDao{
        return appDatabase.claimedOfferDao()
    }

    @Provides
    @Singleton
    fun providesSnapshotDao(appDatabase: AppDatabase):SnapshotDao{
        return appDatabase.snapshotDao()
    }

    @Provides
    @Singleton
    fun providesQRCodeDao(appDatabase: AppDatabase):QRCodeDao{
        return appDatabase.qrCodeDao()
    }

    @Provides
    @Singleton
    fun providesShopDao(appDatabase: AppDatabase): ShopDao {
        return appDatabase.shopDao()
    }

    @Provides
    @Singleton
    fun providesCrowdOfferDao(appDatabase: AppDatabase):CrowdOfferDao{
        return appDatabase.crowdOfferDao()
    }

    /**
     * Does not use AppDatabase; only the Application is needed to get this instance.
     */
    @Provides
    @Singleton
    fun providesSharedPrefUtils(application: Application):SharedPrefUtils{
        return SharedPrefUtils.getInstance(application)
    }


}
