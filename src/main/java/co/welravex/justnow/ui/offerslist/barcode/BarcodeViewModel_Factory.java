/*
 * Builds BarcodeViewModel instances for Dagger from a single Application provider. get() reads the
 * provider and passes the Application to newInstance, which calls the constructor, so each call
 * creates a new view model. create wraps a provider and does no other setup.
 */
package co.welravex.justnow.ui.offerslist.barcode;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BarcodeViewModel_Factory implements Factory<BarcodeViewModel> {
  private final Provider<Application> applicationProvider;

  public BarcodeViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BarcodeViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static BarcodeViewModel_Factory create(Provider<Application> applicationProvider) {
    return new BarcodeViewModel_Factory(applicationProvider);
  }

  public static BarcodeViewModel newInstance(Application application) {
    return new BarcodeViewModel(application);
  }
}
