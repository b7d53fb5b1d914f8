/*
 * Registers AddOfferViewModel with Hilt through two Dagger modules. One binds the instance into a
 * ViewModel map under its fully qualified class name. The other adds that name to a string set.
 */
package co.welravex.justnow.ui.addoffer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddOfferViewModel_HiltModules {
  private AddOfferViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.welravex.justnow.ui.addoffer.AddOfferViewModel")
    public abstract ViewModel binds(AddOfferViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey on binds, so the set entry and the map key name the same
      // class.
      return "co.welravex.justnow.ui.addoffer.AddOfferViewModel";
    }
  }
}
