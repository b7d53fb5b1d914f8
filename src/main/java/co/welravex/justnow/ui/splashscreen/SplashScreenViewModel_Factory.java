/*
 * Builds SplashScreenViewModel objects for Dagger. On every get() call it reads an Application, a
 * UserRepository and a SettingsRepository from the stored providers. create() only wraps the three
 * providers in a factory and resolves nothing yet. newInstance() holds the one constructor call,
 * which keeps the argument order application, user repository, settings repository in one place.
 */
package co.welravex.justnow.ui.splashscreen;

import android.app.Application;

import co.welravex.justnow.core.repository.SettingsRepository;
import co.welravex.justnow.core.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashScreenViewModel_Factory implements Factory<SplashScreenViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SplashScreenViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SplashScreenViewModel get() {
    // The providers are read in field order, so an exception from the application provider stops
    // the call before the repositories are requested. Each call returns a fresh view model.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static SplashScreenViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SplashScreenViewModel_Factory(applicationProvider, userRepositoryProvider, settingsRepositoryProvider);
  }

  public static SplashScreenViewModel newInstance(Application application,
      UserRepository userRepository, SettingsRepository settingsRepository) {
    return new SplashScreenViewModel(application, userRepository, settingsRepository);
  }
}
