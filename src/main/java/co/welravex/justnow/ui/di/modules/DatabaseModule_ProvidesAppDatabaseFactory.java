/*
 * Provides AppDatabase for Dagger by calling DatabaseModule.providesAppDatabase with the
 * Application from the stored provider. get and the static providesAppDatabase share one path, so
 * both throw if the module returns null.
 */
package co.welravex.justnow.ui.di.modules;

import android.app.Application;

import co.welravex.justnow.core.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesAppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  public DatabaseModule_ProvidesAppDatabaseFactory(DatabaseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    // Each call invokes the module method anew; this factory keeps no instance of its own.
    return providesAppDatabase(module, applicationProvider.get());
  }

  public static DatabaseModule_ProvidesAppDatabaseFactory create(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return new DatabaseModule_ProvidesAppDatabaseFactory(module, applicationProvider);
  }

  /**
   * Usable directly when a DatabaseModule and an Application are already at hand.
   */
  public static AppDatabase providesAppDatabase(DatabaseModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppDatabase(application));
  }
}
