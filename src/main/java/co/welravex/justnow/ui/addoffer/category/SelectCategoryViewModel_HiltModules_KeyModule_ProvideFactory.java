/*
 * Supplies SelectCategoryViewModel's key string through a Dagger Factory; create hands out a
 * single instance that the holder class builds on first access.
 */
package co.welravex.justnow.ui.addoffer.category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectCategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method ever returns null; with the constant shown it never does.
    return Preconditions.checkNotNullFromProvides(SelectCategoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SelectCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
