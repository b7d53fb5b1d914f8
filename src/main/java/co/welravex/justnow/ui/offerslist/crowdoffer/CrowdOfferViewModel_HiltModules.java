/*
 * Registers CrowdOfferViewModel with Hilt's view model support through two Dagger multibindings
 * that both use its fully qualified class name as a string.
 */
package co.welravex.justnow.ui.offerslist.crowdoffer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CrowdOfferViewModel_HiltModules {
  private CrowdOfferViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same text that KeyModule.provide adds to the string set, so both
     * multibindings name the view model identically.
     */
    @Binds
    @IntoMap
    @StringKey("co.welravex.justnow.ui.offerslist.crowdoffer.CrowdOfferViewModel")
    public abstract ViewModel binds(CrowdOfferViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.welravex.justnow.ui.offerslist.crowdoffer.CrowdOfferViewModel";
    }
  }
}
