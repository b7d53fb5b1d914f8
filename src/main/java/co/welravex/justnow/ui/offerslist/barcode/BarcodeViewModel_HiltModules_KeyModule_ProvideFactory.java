/*
 * Serves the BarcodeViewModel key string as a Dagger Factory. create always returns one shared
 * instance, which the JVM builds the first time InstanceHolder is loaded. get and provide both
 * delegate to KeyModule.provide, and Dagger's precondition check rejects a null result.
 */
package co.welravex.justnow.ui.offerslist.barcode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BarcodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BarcodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BarcodeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BarcodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BarcodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
