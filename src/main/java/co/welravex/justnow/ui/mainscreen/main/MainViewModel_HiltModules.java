/*
 * Registers MainViewModel with Dagger in two ways. BindsModule binds it into a map of ViewModel
 * entries keyed by its fully qualified class name, and KeyModule adds that same name to a set of
 * strings. The private constructors keep all three classes from being instantiated.
 */
package co.welravex.justnow.ui.mainscreen.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.welravex.justnow.ui.mainscreen.main.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.welravex.justnow.ui.mainscreen.main.MainViewModel";
    }
  }
}
