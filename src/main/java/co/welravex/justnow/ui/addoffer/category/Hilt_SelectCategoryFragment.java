/*
 * Lets SelectCategoryFragment take part in dependency injection. Its context and layout inflater
 * carry the fragment, and its members are injected on first attach. onAttach builds the wrapped
 * context, injects through the fragment component, and enables saved-state handles. The component
 * manager is created lazily under a lock, and view models come from Hilt's fragment factory
 * wrapped with the saved-state extras.
 */
package co.welravex.justnow.ui.addoffer.category;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import co.welravex.justnow.ui.di.HiltViewModelExtras;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @AndroidEntryPoint SelectCategoryFragment. The Hilt Gradle plugin would swap it in by bytecode
 * transformation; here SelectCategoryFragment extends it directly.
 */
public abstract class Hilt_SelectCategoryFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created once from the host context and kept afterwards, so later getContext calls return the
   * same wrapper object.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from the host context when the wrapper is built. If it is true, getContext keeps
   * returning the wrapper after the fragment detaches.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // super.onAttach must come first so that super.getContext is non-null when the wrapper is
    // built. Injection then runs before onCreate can use injected fields.
    super.onAttach(context);
    initializeComponentContext();
    inject();
    HiltViewModelExtras.enable(this);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A null super context means the fragment is detached. By default this returns null, for
    // example after onDetach, and not the wrapper from the earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's context means views inflated for this fragment see a context that
    // carries it.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The unlocked read is cheap once set because the field is volatile. The locked second check
    // makes sure only one manager is created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Marked before injecting, so attaching the same instance again skips injection. The cast
      // requires the component to implement SelectCategoryFragment_GeneratedInjector.
      injected = true;
      ((SelectCategoryFragment_GeneratedInjector) this.generatedComponent()).injectSelectCategoryFragment(UnsafeCasts.<SelectCategoryFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models that Hilt does not provide go to the default factory. When getArguments is null,
    // wrap omits the default-args extra.
    return HiltViewModelExtras.wrap(this, getArguments(),
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
  }
}
