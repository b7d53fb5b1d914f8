/*
 * Builds ForgotPasswordViewModel objects for Dagger by reading an Application and a UserRepository
 * from the stored providers whenever get() runs. create() wraps the providers without resolving
 * them. newInstance() keeps the constructor call and its argument order in one spot.
 */
package co.welravex.justnow.ui.user.forgotPasword;

import android.app.Application;

import co.welravex.justnow.core.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ForgotPasswordViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // The application is resolved first, then the repository, and every call yields a distinct
    // view model.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ForgotPasswordViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  public static ForgotPasswordViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new ForgotPasswordViewModel(application, userRepository);
  }
}
