/*
 * Registers SplashScreenViewModel with Hilt in two halves. BindsModule puts the view model into a
 * ViewModel map under its fully qualified class-name string. KeyModule adds that same string to a
 * set of keys. The two literals must stay identical so the set and the map name the same entry.
 */
package co.welravex.justnow.ui.splashscreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashScreenViewModel_HiltModules {
  private SplashScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.welravex.justnow.ui.splashscreen.SplashScreenViewModel")
    public abstract ViewModel binds(SplashScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.welravex.justnow.ui.splashscreen.SplashScreenViewModel";
    }
  }
}
