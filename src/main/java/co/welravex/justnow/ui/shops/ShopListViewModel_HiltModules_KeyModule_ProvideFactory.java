/*
 * Dagger factory for the ShopListViewModel key string from KeyModule. create() always returns one
 * shared instance, and provide() throws if the module ever returns null.
 */
package co.welravex.justnow.ui.shops;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShopListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShopListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the instance until create() first runs.
   */
  private static final class InstanceHolder {
    private static final ShopListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
