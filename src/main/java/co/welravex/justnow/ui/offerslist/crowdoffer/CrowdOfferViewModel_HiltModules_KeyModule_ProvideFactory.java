/*
 * Exposes KeyModule.provide as a Factory of String. One shared, stateless instance is held in a
 * holder class that loads on first use.
 */
package co.welravex.justnow.ui.offerslist.crowdoffer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrowdOfferViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CrowdOfferViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if the module returns null. The module here always returns a
   * constant, so the check passes.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CrowdOfferViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CrowdOfferViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CrowdOfferViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
