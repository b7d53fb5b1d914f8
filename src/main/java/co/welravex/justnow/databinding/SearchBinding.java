/*
 * Holds the views and two bindable variables of the search layout, and offers static factories
 * that inflate or bind that layout. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.search. Overloads without a component pass DataBindingUtil's default component to
 * the overload that takes one. The variable setters are abstract; a subclass stores each value in
 * the protected field that the matching getter returns.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.welravex.justnow.R;
import co.welravex.justnow.ui.mainscreen.filter.FilterTypes;
import co.welravex.justnow.ui.mainscreen.main.MainViewModel;

public abstract class SearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ImageView xButtonImageView;

  @Bindable
  protected FilterTypes mCurrentFilterTypes;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * Receives the views already resolved from the layout; _localFieldCount is the number of
   * observable slots the subclass tracks for change callbacks.
   */
  protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchEditText, ImageView searchImageView, ConstraintLayout searchLayout,
      ImageView xButtonImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEditText = searchEditText;
    this.searchImageView = searchImageView;
    this.searchLayout = searchLayout;
    this.xButtonImageView = xButtonImageView;
  }

  public abstract void setCurrentFilterTypes(@Nullable FilterTypes currentFilterTypes);

  @Nullable
  public FilterTypes getCurrentFilterTypes() {
    return mCurrentFilterTypes;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  /**
   * With attachToRoot false the root is not added to root, but the parent is still handed to
   * inflation so its layout params can apply.
   */
  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchBinding>inflateInternal(inflater, R.layout.search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchBinding>inflateInternal(inflater, R.layout.search, null, false, component);
  }

  /**
   * Wraps a search layout view that has already been inflated, using the default component.
   */
  public static SearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchBinding)bind(component, view, R.layout.search);
  }
}
