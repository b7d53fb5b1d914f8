/*
 * Creates SelectCategoryViewModel for Dagger from an Application provider and a SettingsRepository
 * provider. get resolves both providers on every call and passes the values, application first, to
 * newInstance, which just invokes the constructor.
 */
package co.welravex.justnow.ui.addoffer.category;

import android.app.Application;

import co.welravex.justnow.core.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCategoryViewModel_Factory implements Factory<SelectCategoryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SelectCategoryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SelectCategoryViewModel get() {
    // No caching here: each call yields a new view model.
    return newInstance(applicationProvider.get(), settingsRepositoryProvider.get());
  }

  public static SelectCategoryViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SelectCategoryViewModel_Factory(applicationProvider, settingsRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both dependencies, bypassing the providers.
   */
  public static SelectCategoryViewModel newInstance(Application application,
      SettingsRepository settingsRepository) {
    return new SelectCategoryViewModel(application, settingsRepository);
  }
}
