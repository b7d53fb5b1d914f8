/*
 * Supplies QrCodeRepository objects to the injector: create wraps a QRCodeDao provider and an
 * ApiService provider, and each get resolves both and passes them through newInstance to the
 * repository constructor.
 */
package co.welravex.justnow.core.repository;

import co.welravex.justnow.core.database.QRCodeDao;
import co.welravex.justnow.core.request.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrCodeRepository_Factory implements Factory<QrCodeRepository> {
  private final Provider<QRCodeDao> qrCodeDaoProvider;

  private final Provider<ApiService> apiServiceProvider;

  public QrCodeRepository_Factory(Provider<QRCodeDao> qrCodeDaoProvider,
      Provider<ApiService> apiServiceProvider) {
    this.qrCodeDaoProvider = qrCodeDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public QrCodeRepository get() {
    // A new repository is built on every call; whether the DAO or ApiService is shared between
    // calls is decided by the providers, not here.
    return newInstance(qrCodeDaoProvider.get(), apiServiceProvider.get());
  }

  public static QrCodeRepository_Factory create(Provider<QRCodeDao> qrCodeDaoProvider,
      Provider<ApiService> apiServiceProvider) {
    return new QrCodeRepository_Factory(qrCodeDaoProvider, apiServiceProvider);
  }

  public static QrCodeRepository newInstance(QRCodeDao qrCodeDao, ApiService apiService) {
    return new QrCodeRepository(qrCodeDao, apiService);
  }
}
