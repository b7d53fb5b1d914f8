/*
 * Makes SelectCategoryViewModel known to Hilt: BindsModule puts it into a ViewModel map under its
 * fully qualified class name, and KeyModule contributes the same name to a string set.
 */
package co.welravex.justnow.ui.addoffer.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectCategoryViewModel_HiltModules {
  private SelectCategoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.welravex.justnow.ui.addoffer.category.SelectCategoryViewModel")
    public abstract ViewModel binds(SelectCategoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey on binds, so both entries refer to one class.
      return "co.welravex.justnow.ui.addoffer.category.SelectCategoryViewModel";
    }
  }
}
