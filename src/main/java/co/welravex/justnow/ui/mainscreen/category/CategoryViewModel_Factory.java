/*
 * Builds CategoryViewModel instances for Dagger from one Provider for the Application and one for
 * the SettingsRepository. Each get() call reads both providers, Application first, and passes the
 * two values to newInstance, which calls the CategoryViewModel constructor. create is a static
 * shortcut for the public constructor.
 */
package co.welravex.justnow.ui.mainscreen.category;

import android.app.Application;

import co.welravex.justnow.core.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryViewModel_Factory implements Factory<CategoryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public CategoryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public CategoryViewModel get() {
    // Each call builds a new CategoryViewModel, because nothing is cached here; whether its
    // dependencies are shared depends on how the supplied providers are scoped.
    return newInstance(applicationProvider.get(), settingsRepositoryProvider.get());
  }

  public static CategoryViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new CategoryViewModel_Factory(applicationProvider, settingsRepositoryProvider);
  }

  public static CategoryViewModel newInstance(Application application,
      SettingsRepository settingsRepository) {
    return new CategoryViewModel(application, settingsRepository);
  }
}
