/*
 * Supplies SettingsDao to Dagger. It keeps a DatabaseModule and an AppDatabase provider; get
 * fetches the database, then providesSettingsDao asks the module for the DAO and throws if the
 * module returns null.
 */
package co.welravex.justnow.ui.di.modules;

import co.welravex.justnow.core.database.AppDatabase;
import co.welravex.justnow.core.database.SettingsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesSettingsDaoFactory implements Factory<SettingsDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidesSettingsDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SettingsDao get() {
    // No memoization: repeated calls repeat both the provider lookup and the module call.
    return providesSettingsDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesSettingsDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    // create and the public constructor are interchangeable.
    return new DatabaseModule_ProvidesSettingsDaoFactory(module, appDatabaseProvider);
  }

  public static SettingsDao providesSettingsDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providesSettingsDao(appDatabase));
  }
}
