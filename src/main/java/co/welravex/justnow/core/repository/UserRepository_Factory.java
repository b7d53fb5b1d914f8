/*
 * Supplies UserRepository objects to the injector: each get resolves the UserDao and ApiService
 * providers and forwards them, in that order, through newInstance to the repository constructor.
 */
package co.welravex.justnow.core.repository;

import co.welravex.justnow.core.database.UserDao;
import co.welravex.justnow.core.request.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<ApiService> apiServiceProvider;

  public UserRepository_Factory(Provider<UserDao> userDaoProvider,
      Provider<ApiService> apiServiceProvider) {
    this.userDaoProvider = userDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(userDaoProvider.get(), apiServiceProvider.get());
  }

  public static UserRepository_Factory create(Provider<UserDao> userDaoProvider,
      Provider<ApiService> apiServiceProvider) {
    return new UserRepository_Factory(userDaoProvider, apiServiceProvider);
  }

  /**
   * Static entry for callers that already hold both dependencies; get routes through it too, so
   * the constructor call lives in one place.
   */
  public static UserRepository newInstance(UserDao userDao, ApiService apiService) {
    return new UserRepository(userDao, apiService);
  }
}
