/*
 * Builds ClaimedListViewModel instances for Dagger from an Application provider and an
 * OfferRepository provider. get() reads both providers, Application first, and passes the values
 * to newInstance, which calls the constructor, so every call yields a new view model. create and
 * the public constructor are equivalent ways to build the factory. newInstance can also be called
 * directly when both dependencies are already at hand.
 */
package co.welravex.justnow.ui.offerslist.claimedlist;

import android.app.Application;

import co.welravex.justnow.core.repository.OfferRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClaimedListViewModel_Factory implements Factory<ClaimedListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  public ClaimedListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<OfferRepository> offerRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
  }

  @Override
  public ClaimedListViewModel get() {
    return newInstance(applicationProvider.get(), offerRepositoryProvider.get());
  }

  public static ClaimedListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<OfferRepository> offerRepositoryProvider) {
    return new ClaimedListViewModel_Factory(applicationProvider, offerRepositoryProvider);
  }

  public static ClaimedListViewModel newInstance(Application application,
      OfferRepository offerRepository) {
    return new ClaimedListViewModel(application, offerRepository);
  }
}
