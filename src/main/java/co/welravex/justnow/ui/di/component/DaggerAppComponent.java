/*
 * Implements AppComponent through a builder that must receive a JustNowApplication before build
 * creates the component.
 */
package co.welravex.justnow.ui.di.component;

import co.welravex.justnow.ui.JustNowApplication;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent  {
  private final DaggerAppComponent appComponent = this;

  private DaggerAppComponent(JustNowApplication applicationParam) {

  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AppComponent.Builder {
    private JustNowApplication application;

    @Override
    public Builder application(JustNowApplication application) {
      // Rejects null immediately, so a null application fails here rather than at build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws if application was never set, naming JustNowApplication in the error.
      Preconditions.checkBuilderRequirement(application, JustNowApplication.class);
      return new DaggerAppComponent(application);
    }
  }
}
