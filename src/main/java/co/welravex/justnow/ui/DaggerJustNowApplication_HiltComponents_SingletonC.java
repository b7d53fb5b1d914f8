/*
 * Builds the app's object graph for Dagger Hilt. A root singleton component creates the database,
 * the DAOs, the API client and the repositories once each. Nested component classes for retained
 * activities, activities, fragments, views, view models and services pass those shared objects
 * down. Every child component keeps references to its ancestors, so it can reach any parent
 * binding through fields such as singletonC. Creation is lazy: initialize() only sets up
 * providers, and nothing is built until a provider's get() runs, where a switch on a numeric id
 * picks the code for one type. A component must be made through Builder, and
 * ApplicationContextModule is the only module that has to be supplied.
 */
package co.welravex.justnow.ui;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import co.welravex.justnow.core.database.AppDatabase;
import co.welravex.justnow.core.database.ClaimedOfferDao;
import co.welravex.justnow.core.database.CrowdOfferDao;
import co.welravex.justnow.core.database.QRCodeDao;
import co.welravex.justnow.core.database.SettingsDao;
import co.welravex.justnow.core.database.ShopDao;
import co.welravex.justnow.core.database.SnapshotDao;
import co.welravex.justnow.core.database.UserDao;
import co.welravex.justnow.core.repository.OfferRepository;
import co.welravex.justnow.core.repository.QrCodeRepository;
import co.welravex.justnow.core.repository.SettingsRepository;
import co.welravex.justnow.core.repository.ShopRepository;
import co.welravex.justnow.core.repository.UserRepository;
import co.welravex.justnow.core.request.ApiClient;
import co.welravex.justnow.core.request.ApiService;
import co.welravex.justnow.core.utils.SharedPrefUtils;
import co.welravex.justnow.ui.about.DisclaimerFragment;
import co.welravex.justnow.ui.addoffer.AddOfferFragment;
import co.welravex.justnow.ui.addoffer.AddOfferViewModel;
import co.welravex.justnow.ui.addoffer.AddOfferViewModel_HiltModules_KeyModule_ProvideFactory;
import co.welravex.justnow.ui.addoffer.category.SelectCategoryFragment;
import co.welravex.justnow.ui.addoffer.category.SelectCategoryViewModel;
import co.welravex.justnow.ui.addoffer.category.SelectCategoryViewModel_HiltModules_KeyModule_ProvideFactory;
import co.welravex.justnow.ui.addoffer.map.MapViewModel;
import co.welravex.justnow.ui.addoffer.map.MapViewModel_HiltModules_KeyModule_ProvideFactory;
import co.welravex.justnow.ui.di.modules.ApiClientModule;
import co.welravex.justnow.ui.di.modules.ApiClientModule_ProvideApiClientFactory;
import co.welravex.justnow.ui.di.modules.ApiClientModule_ProvideApiServiceFactory;
import co.welravex.justnow.ui.di.modules.DatabaseModule;
import co.welravex.justnow.ui.di.modules.DatabaseModule_ProvidesAppDatabaseFactory;
import co.welravex.justnow.ui.di.modules.DatabaseModule_ProvidesClaimedOfferDaoFactory;
import co.welravex.justnow.ui.di.modules.DatabaseModule_ProvidesCrowdOfferDaoFactory;
import co.welravex.justnow.ui.di.modules.DatabaseModule_ProvidesQRCodeDaoFactory;
import co.welravex.justnow.ui.di.modules.DatabaseModule_ProvidesSettingsDaoFactory;
import co.welravex.justnow.ui.di.modules.DatabaseModule_ProvidesSharedPrefUtilsFactory;
import co.welravex.justnow.ui.di.modules.DatabaseModule_ProvidesShopDaoFactory;
import co.welravex.justnow.ui.di.modules.DatabaseModule_ProvidesSnapshotDaoFactory;
import co.welravex.justnow.ui.di.modules.DatabaseModule_ProvidesUserDaoFactory;
import co.welravex.justnow.ui.mainscreen.category.CategoryFragment;
import co.welravex.justnow.ui.mainscreen.category.CategoryViewModel;
import co.welravex.justnow.ui.mainscreen.category.CategoryViewModel_HiltModules_KeyModule_ProvideFactory;
import co.welravex.justnow.ui.mainscreen.filter.FilterFragment;
import co.welravex.justnow.ui.mainscreen.main.MainActivity;
import co.welravex.justnow.ui.mainscreen.main.MainFragment;
import co.welravex.justnow.ui.mainscreen.main.MainViewModel;
import co.welravex.justnow.ui.mainscreen.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import co.welravex.justnow.ui.offerslist.barcode.BarcodeFragment;
import co.welravex.justnow.ui.offerslist.barcode.BarcodeViewModel;
import co.welravex.justnow.ui.offerslist.barcode.BarcodeViewModel_HiltModules_KeyModule_ProvideFactory;
import co.welravex.justnow.ui.offerslist.claimedlist.ClaimedListFragment;
import co.welravex.justnow.ui.offerslist.claimedlist.ClaimedListViewModel;
import co.welravex.justnow.ui.offerslist.claimedlist.ClaimedListViewModel_HiltModules_KeyModule_ProvideFactory;
import co.welravex.justnow.ui.offerslist.crowdoffer.CrowdOfferFragment;
import co.welravex.justnow.ui.offerslist.crowdoffer.CrowdOfferViewModel;
import co.welravex.justnow.ui.offerslist.crowdoffer.CrowdOfferViewModel_HiltModules_KeyModule_ProvideFactory;
import co.welravex.justnow.ui.offerslist.dealslist.DealsListFragment;
import co.welravex.justnow.ui.offerslist.map.OfferListMapFragment;
import co.welravex.justnow.ui.offerslist.offer.OfferFragment;
import co.welravex.justnow.ui.offerslist.offer.OfferViewModel;
import co.welravex.justnow.ui.offerslist.offer.OfferViewModel_HiltModules_KeyModule_ProvideFactory;
import co.welravex.justnow.ui.offerslist.validation.ValidateOfferFragment;
import co.welravex.justnow.ui.offerslist.validation.ValidateOfferViewModel;
import co.welravex.justnow.ui.offerslist.validation.ValidateOfferViewModel_HiltModules_KeyModule_ProvideFactory;
import co.welravex.justnow.ui.shops.ShopListViewModel;
import co.welravex.justnow.ui.shops.ShopListViewModel_HiltModules_KeyModule_ProvideFactory;
import co.welravex.justnow.ui.shops.ShopsListFragment;
import co.welravex.justnow.ui.splashscreen.SplashScreenViewModel;
import co.welravex.justnow.ui.splashscreen.SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import co.welravex.justnow.ui.user.account.AccountFragment;
import co.welravex.justnow.ui.user.account.AccountViewModel;
import co.welravex.justnow.ui.user.account.AccountViewModel_HiltModules_KeyModule_ProvideFactory;
import co.welravex.justnow.ui.user.forgotPasword.ForgotPasswordFragment;
import co.welravex.justnow.ui.user.forgotPasword.ForgotPasswordViewModel;
import co.welravex.justnow.ui.user.forgotPasword.ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import co.welravex.justnow.ui.user.login.LoginFragment;
import co.welravex.justnow.ui.user.login.LoginViewModel;
import co.welravex.justnow.ui.user.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import co.welravex.justnow.ui.user.register.RegisterFragment;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root component that holds the three modules and one caching provider per application-wide
 * binding. The constructor is private, so only Builder.build() creates instances.
 * retainedComponentBuilder() and serviceComponentBuilder() are the two ways to reach child
 * components from here.
 */
public final class DaggerJustNowApplication_HiltComponents_SingletonC extends JustNowApplication_HiltComponents.SingletonC {
  /**
   * Supplies the Application object that the binding cases pass to the constructors needing it,
   * including AppDatabase, ApiClient, SharedPrefUtils and every ViewModel.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Module whose factory methods build the database, all seven DAOs and SharedPrefUtils.
   * Builder.build() puts in a new instance when none was set.
   */
  private final DatabaseModule databaseModule;

  /**
   * Module behind the ApiClient and ApiService factory methods. Builder.build() defaults it the
   * same way as databaseModule.
   */
  private final ApiClientModule apiClientModule;

  /**
   * Self reference handed to every nested static class, so they can read this component's modules
   * and provider fields without being inner classes.
   */
  private final DaggerJustNowApplication_HiltComponents_SingletonC singletonC = this;

  /**
   * Each provider field is assigned once in initialize() and read later inside
   * SwitchingProvider.get(). This one is shared by the seven DAO cases, so every DAO comes from
   * the same cached database.
   */
  private Provider<AppDatabase> providesAppDatabaseProvider;

  private Provider<UserDao> providesUserDaoProvider;

  private Provider<ApiClient> provideApiClientProvider;

  /**
   * Read by the UserRepository, OfferRepository, SettingsRepository and QrCodeRepository cases, so
   * all four repositories share one ApiService.
   */
  private Provider<ApiService> provideApiServiceProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<SnapshotDao> providesSnapshotDaoProvider;

  private Provider<ClaimedOfferDao> providesClaimedOfferDaoProvider;

  private Provider<QRCodeDao> providesQRCodeDaoProvider;

  /**
   * Read by both OfferRepository and ShopRepository, so the two repositories hold the same ShopDao
   * instance.
   */
  private Provider<ShopDao> providesShopDaoProvider;

  private Provider<CrowdOfferDao> providesCrowdOfferDaoProvider;

  private Provider<OfferRepository> offerRepositoryProvider;

  private Provider<SettingsDao> providesSettingsDaoProvider;

  private Provider<SharedPrefUtils> providesSharedPrefUtilsProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<QrCodeRepository> qrCodeRepositoryProvider;

  private Provider<ShopRepository> shopRepositoryProvider;

  /**
   * Stores the modules before calling initialize(). The providers built there capture this
   * component and dereference these module fields later, when get() runs.
   */
  private DaggerJustNowApplication_HiltComponents_SingletonC(
      ApiClientModule apiClientModuleParam,
      ApplicationContextModule applicationContextModuleParam,
      DatabaseModule databaseModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.databaseModule = databaseModuleParam;
    this.apiClientModule = apiClientModuleParam;
    // Runs last in the constructor, so every provider field is non-null before the component can
    // be handed out.
    initialize(apiClientModuleParam, applicationContextModuleParam, databaseModuleParam);

  }

  /**
   * Entry point for making a component. Modules are set on the returned builder, then build() is
   * called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns all sixteen providers, ids 0 to 15. The assignment order differs from the id order;
   * AppDatabase, id 2, comes first. That order does not matter because a SwitchingProvider reads
   * the other fields only inside get(), and nothing here calls get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApiClientModule apiClientModuleParam,
      final ApplicationContextModule applicationContextModuleParam,
      final DatabaseModule databaseModuleParam) {
    // DoubleCheck.provider caches the first value that get() returns and gives that same instance
    // to every later caller. This makes each root binding a single shared object for the life of
    // the component.
    this.providesAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonC, 2));
    this.providesUserDaoProvider = DoubleCheck.provider(new SwitchingProvider<UserDao>(singletonC, 1));
    this.provideApiClientProvider = DoubleCheck.provider(new SwitchingProvider<ApiClient>(singletonC, 4));
    this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonC, 3));
    // Trace of the first UserRepository request. Id 0 asks for UserDao (id 1), which asks for
    // AppDatabase (id 2), built from the Application. Id 0 then asks for ApiService (id 3), which
    // asks for ApiClient (id 4). Five objects are created and cached; a second request returns the
    // cached repository at once.
    this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonC, 0));
    this.providesSnapshotDaoProvider = DoubleCheck.provider(new SwitchingProvider<SnapshotDao>(singletonC, 6));
    this.providesClaimedOfferDaoProvider = DoubleCheck.provider(new SwitchingProvider<ClaimedOfferDao>(singletonC, 7));
    this.providesQRCodeDaoProvider = DoubleCheck.provider(new SwitchingProvider<QRCodeDao>(singletonC, 8));
    this.providesShopDaoProvider = DoubleCheck.provider(new SwitchingProvider<ShopDao>(singletonC, 9));
    this.providesCrowdOfferDaoProvider = DoubleCheck.provider(new SwitchingProvider<CrowdOfferDao>(singletonC, 10));
    // OfferRepository (id 5) needs six DAOs plus ApiService. If UserRepository was built first,
    // only the five DAOs with ids 6 to 10 are new. AppDatabase, UserDao and ApiService come back
    // from their caches.
    this.offerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OfferRepository>(singletonC, 5));
    this.providesSettingsDaoProvider = DoubleCheck.provider(new SwitchingProvider<SettingsDao>(singletonC, 12));
    this.providesSharedPrefUtilsProvider = DoubleCheck.provider(new SwitchingProvider<SharedPrefUtils>(singletonC, 13));
    // SettingsRepository (id 11) pulls SettingsDao (id 12), SharedPrefUtils (id 13) and the cached
    // ApiService (id 3).
    this.settingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SettingsRepository>(singletonC, 11));
    this.qrCodeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<QrCodeRepository>(singletonC, 14));
    this.shopRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ShopRepository>(singletonC, 15));
  }

  /**
   * The body is empty, so this call sets nothing on the application object; it only fulfils the
   * component interface.
   */
  @Override
  public void injectJustNowApplication(JustNowApplication justNowApplication) {
  }

  /**
   * Returns an empty immutable set, so no binding contributes a value for this flag.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.<Boolean>emptySet();
  }

  /**
   * Each call returns a new builder, and each build() on it returns a new retained component
   * linked to this root.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  /**
   * Each call returns a new builder; its build() fails unless a Service was set first.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Collects modules before the component is built. Each setter rejects null by throwing
   * NullPointerException, so a module slot is either unset or holds a real module.
   */
  public static final class Builder {
    private ApiClientModule apiClientModule;

    private ApplicationContextModule applicationContextModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    public Builder apiClientModule(ApiClientModule apiClientModule) {
      // Setters return this, so calls can be chained in any order before build().
      this.apiClientModule = Preconditions.checkNotNull(apiClientModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // This is the one module build() cannot create by itself, so it must be set before build()
      // is called.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Kept so the builder's API still accepts this module. The argument is checked for null and
     * then not stored, because the component has no field for it.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Example: builder().applicationContextModule(m).build() gives a component with a new
     * ApiClientModule and a new DatabaseModule, while builder().build() throws.
     */
    public JustNowApplication_HiltComponents.SingletonC build() {
      // ApiClientModule can be made with its no-argument constructor, so an unset slot is filled
      // here.
      if (apiClientModule == null) {
        this.apiClientModule = new ApiClientModule();
      }
      // checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule when
      // the module was never set.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      // The arguments follow the constructor's parameter order (API client, application context,
      // database), not the order of the fields.
      return new DaggerJustNowApplication_HiltComponents_SingletonC(apiClientModule, applicationContextModule, databaseModule);
    }
  }

  /**
   * One provider class serves all sixteen root bindings; the id set in initialize() chooses the
   * switch case. The unchecked (T) casts return the expected type only while each id stays paired
   * with its matching Provider field. Pairing id 9 with the UserDao field, for example, would hand
   * out a ShopDao and fail with ClassCastException where it is used.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerJustNowApplication_HiltComponents_SingletonC singletonC;

    /**
     * Fixed at construction; every get() on this instance runs the same switch case.
     */
    private final int id;

    SwitchingProvider(DaggerJustNowApplication_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Cases reach their dependencies through the component's cached providers, not by calling
      // each other. Shared objects such as AppDatabase are therefore built once however many cases
      // need them.
      switch (id) {
        case 0: // co.welravex.justnow.core.repository.UserRepository 
        // Java evaluates arguments from left to right, so on first use UserDao is resolved before
        // ApiService.
        return (T) new UserRepository(singletonC.providesUserDaoProvider.get(), singletonC.provideApiServiceProvider.get());

        case 1: // co.welravex.justnow.core.database.UserDao 
        // Each DAO case passes the database module and the cached AppDatabase to its factory, and
        // the DAO itself is cached by its own DoubleCheck wrapper.
        return (T) DatabaseModule_ProvidesUserDaoFactory.providesUserDao(singletonC.databaseModule, singletonC.providesAppDatabaseProvider.get());

        case 2: // co.welravex.justnow.core.database.AppDatabase 
        // Needs only the module and the Application. This case sits at the bottom of every DAO
        // chain, so a failure here surfaces in any DAO request.
        return (T) DatabaseModule_ProvidesAppDatabaseFactory.providesAppDatabase(singletonC.databaseModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));

        case 3: // co.welravex.justnow.core.request.ApiService 
        // ApiService is derived from the cached ApiClient, so both are created together the first
        // time ApiService is requested.
        return (T) ApiClientModule_ProvideApiServiceFactory.provideApiService(singletonC.apiClientModule, singletonC.provideApiClientProvider.get());

        case 4: // co.welravex.justnow.core.request.ApiClient 
        // Built from the Application alone and cached, so every ApiService request reuses the same
        // client.
        return (T) ApiClientModule_ProvideApiClientFactory.provideApiClient(singletonC.apiClientModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));

        case 5: // co.welravex.justnow.core.repository.OfferRepository 
        // Seven arguments are evaluated left to right. On a cold start this order decides which
        // DAO asks the database first, and AppDatabase is built during the SnapshotDao lookup.
        return (T) new OfferRepository(singletonC.providesSnapshotDaoProvider.get(), singletonC.providesClaimedOfferDaoProvider.get(), singletonC.providesUserDaoProvider.get(), singletonC.providesQRCodeDaoProvider.get(), singletonC.providesShopDaoProvider.get(), singletonC.providesCrowdOfferDaoProvider.get(), singletonC.provideApiServiceProvider.get());

        case 6: // co.welravex.justnow.core.database.SnapshotDao 
        return (T) DatabaseModule_ProvidesSnapshotDaoFactory.providesSnapshotDao(singletonC.databaseModule, singletonC.providesAppDatabaseProvider.get());

        case 7: // co.welravex.justnow.core.database.ClaimedOfferDao 
        return (T) DatabaseModule_ProvidesClaimedOfferDaoFactory.providesClaimedOfferDao(singletonC.databaseModule, singletonC.providesAppDatabaseProvider.get());

        case 8: // co.welravex.justnow.core.database.QRCodeDao 
        return (T) DatabaseModule_ProvidesQRCodeDaoFactory.providesQRCodeDao(singletonC.databaseModule, singletonC.providesAppDatabaseProvider.get());

        case 9: // co.welravex.justnow.core.database.ShopDao 
        return (T) DatabaseModule_ProvidesShopDaoFactory.providesShopDao(singletonC.databaseModule, singletonC.providesAppDatabaseProvider.get());

        case 10: // co.welravex.justnow.core.database.CrowdOfferDao 
        return (T) DatabaseModule_ProvidesCrowdOfferDaoFactory.providesCrowdOfferDao(singletonC.databaseModule, singletonC.providesAppDatabaseProvider.get());

        case 11: // co.welravex.justnow.core.repository.SettingsRepository 
        // Mixes storage sources: a DAO from the database, SharedPrefUtils from the Application,
        // and the network ApiService.
        return (T) new SettingsRepository(singletonC.providesSettingsDaoProvider.get(), singletonC.providesSharedPrefUtilsProvider.get(), singletonC.provideApiServiceProvider.get());

        case 12: // co.welravex.justnow.core.database.SettingsDao 
        return (T) DatabaseModule_ProvidesSettingsDaoFactory.providesSettingsDao(singletonC.databaseModule, singletonC.providesAppDatabaseProvider.get());

        case 13: // co.welravex.justnow.core.utils.SharedPrefUtils 
        // Comes from the database module but does not touch AppDatabase; it needs only the
        // Application.
        return (T) DatabaseModule_ProvidesSharedPrefUtilsFactory.providesSharedPrefUtils(singletonC.databaseModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));

        case 14: // co.welravex.justnow.core.repository.QrCodeRepository 
        // Reuses the QRCodeDao instance that OfferRepository also holds.
        return (T) new QrCodeRepository(singletonC.providesQRCodeDaoProvider.get(), singletonC.provideApiServiceProvider.get());

        case 15: // co.welravex.justnow.core.repository.ShopRepository 
        // Needs only ShopDao. Because that DAO is cached, this repository and OfferRepository see
        // the same instance.
        return (T) new ShopRepository(singletonC.providesShopDaoProvider.get());

        // Reached only when a SwitchingProvider was built with an id outside 0 to 15. The
        // AssertionError carries that id.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Needs no seed object: build() can be called at once and returns a new retained component each
   * time.
   */
  private static final class ActivityRetainedCBuilder implements JustNowApplication_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerJustNowApplication_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerJustNowApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public JustNowApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * Builder for a service-scoped component. The Service must be set before build().
   */
  private static final class ServiceCBuilder implements JustNowApplication_HiltComponents.ServiceC.Builder {
    private final DaggerJustNowApplication_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerJustNowApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null Service is refused here, at once, rather than at build time.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public JustNowApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException naming Service when service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Captures all four ancestor components, so a view created inside a fragment can reach fragment,
   * activity, retained and application bindings.
   */
  private static final class ViewWithFragmentCBuilder implements JustNowApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerJustNowApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerJustNowApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Null is rejected when set, which keeps the requirement check in build() about whether
      // view() was called at all.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public JustNowApplication_HiltComponents.ViewWithFragmentC build() {
      // Fails with IllegalStateException when no View was supplied.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Receives the activity chain from ActivityCImpl.fragmentComponentBuilder(). Only the Fragment
   * has to be added before build().
   */
  private static final class FragmentCBuilder implements JustNowApplication_HiltComponents.FragmentC.Builder {
    private final DaggerJustNowApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerJustNowApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public JustNowApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException naming Fragment if fragment() was not called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for a view attached straight to an activity with no fragment in between, so it carries
   * one ancestor fewer than ViewWithFragmentCBuilder.
   */
  private static final class ViewCBuilder implements JustNowApplication_HiltComponents.ViewC.Builder {
    private final DaggerJustNowApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerJustNowApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public JustNowApplication_HiltComponents.ViewC build() {
      // Throws IllegalStateException when view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder for one ViewModel component. Both savedStateHandle() and viewModelLifecycle() must be
   * called before build(), and each setter rejects null.
   */
  private static final class ViewModelCBuilder implements JustNowApplication_HiltComponents.ViewModelC.Builder {
    private final DaggerJustNowApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(DaggerJustNowApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public JustNowApplication_HiltComponents.ViewModelC build() {
      // The two checks run in order, so a builder missing both values reports the SavedStateHandle
      // first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Builder reached from the retained component. It links a new activity component to that
   * retained component and to the root.
   */
  private static final class ActivityCBuilder implements JustNowApplication_HiltComponents.ActivityC.Builder {
    private final DaggerJustNowApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerJustNowApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public JustNowApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException naming Activity when activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Holds references to its four ancestor components and declares no bindings of its own.
   */
  private static final class ViewWithFragmentCImpl extends JustNowApplication_HiltComponents.ViewWithFragmentC {
    private final DaggerJustNowApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerJustNowApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment component holding its three ancestors. It hands out ViewModel factories and view
   * builders, and exposes one injection method per fragment class.
   */
  private static final class FragmentCImpl extends JustNowApplication_HiltComponents.FragmentC {
    private final DaggerJustNowApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerJustNowApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity component. A fragment's ViewModels therefore use the same fifteen
     * keys and the same retained scope as its host activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component along, so views built inside the fragment can reach
     * fragment-level bindings as well as those of the ancestors.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Every inject method in this class has an empty body, so calling one assigns no fields on the
     * fragment passed in.
     */
    @Override
    public void injectAccountFragment(AccountFragment accountFragment) {
    }

    @Override
    public void injectAddOfferFragment(AddOfferFragment addOfferFragment) {
    }

    @Override
    public void injectBarcodeFragment(BarcodeFragment barcodeFragment) {
    }

    @Override
    public void injectCategoryFragment(CategoryFragment categoryFragment) {
    }

    @Override
    public void injectClaimedListFragment(ClaimedListFragment claimedListFragment) {
    }

    @Override
    public void injectCrowdOfferFragment(CrowdOfferFragment crowdOfferFragment) {
    }

    @Override
    public void injectDealsListFragment(DealsListFragment dealsListFragment) {
    }

    @Override
    public void injectDisclaimerFragment(DisclaimerFragment disclaimerFragment) {
    }

    @Override
    public void injectFilterFragment(FilterFragment filterFragment) {
    }

    @Override
    public void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment) {
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
    }

    @Override
    public void injectMainFragment(MainFragment mainFragment) {
    }

    @Override
    public void injectOfferFragment(OfferFragment offerFragment) {
    }

    @Override
    public void injectOfferListMapFragment(OfferListMapFragment offerListMapFragment) {
    }

    @Override
    public void injectRegisterFragment(RegisterFragment registerFragment) {
    }

    @Override
    public void injectSelectCategoryFragment(SelectCategoryFragment selectCategoryFragment) {
    }

    @Override
    public void injectShopsListFragment(ShopsListFragment shopsListFragment) {
    }

    @Override
    public void injectValidateOfferFragment(ValidateOfferFragment validateOfferFragment) {
    }
  }

  /**
   * View component created from an activity; it holds references to the root, retained and
   * activity components.
   */
  private static final class ViewCImpl extends JustNowApplication_HiltComponents.ViewC {
    private final DaggerJustNowApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerJustNowApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity component. It is the source of the ViewModel factory and of the builders for
   * fragment, view and ViewModel components.
   */
  private static final class ActivityCImpl extends JustNowApplication_HiltComponents.ActivityC {
    private final DaggerJustNowApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerJustNowApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * The body is empty, so calling this assigns no fields on MainActivity.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    /**
     * Builds a new factory holder on each call from the fifteen ViewModel keys and a fresh
     * ViewModelCBuilder. That builder is bound to this activity's retained component, not to the
     * activity itself.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // This set tells the factory which ViewModel classes it creates. It lists the same 15
      // classes that ViewModelCImpl maps, and the size hint matches that count. Adding a ViewModel
      // means updating this set, the map in getHiltViewModelMap(), the fields and initialize() in
      // ViewModelCImpl, and its SwitchingProvider.
      return SetBuilder.<String>newSetBuilder(15).add(AccountViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AddOfferViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BarcodeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CategoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ClaimedListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CrowdOfferViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MapViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OfferViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SelectCategoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ShopListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ValidateOfferViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    /**
     * Returns a new builder on each call, tied to the same retained component as the one inside
     * getHiltInternalFactoryFactory().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    /**
     * Passes this activity component down, so each fragment component built from it shares the
     * activity's ancestor chain.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Returns a new builder on each call for a view attached directly to this activity.
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * One instance is made per ViewModelCBuilder.build(). It owns fifteen providers, one per
   * ViewModel class, which read application-wide repositories from the root component when called.
   */
  private static final class ViewModelCImpl extends JustNowApplication_HiltComponents.ViewModelC {
    private final DaggerJustNowApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each provider field is set once in initialize() and exposed only through
     * getHiltViewModelMap().
     */
    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<AddOfferViewModel> addOfferViewModelProvider;

    private Provider<BarcodeViewModel> barcodeViewModelProvider;

    private Provider<CategoryViewModel> categoryViewModelProvider;

    private Provider<ClaimedListViewModel> claimedListViewModelProvider;

    private Provider<CrowdOfferViewModel> crowdOfferViewModelProvider;

    private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MapViewModel> mapViewModelProvider;

    private Provider<OfferViewModel> offerViewModelProvider;

    private Provider<SelectCategoryViewModel> selectCategoryViewModelProvider;

    private Provider<ShopListViewModel> shopListViewModelProvider;

    private Provider<SplashScreenViewModel> splashScreenViewModelProvider;

    private Provider<ValidateOfferViewModel> validateOfferViewModelProvider;

    private ViewModelCImpl(DaggerJustNowApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Runs inside the constructor, so every provider field is assigned before
      // getHiltViewModelMap() can be called.
      initialize(savedStateHandleParam);

    }

    /**
     * Unlike the root providers, these are not wrapped in DoubleCheck, so each get() constructs a
     * new ViewModel. Keeping one instance per screen depends on whatever stores the returned
     * object.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // Ids 0 to 14 follow the same alphabetical order as getViewModelKeys() and must match the
      // case numbers in the nested SwitchingProvider.
      this.accountViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.addOfferViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.barcodeViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.categoryViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.claimedListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.crowdOfferViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.mapViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.offerViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.selectCategoryViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.shopListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
      this.splashScreenViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
      this.validateOfferViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names and must match the entries returned by
      // getViewModelKeys(). A ViewModel whose name is missing here cannot be created through this
      // map. The size hint 15 equals the number of put calls. The raw Provider casts let the typed
      // providers fit the Map<String, Provider<ViewModel>> return type.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(15).put("co.welravex.justnow.ui.user.account.AccountViewModel", ((Provider) accountViewModelProvider)).put("co.welravex.justnow.ui.addoffer.AddOfferViewModel", ((Provider) addOfferViewModelProvider)).put("co.welravex.justnow.ui.offerslist.barcode.BarcodeViewModel", ((Provider) barcodeViewModelProvider)).put("co.welravex.justnow.ui.mainscreen.category.CategoryViewModel", ((Provider) categoryViewModelProvider)).put("co.welravex.justnow.ui.offerslist.claimedlist.ClaimedListViewModel", ((Provider) claimedListViewModelProvider)).put("co.welravex.justnow.ui.offerslist.crowdoffer.CrowdOfferViewModel", ((Provider) crowdOfferViewModelProvider)).put("co.welravex.justnow.ui.user.forgotPasword.ForgotPasswordViewModel", ((Provider) forgotPasswordViewModelProvider)).put("co.welravex.justnow.ui.user.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("co.welravex.justnow.ui.mainscreen.main.MainViewModel", ((Provider) mainViewModelProvider)).put("co.welravex.justnow.ui.addoffer.map.MapViewModel", ((Provider) mapViewModelProvider)).put("co.welravex.justnow.ui.offerslist.offer.OfferViewModel", ((Provider) offerViewModelProvider)).put("co.welravex.justnow.ui.addoffer.category.SelectCategoryViewModel", ((Provider) selectCategoryViewModelProvider)).put("co.welravex.justnow.ui.shops.ShopListViewModel", ((Provider) shopListViewModelProvider)).put("co.welravex.justnow.ui.splashscreen.SplashScreenViewModel", ((Provider) splashScreenViewModelProvider)).put("co.welravex.justnow.ui.offerslist.validation.ValidateOfferViewModel", ((Provider) validateOfferViewModelProvider)).build();
    }

    /**
     * Works like the root SwitchingProvider but constructs ViewModels. The id picks the class, and
     * the unchecked (T) cast matches only while ids and fields stay paired as in initialize().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerJustNowApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed when the provider is created in initialize(); it selects exactly one switch case for
       * every get().
       */
      private final int id;

      SwitchingProvider(DaggerJustNowApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case passes the Application first, then repositories taken from the root's cached
        // providers. Two ViewModels asking for UserRepository therefore receive the same object.
        switch (id) {
          case 0: // co.welravex.justnow.ui.user.account.AccountViewModel 
          // The first AccountViewModel built may trigger the whole UserRepository chain: UserDao,
          // AppDatabase, ApiService and ApiClient.
          return (T) new AccountViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.userRepositoryProvider.get());

          case 1: // co.welravex.justnow.ui.addoffer.AddOfferViewModel 
          return (T) new AddOfferViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.offerRepositoryProvider.get(), singletonC.settingsRepositoryProvider.get());

          case 2: // co.welravex.justnow.ui.offerslist.barcode.BarcodeViewModel 
          // Needs only the Application, so building it never touches the database or the network
          // client.
          return (T) new BarcodeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));

          case 3: // co.welravex.justnow.ui.mainscreen.category.CategoryViewModel 
          return (T) new CategoryViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.settingsRepositoryProvider.get());

          case 4: // co.welravex.justnow.ui.offerslist.claimedlist.ClaimedListViewModel 
          return (T) new ClaimedListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.offerRepositoryProvider.get());

          case 5: // co.welravex.justnow.ui.offerslist.crowdoffer.CrowdOfferViewModel 
          // Argument order is UserRepository then OfferRepository, the reverse of how
          // MainViewModel lists them; the constructor's parameter order decides this.
          return (T) new CrowdOfferViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.userRepositoryProvider.get(), singletonC.offerRepositoryProvider.get());

          case 6: // co.welravex.justnow.ui.user.forgotPasword.ForgotPasswordViewModel 
          return (T) new ForgotPasswordViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.userRepositoryProvider.get());

          case 7: // co.welravex.justnow.ui.user.login.LoginViewModel 
          return (T) new LoginViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.userRepositoryProvider.get());

          case 8: // co.welravex.justnow.ui.mainscreen.main.MainViewModel 
          // Needs three repositories. On a cold start, creating it builds OfferRepository,
          // UserRepository and QrCodeRepository in that order, plus everything beneath them.
          return (T) new MainViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.offerRepositoryProvider.get(), singletonC.userRepositoryProvider.get(), singletonC.qrCodeRepositoryProvider.get());

          case 9: // co.welravex.justnow.ui.addoffer.map.MapViewModel 
          // Like BarcodeViewModel, it depends only on the Application.
          return (T) new MapViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule));

          case 10: // co.welravex.justnow.ui.offerslist.offer.OfferViewModel 
          return (T) new OfferViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.userRepositoryProvider.get(), singletonC.offerRepositoryProvider.get());

          case 11: // co.welravex.justnow.ui.addoffer.category.SelectCategoryViewModel 
          return (T) new SelectCategoryViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.settingsRepositoryProvider.get());

          case 12: // co.welravex.justnow.ui.shops.ShopListViewModel 
          // Receives OfferRepository, not ShopRepository, even though both exist at the root.
          return (T) new ShopListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.offerRepositoryProvider.get());

          case 13: // co.welravex.justnow.ui.splashscreen.SplashScreenViewModel 
          // Reads both UserRepository and SettingsRepository, so its first creation can build the
          // database, the API client and SharedPrefUtils.
          return (T) new SplashScreenViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.userRepositoryProvider.get(), singletonC.settingsRepositoryProvider.get());

          case 14: // co.welravex.justnow.ui.offerslist.validation.ValidateOfferViewModel 
          // Needs the most dependencies, four repositories. OfferRepository and ShopRepository
          // both hold the one cached ShopDao, so the two see the same shop data access object.
          return (T) new ValidateOfferViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), singletonC.userRepositoryProvider.get(), singletonC.qrCodeRepositoryProvider.get(), singletonC.offerRepositoryProvider.get(), singletonC.shopRepositoryProvider.get());

          // Reached only for an id outside 0 to 14; the AssertionError reports the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Retained component sitting between the root and activity components. It owns one cached
   * lifecycle object and makes activity component builders.
   */
  private static final class ActivityRetainedCImpl extends JustNowApplication_HiltComponents.ActivityRetainedC {
    private final DaggerJustNowApplication_HiltComponents_SingletonC singletonC;

    /**
     * Self reference passed to the builders and providers it creates, so children can keep a link
     * to this component.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerJustNowApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Wrapped in DoubleCheck, so every caller of getActivityRetainedLifecycle() on this
      // component gets the same lifecycle object.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on each call. Every activity component built from it shares this
      // retained component and its lifecycle.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through the factory; later calls return the cached
      // instance.
      return lifecycleProvider.get();
    }

    /**
     * Switch-based provider with a single binding, the retained lifecycle at id 0.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerJustNowApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerJustNowApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Comes from a static factory method that takes no module or component state.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 ends here with an AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component that keeps a link to the root component and to itself. It declares no
   * bindings or injection methods of its own.
   */
  private static final class ServiceCImpl extends JustNowApplication_HiltComponents.ServiceC {
    private final DaggerJustNowApplication_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerJustNowApplication_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      // Only the root reference is stored from the constructor arguments.
      this.singletonC = singletonC;


    }
  }
}
