/*
 * Builds the application's singleton Dagger component on demand and injects JustNowApplication's
 * members once, in onCreate. The component manager holds a supplier that builds the component from
 * an ApplicationContextModule over this application, and both generatedComponent and onCreate go
 * through that manager.
 */
package co.welravex.justnow.ui;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @HiltAndroidApp JustNowApplication. It owns the singleton component, which is
 * built on the first generatedComponent() call.
 */
public abstract class Hilt_JustNowApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Passes this instance as the application context for every binding in the singleton
      // component.
      return DaggerJustNowApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_JustNowApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // The flag makes a second onCreate call skip injection. Injecting before super.onCreate means
    // the fields are already set when that call runs.
    if (!injected) {
      injected = true;
      ((JustNowApplication_GeneratedInjector) generatedComponent()).injectJustNowApplication(UnsafeCasts.<JustNowApplication>unsafeCast(this));
    }
    super.onCreate();
  }
}
