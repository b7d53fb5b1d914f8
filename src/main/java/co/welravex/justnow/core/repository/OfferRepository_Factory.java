/*
 * Builds OfferRepository objects for the dependency injector from seven providers: six database
 * access objects and the ApiService. The injector obtains the factory through create, then calls
 * get whenever it needs a repository. get resolves every provider and hands the results to
 * newInstance, which calls the OfferRepository constructor. The factory holds only the providers
 * and keeps no repository of its own, so whether two repositories share a DAO depends on how each
 * provider is scoped.
 */
package co.welravex.justnow.core.repository;

import co.welravex.justnow.core.database.ClaimedOfferDao;
import co.welravex.justnow.core.database.CrowdOfferDao;
import co.welravex.justnow.core.database.QRCodeDao;
import co.welravex.justnow.core.database.ShopDao;
import co.welravex.justnow.core.database.SnapshotDao;
import co.welravex.justnow.core.database.UserDao;
import co.welravex.justnow.core.request.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferRepository_Factory implements Factory<OfferRepository> {
  private final Provider<SnapshotDao> snapshotDaoProvider;

  private final Provider<ClaimedOfferDao> claimedOfferDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<QRCodeDao> qrCodeDaoProvider;

  private final Provider<ShopDao> shopDaoProvider;

  private final Provider<CrowdOfferDao> crowdOfferDaoProvider;

  private final Provider<ApiService> apiServiceProvider;

  public OfferRepository_Factory(Provider<SnapshotDao> snapshotDaoProvider,
      Provider<ClaimedOfferDao> claimedOfferDaoProvider, Provider<UserDao> userDaoProvider,
      Provider<QRCodeDao> qrCodeDaoProvider, Provider<ShopDao> shopDaoProvider,
      Provider<CrowdOfferDao> crowdOfferDaoProvider, Provider<ApiService> apiServiceProvider) {
    this.snapshotDaoProvider = snapshotDaoProvider;
    this.claimedOfferDaoProvider = claimedOfferDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.qrCodeDaoProvider = qrCodeDaoProvider;
    this.shopDaoProvider = shopDaoProvider;
    this.crowdOfferDaoProvider = crowdOfferDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OfferRepository get() {
    // Each call resolves all seven providers, left to right in Java's argument order, and returns
    // a fresh OfferRepository. If any provider throws, no repository is built.
    return newInstance(snapshotDaoProvider.get(), claimedOfferDaoProvider.get(), userDaoProvider.get(), qrCodeDaoProvider.get(), shopDaoProvider.get(), crowdOfferDaoProvider.get(), apiServiceProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get is called.
   */
  public static OfferRepository_Factory create(Provider<SnapshotDao> snapshotDaoProvider,
      Provider<ClaimedOfferDao> claimedOfferDaoProvider, Provider<UserDao> userDaoProvider,
      Provider<QRCodeDao> qrCodeDaoProvider, Provider<ShopDao> shopDaoProvider,
      Provider<CrowdOfferDao> crowdOfferDaoProvider, Provider<ApiService> apiServiceProvider) {
    return new OfferRepository_Factory(snapshotDaoProvider, claimedOfferDaoProvider, userDaoProvider, qrCodeDaoProvider, shopDaoProvider, crowdOfferDaoProvider, apiServiceProvider);
  }

  /**
   * Lets callers that already hold the seven dependencies build the repository without wrapping
   * them in providers. get delegates here, so the constructor call and its argument order are
   * defined in one place.
   */
  public static OfferRepository newInstance(SnapshotDao snapshotDao,
      ClaimedOfferDao claimedOfferDao, UserDao userDao, QRCodeDao qrCodeDao, ShopDao shopDao,
      CrowdOfferDao crowdOfferDao, ApiService apiService) {
    return new OfferRepository(snapshotDao, claimedOfferDao, userDao, qrCodeDao, shopDao, crowdOfferDao, apiService);
  }
}
