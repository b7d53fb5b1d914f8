/*
 * Supplies ApiClient instances for Dagger by delegating to ApiClientModule.provideApiClient with
 * an Application taken from a provider. The module object and the provider are fixed at
 * construction. get reads the provider each time and routes through the static provideApiClient,
 * which rejects a null result.
 */
package co.welravex.justnow.ui.di.modules;

import android.app.Application;

import co.welravex.justnow.core.request.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideApiClientFactory implements Factory<ApiClient> {
  private final ApiClientModule module;

  private final Provider<Application> applicationProvider;

  public ApiClientModule_ProvideApiClientFactory(ApiClientModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApiClient get() {
    return provideApiClient(module, applicationProvider.get());
  }

  public static ApiClientModule_ProvideApiClientFactory create(ApiClientModule module,
      Provider<Application> applicationProvider) {
    return new ApiClientModule_ProvideApiClientFactory(module, applicationProvider);
  }

  /**
   * Does not cache; every call runs the module method again.
   */
  public static ApiClient provideApiClient(ApiClientModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiClient(application));
  }
}
