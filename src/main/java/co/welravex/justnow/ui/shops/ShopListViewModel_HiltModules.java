/*
 * Registers ShopListViewModel with Hilt: BindsModule puts the instance into a ViewModel map under
 * its class name, and KeyModule adds that same name to a set of keys. The two strings must stay
 * identical, since the set entry names the map key.
 */
package co.welravex.justnow.ui.shops;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopListViewModel_HiltModules {
  private ShopListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.welravex.justnow.ui.shops.ShopListViewModel")
    public abstract ViewModel binds(ShopListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.welravex.justnow.ui.shops.ShopListViewModel";
    }
  }
}
