/*
 * Builds ShopListViewModel objects for Dagger by reading an Application and an OfferRepository
 * from their providers on each get() call. create() only stores the two providers. newInstance()
 * holds the single constructor call, so get() and direct callers pass the arguments in the same
 * order.
 */
package co.welravex.justnow.ui.shops;

import android.app.Application;

import co.welravex.justnow.core.repository.OfferRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopListViewModel_Factory implements Factory<ShopListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  public ShopListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<OfferRepository> offerRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
  }

  @Override
  public ShopListViewModel get() {
    // The application is read before the repository, and each call makes a new view model; whether
    // the repository is shared depends on how its provider is scoped.
    return newInstance(applicationProvider.get(), offerRepositoryProvider.get());
  }

  public static ShopListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<OfferRepository> offerRepositoryProvider) {
    return new ShopListViewModel_Factory(applicationProvider, offerRepositoryProvider);
  }

  public static ShopListViewModel newInstance(Application application,
      OfferRepository offerRepository) {
    return new ShopListViewModel(application, offerRepository);
  }
}
