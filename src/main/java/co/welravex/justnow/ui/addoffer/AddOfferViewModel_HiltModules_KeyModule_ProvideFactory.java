/*
 * Exposes KeyModule's class-name string as a Dagger Factory, using one shared instance held in a
 * nested holder class.
 */
package co.welravex.justnow.ui.addoffer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddOfferViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddOfferViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; here that method returns
    // a constant, so the check always passes.
    return Preconditions.checkNotNullFromProvides(AddOfferViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddOfferViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddOfferViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
