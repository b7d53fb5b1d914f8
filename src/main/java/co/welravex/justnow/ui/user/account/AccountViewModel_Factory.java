/*
 * Builds AccountViewModel objects for Dagger by reading an Application and a UserRepository from
 * their providers on each get() call. create() only stores the providers. newInstance() holds the
 * constructor call that both paths share.
 */
package co.welravex.justnow.ui.user.account;

import android.app.Application;

import co.welravex.justnow.core.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public AccountViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AccountViewModel get() {
    // Each call asks both providers again and returns a new view model; the repository's lifetime
    // follows its provider's scope.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  public static AccountViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AccountViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  public static AccountViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new AccountViewModel(application, userRepository);
  }
}
