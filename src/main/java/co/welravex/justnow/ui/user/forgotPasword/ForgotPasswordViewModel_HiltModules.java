/*
 * Registers ForgotPasswordViewModel with Hilt. BindsModule maps it into the ViewModel map under
 * its class-name string, and KeyModule adds that string to a key set. Both literals follow the
 * package path exactly as it is spelled, so they must change together.
 */
package co.welravex.justnow.ui.user.forgotPasword;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgotPasswordViewModel_HiltModules {
  private ForgotPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.welravex.justnow.ui.user.forgotPasword.ForgotPasswordViewModel")
    public abstract ViewModel binds(ForgotPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.welravex.justnow.ui.user.forgotPasword.ForgotPasswordViewModel";
    }
  }
}
