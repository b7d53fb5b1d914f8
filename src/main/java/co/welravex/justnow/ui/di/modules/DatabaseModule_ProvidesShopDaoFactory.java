/*
 * Creates ShopDao for Dagger from an AppDatabase: get pulls the database from its provider, then
 * providesShopDao calls DatabaseModule.providesShopDao and throws if that returns null.
 */
package co.welravex.justnow.ui.di.modules;

import co.welravex.justnow.core.database.AppDatabase;
import co.welravex.justnow.core.database.ShopDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesShopDaoFactory implements Factory<ShopDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidesShopDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ShopDao get() {
    // The AppDatabase provider is consulted each time, so this factory itself holds no database or
    // DAO.
    return providesShopDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesShopDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidesShopDaoFactory(module, appDatabaseProvider);
  }

  /**
   * Callable without a factory instance when both inputs are known.
   */
  public static ShopDao providesShopDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providesShopDao(appDatabase));
  }
}
