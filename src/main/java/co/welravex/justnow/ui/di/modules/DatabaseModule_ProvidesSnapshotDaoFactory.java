/*
 * Supplies SnapshotDao to Dagger by combining a stored DatabaseModule with an AppDatabase
 * provider. Each get call resolves the database, delegates to the module's providesSnapshotDao and
 * rejects a null return through checkNotNullFromProvides.
 */
package co.welravex.justnow.ui.di.modules;

import co.welravex.justnow.core.database.AppDatabase;
import co.welravex.justnow.core.database.SnapshotDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesSnapshotDaoFactory implements Factory<SnapshotDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidesSnapshotDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SnapshotDao get() {
    return providesSnapshotDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesSnapshotDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    // Static counterpart of the constructor; the returned factory keeps both arguments for its
    // lifetime.
    return new DatabaseModule_ProvidesSnapshotDaoFactory(module, appDatabaseProvider);
  }

  /**
   * Can be called directly with a module and a database, skipping the provider.
   */
  public static SnapshotDao providesSnapshotDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providesSnapshotDao(appDatabase));
  }
}
