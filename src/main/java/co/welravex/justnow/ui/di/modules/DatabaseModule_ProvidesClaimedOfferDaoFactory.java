/*
 * Provides ClaimedOfferDao for Dagger, deriving it from an AppDatabase rather than from the
 * Application. get first resolves the AppDatabase provider, then passes the result with the stored
 * DatabaseModule to providesClaimedOfferDao, which calls the module method and throws on a null
 * result.
 */
package co.welravex.justnow.ui.di.modules;

import co.welravex.justnow.core.database.AppDatabase;
import co.welravex.justnow.core.database.ClaimedOfferDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesClaimedOfferDaoFactory implements Factory<ClaimedOfferDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidesClaimedOfferDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ClaimedOfferDao get() {
    // The database provider is read on every call, so an AppDatabase must be obtainable before any
    // DAO can be produced.
    return providesClaimedOfferDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesClaimedOfferDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidesClaimedOfferDaoFactory(module, appDatabaseProvider);
  }

  public static ClaimedOfferDao providesClaimedOfferDao(DatabaseModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providesClaimedOfferDao(appDatabase));
  }
}
