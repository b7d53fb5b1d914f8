/*
 * Constructs MapViewModel for Dagger with only an Application, read from the stored provider on
 * each get call and passed to the constructor through newInstance.
 */
package co.welravex.justnow.ui.addoffer.map;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<Application> applicationProvider;

  public MapViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MapViewModel get() {
    // A new MapViewModel is built on every call.
    return newInstance(applicationProvider.get());
  }

  public static MapViewModel_Factory create(Provider<Application> applicationProvider) {
    return new MapViewModel_Factory(applicationProvider);
  }

  public static MapViewModel newInstance(Application application) {
    return new MapViewModel(application);
  }
}
