/*
 * Registers ClaimedListViewModel with Dagger under its fully qualified class name. BindsModule
 * binds it into a map of ViewModel entries keyed by that string, and KeyModule adds the identical
 * string to a set of keys. Private constructors keep the outer class and both modules from being
 * instantiated.
 */
package co.welravex.justnow.ui.offerslist.claimedlist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ClaimedListViewModel_HiltModules {
  private ClaimedListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.welravex.justnow.ui.offerslist.claimedlist.ClaimedListViewModel")
    public abstract ViewModel binds(ClaimedListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.welravex.justnow.ui.offerslist.claimedlist.ClaimedListViewModel";
    }
  }
}
