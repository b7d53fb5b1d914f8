/*
 * Supplies the ValidateOfferViewModel key string as a Factory. create returns a single shared
 * instance from a holder class that is initialised on first access.
 */
package co.welravex.justnow.ui.offerslist.validation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ValidateOfferViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ValidateOfferViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The null check guards the module's result. KeyModule returns a constant, so the check always
   * passes.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ValidateOfferViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ValidateOfferViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ValidateOfferViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
