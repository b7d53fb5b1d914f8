/*
 * Turns an AppDatabase into a CrowdOfferDao for Dagger. The stored DatabaseModule does the work in
 * providesCrowdOfferDao; this class fetches the database from its provider on each get and
 * null-checks the returned DAO.
 */
package co.welravex.justnow.ui.di.modules;

import co.welravex.justnow.core.database.AppDatabase;
import co.welravex.justnow.core.database.CrowdOfferDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesCrowdOfferDaoFactory implements Factory<CrowdOfferDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidesCrowdOfferDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public CrowdOfferDao get() {
    return providesCrowdOfferDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesCrowdOfferDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidesCrowdOfferDaoFactory(module, appDatabaseProvider);
  }

  /**
   * Static form that takes the module and database directly; a null DAO from the module raises an
   * exception here.
   */
  public static CrowdOfferDao providesCrowdOfferDao(DatabaseModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providesCrowdOfferDao(appDatabase));
  }
}
