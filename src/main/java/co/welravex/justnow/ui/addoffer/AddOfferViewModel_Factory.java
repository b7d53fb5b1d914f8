/*
 * Builds AddOfferViewModel instances for Dagger from three providers: an Application, an
 * OfferRepository and a SettingsRepository. The providers are stored once at construction. Each
 * get call pulls a value from every provider and hands them to newInstance, which calls the
 * constructor with them in that fixed order.
 */
package co.welravex.justnow.ui.addoffer;

import android.app.Application;

import co.welravex.justnow.core.repository.OfferRepository;
import co.welravex.justnow.core.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddOfferViewModel_Factory implements Factory<AddOfferViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public AddOfferViewModel_Factory(Provider<Application> applicationProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public AddOfferViewModel get() {
    return newInstance(applicationProvider.get(), offerRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; the factory keeps all three providers for its lifetime.
   */
  public static AddOfferViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new AddOfferViewModel_Factory(applicationProvider, offerRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Builds the view model from values already in hand, without touching any provider.
   */
  public static AddOfferViewModel newInstance(Application application,
      OfferRepository offerRepository, SettingsRepository settingsRepository) {
    return new AddOfferViewModel(application, offerRepository, settingsRepository);
  }
}
