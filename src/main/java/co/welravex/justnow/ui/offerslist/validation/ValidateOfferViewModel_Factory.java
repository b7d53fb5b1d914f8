/*
 * Builds ValidateOfferViewModel instances for Dagger from five stored providers: the application
 * and four repositories. The constructor only records the providers. Each get() asks every
 * provider for a value in turn and forwards the values to newInstance, which calls the constructor
 * directly. Whether two view models share a repository depends entirely on how the providers are
 * scoped.
 */
package co.welravex.justnow.ui.offerslist.validation;

import android.app.Application;

import co.welravex.justnow.core.repository.OfferRepository;
import co.welravex.justnow.core.repository.QrCodeRepository;
import co.welravex.justnow.core.repository.ShopRepository;
import co.welravex.justnow.core.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateOfferViewModel_Factory implements Factory<ValidateOfferViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<QrCodeRepository> qrCodeRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  /**
   * The providers are stored as given, and none is called until get() runs.
   */
  public ValidateOfferViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<QrCodeRepository> qrCodeRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.qrCodeRepositoryProvider = qrCodeRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  /**
   * Arguments follow the order application, user, QR code, offer, shop, matching newInstance. Each
   * call pulls from all five providers and returns a new view model.
   */
  @Override
  public ValidateOfferViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), qrCodeRepositoryProvider.get(), offerRepositoryProvider.get(), shopRepositoryProvider.get());
  }

  public static ValidateOfferViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<QrCodeRepository> qrCodeRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    return new ValidateOfferViewModel_Factory(applicationProvider, userRepositoryProvider, qrCodeRepositoryProvider, offerRepositoryProvider, shopRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold all five dependencies, bypassing the
   * providers.
   */
  public static ValidateOfferViewModel newInstance(Application application,
      UserRepository userRepository, QrCodeRepository qrCodeRepository,
      OfferRepository offerRepository, ShopRepository shopRepository) {
    return new ValidateOfferViewModel(application, userRepository, qrCodeRepository, offerRepository, shopRepository);
  }
}
