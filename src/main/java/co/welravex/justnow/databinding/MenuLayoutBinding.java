/*
 * Declares the view references of R.layout.menu_layout on top of ViewDataBinding: the close image
 * and the menu list. Instances come from the static inflate and bind methods, which hand the
 * layout id and a binding component to ViewDataBinding. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the object returned is a
 * concrete subclass that fills the two fields through the protected constructor.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.welravex.justnow.R;

/**
 * View references for R.layout.menu_layout, the menu drawer included in activity_main. The
 * layout declares no variables.
 */
public abstract class MenuLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final RecyclerView menuRecyclerView;

  protected MenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImageView, RecyclerView menuRecyclerView) {
    // The superclass receives the component, root and local field count unchanged, and the two
    // view fields are set only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImageView = closeImageView;
    this.menuRecyclerView = menuRecyclerView;
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuLayoutBinding>inflateInternal(inflater, R.layout.menu_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MenuLayoutBinding>inflateInternal(inflater, R.layout.menu_layout, null, false, component);
  }

  public static MenuLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast here, which fails with ClassCastException if the
    // binding for the view is not a MenuLayoutBinding.
    return (MenuLayoutBinding)bind(component, view, R.layout.menu_layout);
  }
}
