package co.welravex.justnow.ui.di;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Hilt 2.48 builds each view model's SavedStateHandle from the CreationExtras, but activity 1.3
 * and fragment 1.3 (the versions this build links) pass none and do not install the
 * SavedStateHandle support; both came with activity/fragment 1.5. The Hilt_ base classes call
 * enable() while their lifecycle is still INITIALIZED, and wrap() their default factory so every
 * request carries the owner and its default arguments.
 */
public final class HiltViewModelExtras {
  private HiltViewModelExtras() {
  }

  public static <T extends SavedStateRegistryOwner & ViewModelStoreOwner> void enable(T owner) {
    SavedStateHandleSupport.enableSavedStateHandles(owner);
  }

  public static <T extends SavedStateRegistryOwner & ViewModelStoreOwner> ViewModelProvider.Factory wrap(
      final T owner, @Nullable final Bundle defaultArgs, final ViewModelProvider.Factory factory) {
    return new ViewModelProvider.Factory() {
      @NonNull
      @Override
      public <VM extends ViewModel> VM create(@NonNull Class<VM> modelClass, @NonNull CreationExtras extras) {
        MutableCreationExtras all = new MutableCreationExtras(extras);
        all.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, owner);
        all.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, owner);
        if (defaultArgs != null) {
          all.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, defaultArgs);
        }
        return factory.create(modelClass, all);
      }
    };
  }
}
