/*
 * Declares the typed view fields for the main activity layout, which ActivityMainBindingImpl,
 * built by the app's DataBinderMapperImpl, fills in. Callers get an instance either by inflating
 * through inflateInternal with R.layout.activity_main or by binding an existing root. Both routes
 * end in the mapper, which checks the root's "layout/activity_main_0" tag.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import co.welravex.justnow.R;

/**
 * View references for R.layout.activity_main. The menu drawer is the included menu_layout's own
 * binding; the layout declares no variables.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * This is a nested binding for the included action-bar layout rather than a View; reach its
   * views through its own fields.
   */
  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout filterDrawerConstraintLayout;

  @NonNull
  public final ConstraintLayout mainContainerConstraintLayout;

  /**
   * Despite the name, this holds the included menu layout's binding; its getRoot() gives the
   * drawer view.
   */
  @NonNull
  public final MenuLayoutBinding menuDrawerConstraintLayout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusTextView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to track. All fields are
   * final, so the set of views is fixed once the Impl calls this.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBarBinding actionBar, DrawerLayout drawerLayout,
      LinearLayout filterDrawerConstraintLayout, ConstraintLayout mainContainerConstraintLayout,
      MenuLayoutBinding menuDrawerConstraintLayout, FragmentContainerView navHostFragment,
      ProgressBar progressBar, TextView statusTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.drawerLayout = drawerLayout;
    this.filterDrawerConstraintLayout = filterDrawerConstraintLayout;
    this.mainContainerConstraintLayout = mainContainerConstraintLayout;
    this.menuDrawerConstraintLayout = menuDrawerConstraintLayout;
    this.navHostFragment = navHostFragment;
    this.progressBar = progressBar;
    this.statusTextView = statusTextView;
  }

  /**
   * root only supplies layout params unless attachToRoot is true, which is the usual
   * LayoutInflater contract.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the registered mappers. A root not tagged for this layout makes the app mapper
    // throw IllegalArgumentException, and the cast assumes the result is this binding type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
