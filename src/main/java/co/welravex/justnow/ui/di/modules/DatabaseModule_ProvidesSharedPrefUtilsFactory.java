/*
 * Provides SharedPrefUtils for Dagger through DatabaseModule, but unlike the DAO factories in the
 * same package it depends on the Application rather than on AppDatabase. get reads the Application
 * provider on each call and passes it with the module to providesSharedPrefUtils, which
 * null-checks the result.
 */
package co.welravex.justnow.ui.di.modules;

import android.app.Application;

import co.welravex.justnow.core.utils.SharedPrefUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesSharedPrefUtilsFactory implements Factory<SharedPrefUtils> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  public DatabaseModule_ProvidesSharedPrefUtilsFactory(DatabaseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPrefUtils get() {
    return providesSharedPrefUtils(module, applicationProvider.get());
  }

  public static DatabaseModule_ProvidesSharedPrefUtilsFactory create(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return new DatabaseModule_ProvidesSharedPrefUtilsFactory(module, applicationProvider);
  }

  /**
   * Static form for callers that already hold the module and the Application.
   */
  public static SharedPrefUtils providesSharedPrefUtils(DatabaseModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPrefUtils(application));
  }
}
