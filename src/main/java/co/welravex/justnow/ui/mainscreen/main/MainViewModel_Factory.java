/*
 * Builds MainViewModel instances for Dagger from four Providers: the Application, an
 * OfferRepository, a UserRepository and a QrCodeRepository. The constructor only stores them.
 * get() asks each provider for a value and hands the four values to newInstance, which calls the
 * MainViewModel constructor, and create is a static shortcut for the public constructor. Nothing
 * is cached, so every get() call produces a separate view model.
 */
package co.welravex.justnow.ui.mainscreen.main;

import android.app.Application;

import co.welravex.justnow.core.repository.OfferRepository;
import co.welravex.justnow.core.repository.QrCodeRepository;
import co.welravex.justnow.core.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<QrCodeRepository> qrCodeRepositoryProvider;

  public MainViewModel_Factory(Provider<Application> applicationProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<QrCodeRepository> qrCodeRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.qrCodeRepositoryProvider = qrCodeRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // The arguments follow the parameter order of newInstance. Each repository has its own type,
    // so passing a provider in the wrong place is a compile error and cannot silently mix up two
    // repositories.
    return newInstance(applicationProvider.get(), offerRepositoryProvider.get(), userRepositoryProvider.get(), qrCodeRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<QrCodeRepository> qrCodeRepositoryProvider) {
    return new MainViewModel_Factory(applicationProvider, offerRepositoryProvider, userRepositoryProvider, qrCodeRepositoryProvider);
  }

  public static MainViewModel newInstance(Application application,
      OfferRepository offerRepository, UserRepository userRepository,
      QrCodeRepository qrCodeRepository) {
    return new MainViewModel(application, offerRepository, userRepository, qrCodeRepository);
  }
}
