/*
 * Yields QRCodeDao instances for Dagger by asking the stored DatabaseModule to derive one from an
 * AppDatabase supplied by a provider; get resolves that provider each time.
 */
package co.welravex.justnow.ui.di.modules;

import co.welravex.justnow.core.database.AppDatabase;
import co.welravex.justnow.core.database.QRCodeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesQRCodeDaoFactory implements Factory<QRCodeDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidesQRCodeDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public QRCodeDao get() {
    // The AppDatabase is obtained first because the DAO is derived from it.
    return providesQRCodeDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesQRCodeDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidesQRCodeDaoFactory(module, appDatabaseProvider);
  }

  /**
   * Wraps the module call in checkNotNullFromProvides, so a null DAO surfaces as an exception
   * instead of reaching an injection site.
   */
  public static QRCodeDao providesQRCodeDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providesQRCodeDao(appDatabase));
  }
}
