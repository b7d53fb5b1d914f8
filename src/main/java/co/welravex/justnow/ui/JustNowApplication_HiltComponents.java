/*
 * Declares the dependency-injection graph for the app as a tree of Dagger components that Hilt's
 * component managers build at run time. SingletonC is the root and holds the app-wide modules.
 * Each child is reached through a builder that a small builder module installs in its parent:
 * SingletonC leads to ActivityRetainedC and ServiceC, ActivityRetainedC leads to ActivityC and
 * ViewModelC, ActivityC leads to FragmentC and ViewC, and FragmentC leads to ViewWithFragmentC. A
 * binding is visible in the component that installs it and in every component below it, so where a
 * module sits sets which screens can inject it.
 */
package co.welravex.justnow.ui;

import co.welravex.justnow.ui.about.DisclaimerFragment_GeneratedInjector;
import co.welravex.justnow.ui.addoffer.AddOfferFragment_GeneratedInjector;
import co.welravex.justnow.ui.addoffer.AddOfferViewModel_HiltModules;
import co.welravex.justnow.ui.addoffer.category.SelectCategoryFragment_GeneratedInjector;
import co.welravex.justnow.ui.addoffer.category.SelectCategoryViewModel_HiltModules;
import co.welravex.justnow.ui.addoffer.map.MapViewModel_HiltModules;
import co.welravex.justnow.ui.di.modules.ApiClientModule;
import co.welravex.justnow.ui.di.modules.DatabaseModule;
import co.welravex.justnow.ui.mainscreen.category.CategoryFragment_GeneratedInjector;
import co.welravex.justnow.ui.mainscreen.category.CategoryViewModel_HiltModules;
import co.welravex.justnow.ui.mainscreen.filter.FilterFragment_GeneratedInjector;
import co.welravex.justnow.ui.mainscreen.main.MainActivity_GeneratedInjector;
import co.welravex.justnow.ui.mainscreen.main.MainFragment_GeneratedInjector;
import co.welravex.justnow.ui.mainscreen.main.MainViewModel_HiltModules;
import co.welravex.justnow.ui.offerslist.barcode.BarcodeFragment_GeneratedInjector;
import co.welravex.justnow.ui.offerslist.barcode.BarcodeViewModel_HiltModules;
import co.welravex.justnow.ui.offerslist.claimedlist.ClaimedListFragment_GeneratedInjector;
import co.welravex.justnow.ui.offerslist.claimedlist.ClaimedListViewModel_HiltModules;
import co.welravex.justnow.ui.offerslist.crowdoffer.CrowdOfferFragment_GeneratedInjector;
import co.welravex.justnow.ui.offerslist.crowdoffer.CrowdOfferViewModel_HiltModules;
import co.welravex.justnow.ui.offerslist.dealslist.DealsListFragment_GeneratedInjector;
import co.welravex.justnow.ui.offerslist.map.OfferListMapFragment_GeneratedInjector;
import co.welravex.justnow.ui.offerslist.offer.OfferFragment_GeneratedInjector;
import co.welravex.justnow.ui.offerslist.offer.OfferViewModel_HiltModules;
import co.welravex.justnow.ui.offerslist.validation.ValidateOfferFragment_GeneratedInjector;
import co.welravex.justnow.ui.offerslist.validation.ValidateOfferViewModel_HiltModules;
import co.welravex.justnow.ui.shops.ShopListViewModel_HiltModules;
import co.welravex.justnow.ui.shops.ShopsListFragment_GeneratedInjector;
import co.welravex.justnow.ui.splashscreen.SplashScreenViewModel_HiltModules;
import co.welravex.justnow.ui.user.account.AccountFragment_GeneratedInjector;
import co.welravex.justnow.ui.user.account.AccountViewModel_HiltModules;
import co.welravex.justnow.ui.user.forgotPasword.ForgotPasswordFragment_GeneratedInjector;
import co.welravex.justnow.ui.user.forgotPasword.ForgotPasswordViewModel_HiltModules;
import co.welravex.justnow.ui.user.login.LoginFragment_GeneratedInjector;
import co.welravex.justnow.ui.user.login.LoginViewModel_HiltModules;
import co.welravex.justnow.ui.user.register.RegisterFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested components and modules; Hilt finds them here by name,
 * so renaming or moving a nested type breaks the lookup.
 */
public final class JustNowApplication_HiltComponents {
  /**
   * The private constructor keeps the holder from being instantiated, since all of its members are
   * static types.
   */
  private JustNowApplication_HiltComponents() {
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ApiClientModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          JustNowApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          JustNowApplication_HiltComponents.ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements JustNowApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Makes ActivityRetainedC a child of whichever component installs this module, here SingletonC,
   * and exposes its builder under Hilt's generic builder type.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Same pattern for services: ServiceC becomes a child of SingletonC, and its builder is offered
   * as ServiceComponentBuilder.
   */
  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is created beneath the retained component of
   * its activity.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
   * a child of it; view models therefore cannot see bindings that are local to the activity
   * component.
   */
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so views that are not tied to a fragment receive the activity's
   * bindings.
   */
  @Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each FragmentC can use its host activity's bindings.
   */
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, so views inside a fragment can inject fragment-level bindings as well
   * as activity-level ones.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Component that lives through configuration changes of an activity. It carries one KeyModule
   * per Hilt view model, 15 in all, which in Hilt supply the set of view-model class keys that the
   * factory checks. Each KeyModule here must be matched by the same view model's BindsModule in
   * ViewModelC, because the factory looks a key up in the map built there.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          AccountViewModel_HiltModules.KeyModule.class,
          AddOfferViewModel_HiltModules.KeyModule.class,
          BarcodeViewModel_HiltModules.KeyModule.class,
          CategoryViewModel_HiltModules.KeyModule.class,
          ClaimedListViewModel_HiltModules.KeyModule.class,
          CrowdOfferViewModel_HiltModules.KeyModule.class,
          ForgotPasswordViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MapViewModel_HiltModules.KeyModule.class,
          OfferViewModel_HiltModules.KeyModule.class,
          SelectCategoryViewModel_HiltModules.KeyModule.class,
          ShopListViewModel_HiltModules.KeyModule.class,
          SplashScreenViewModel_HiltModules.KeyModule.class,
          ValidateOfferViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Hilt's ActivityRetainedComponentManager obtains this builder through the root entry point
    // and builds one instance for each retained activity scope.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Created per view-model request through HiltViewModelFactory. Its BindsModules, one for each
   * key listed in ActivityRetainedC, add each view model's provider to the map the factory draws
   * from; a view model whose BindsModule is missing here cannot be created even if its key is
   * present.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          AccountViewModel_HiltModules.BindsModule.class,
          AddOfferViewModel_HiltModules.BindsModule.class,
          BarcodeViewModel_HiltModules.BindsModule.class,
          CategoryViewModel_HiltModules.BindsModule.class,
          ClaimedListViewModel_HiltModules.BindsModule.class,
          CrowdOfferViewModel_HiltModules.BindsModule.class,
          ForgotPasswordViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MapViewModel_HiltModules.BindsModule.class,
          OfferViewModel_HiltModules.BindsModule.class,
          SelectCategoryViewModel_HiltModules.BindsModule.class,
          ShopListViewModel_HiltModules.BindsModule.class,
          SplashScreenViewModel_HiltModules.BindsModule.class,
          ValidateOfferViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Built by HiltViewModelFactory through the ViewModelCBuilderModule installed in the parent
    // component.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Component for each activity instance. MainActivity_GeneratedInjector is the only activity
   * injector listed, so no other activity can receive field injection from this graph. The default
   * view-model factory modules let the activity's ViewModelProvider route creation through Hilt,
   * and the two builder entry points let fragment and view managers create their child components
   * from this one.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityComponentManager reaches this builder through the ActivityComponentBuilderEntryPoint
    // that ActivityRetainedC implements.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component for each fragment instance; it implements 18 fragment injectors. Any new injected
   * fragment must have its injector added to this list, or its injection call has nothing to
   * dispatch to. DefaultViewModelFactories.FragmentEntryPoint gives fragments the Hilt factory for
   * their view models.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements DisclaimerFragment_GeneratedInjector,
      AddOfferFragment_GeneratedInjector,
      SelectCategoryFragment_GeneratedInjector,
      CategoryFragment_GeneratedInjector,
      FilterFragment_GeneratedInjector,
      MainFragment_GeneratedInjector,
      BarcodeFragment_GeneratedInjector,
      ClaimedListFragment_GeneratedInjector,
      CrowdOfferFragment_GeneratedInjector,
      DealsListFragment_GeneratedInjector,
      OfferListMapFragment_GeneratedInjector,
      OfferFragment_GeneratedInjector,
      ValidateOfferFragment_GeneratedInjector,
      ShopsListFragment_GeneratedInjector,
      AccountFragment_GeneratedInjector,
      ForgotPasswordFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      RegisterFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * FragmentComponentManager reaches this builder through the FragmentComponentBuilderEntryPoint
     * that ActivityC implements.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installs no modules and no injectors, so it adds no bindings of its own beyond what it
   * inherits from ActivityC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Fetched by ViewComponentManager through the ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Also empty here; it exists so views hosted in fragments get a component that inherits
   * FragmentC's bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of SingletonC with no modules or injectors, so a service reaching it sees only the
   * singleton bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * ServiceComponentManager fetches this builder through the ServiceComponentBuilderEntryPoint
     * that SingletonC implements.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
