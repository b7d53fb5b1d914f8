/*
 * Registers AccountViewModel with Hilt. BindsModule maps the view model under its fully qualified
 * class-name string, and KeyModule adds the same string to a set of keys. The two literals must
 * match character for character.
 */
package co.welravex.justnow.ui.user.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountViewModel_HiltModules {
  private AccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.welravex.justnow.ui.user.account.AccountViewModel")
    public abstract ViewModel binds(AccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.welravex.justnow.ui.user.account.AccountViewModel";
    }
  }
}
