/*
 * Builds CrowdOfferViewModel instances for Dagger. The constructor stores the three providers.
 * Each get() call pulls one value from each provider and passes them to newInstance. Whether view
 * models share dependencies therefore depends on how those providers are scoped.
 */
package co.welravex.justnow.ui.offerslist.crowdoffer;

import android.app.Application;

import co.welravex.justnow.core.repository.OfferRepository;
import co.welravex.justnow.core.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrowdOfferViewModel_Factory implements Factory<CrowdOfferViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  public CrowdOfferViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
  }

  /**
   * Providers are asked in constructor-parameter order: application, user repository, offer
   * repository. Nothing is cached here, so every call returns a new view model.
   */
  @Override
  public CrowdOfferViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), offerRepositoryProvider.get());
  }

  public static CrowdOfferViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider) {
    return new CrowdOfferViewModel_Factory(applicationProvider, userRepositoryProvider, offerRepositoryProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold the three dependencies.
   */
  public static CrowdOfferViewModel newInstance(Application application,
      UserRepository userRepository, OfferRepository offerRepository) {
    return new CrowdOfferViewModel(application, userRepository, offerRepository);
  }
}
