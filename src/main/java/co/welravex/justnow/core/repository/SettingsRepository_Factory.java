/*
 * Supplies SettingsRepository objects to the injector from three providers: the settings DAO, the
 * SharedPrefUtils helper and the ApiService. create builds the factory, and each get resolves all
 * three providers and forwards them through newInstance to the repository constructor in that same
 * order.
 */
package co.welravex.justnow.core.repository;

import co.welravex.justnow.core.database.SettingsDao;
import co.welravex.justnow.core.request.ApiService;
import co.welravex.justnow.core.utils.SharedPrefUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  private final Provider<SettingsDao> settingsDaoProvider;

  private final Provider<SharedPrefUtils> sharedPrefProvider;

  private final Provider<ApiService> apiServiceProvider;

  public SettingsRepository_Factory(Provider<SettingsDao> settingsDaoProvider,
      Provider<SharedPrefUtils> sharedPrefProvider, Provider<ApiService> apiServiceProvider) {
    this.settingsDaoProvider = settingsDaoProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SettingsRepository get() {
    // No repository is cached here, so two calls give two distinct SettingsRepository objects.
    // They may still share dependencies if the providers return the same instances.
    return newInstance(settingsDaoProvider.get(), sharedPrefProvider.get(), apiServiceProvider.get());
  }

  public static SettingsRepository_Factory create(Provider<SettingsDao> settingsDaoProvider,
      Provider<SharedPrefUtils> sharedPrefProvider, Provider<ApiService> apiServiceProvider) {
    return new SettingsRepository_Factory(settingsDaoProvider, sharedPrefProvider, apiServiceProvider);
  }

  public static SettingsRepository newInstance(SettingsDao settingsDao, SharedPrefUtils sharedPref,
      ApiService apiService) {
    return new SettingsRepository(settingsDao, sharedPref, apiService);
  }
}
