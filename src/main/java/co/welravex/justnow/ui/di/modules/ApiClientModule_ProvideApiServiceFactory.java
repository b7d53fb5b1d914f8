/*
 * Supplies an ApiService by asking the module to build one from the ApiClient that
 * apiClientProvider returns. A new client is fetched from the provider on every get call.
 */
package co.welravex.justnow.ui.di.modules;

import co.welravex.justnow.core.request.ApiClient;
import co.welravex.justnow.core.request.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls the module's provideApiService on every get(); caching is left to the component's scoping.
 */
public final class ApiClientModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ApiClientModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApiClientModule_ProvideApiServiceFactory(ApiClientModule module,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ApiService get() {
    // Reads the provider on each call, so whether the ApiClient is shared depends on how that
    // provider is scoped.
    return provideApiService(module, apiClientProvider.get());
  }

  public static ApiClientModule_ProvideApiServiceFactory create(ApiClientModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApiClientModule_ProvideApiServiceFactory(module, apiClientProvider);
  }

  public static ApiService provideApiService(ApiClientModule instance, ApiClient apiClient) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so this
    // method returns a non-null service or fails.
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(apiClient));
  }
}
