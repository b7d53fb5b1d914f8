/*
 * Registers CategoryViewModel with Dagger under its fully qualified class name. BindsModule puts
 * it into a map of ViewModel bindings keyed by that string, and KeyModule adds the same string to
 * a set of keys. Neither holder class can be instantiated, since every constructor is private.
 */
package co.welravex.justnow.ui.mainscreen.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategoryViewModel_HiltModules {
  private CategoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.welravex.justnow.ui.mainscreen.category.CategoryViewModel")
    public abstract ViewModel binds(CategoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.welravex.justnow.ui.mainscreen.category.CategoryViewModel";
    }
  }
}
