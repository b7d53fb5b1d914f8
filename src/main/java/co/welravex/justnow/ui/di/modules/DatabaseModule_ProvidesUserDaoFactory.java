/*
 * Produces UserDao for Dagger from an AppDatabase. get reads the database provider and passes the
 * result with the stored DatabaseModule to providesUserDao, which invokes the module method and
 * throws if it yields null.
 */
package co.welravex.justnow.ui.di.modules;

import co.welravex.justnow.core.database.AppDatabase;
import co.welravex.justnow.core.database.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesUserDaoFactory implements Factory<UserDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidesUserDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public UserDao get() {
    // This factory caches nothing, so each get repeats the module call.
    return providesUserDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesUserDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidesUserDaoFactory(module, appDatabaseProvider);
  }

  /**
   * Null results from the module never pass this point.
   */
  public static UserDao providesUserDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providesUserDao(appDatabase));
  }
}
