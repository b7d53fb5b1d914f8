/*
 * Declares typed references to the fragment_filter views and one bindable variable,
 * currentFilterTypes, that drives the two offer checkboxes and the range seek bar. The views are
 * the action bar include, the checkboxes with their rows, the category list, the seek bar, the
 * scroll container and the apply button. The static inflate and bind methods get a concrete
 * instance from ViewDataBinding for R.layout.fragment_filter. That instance implements
 * setCurrentFilterTypes, keeps the value in mCurrentFilterTypes and rebinds the views from it.
 * Overloads without a component argument use DataBindingUtil's default component.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.welravex.justnow.R;
import co.welravex.justnow.ui.mainscreen.filter.FilterTypes;
import co.welravex.justnow.ui.views.RangeSeekBar;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class FragmentFilterBinding extends ViewDataBinding {
  /**
   * The included action bar layout is exposed as its own binding rather than as a plain view, so
   * its child views are reached through actionBar.
   */
  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final MaterialCheckBox activeOffersCheckbox;

  @NonNull
  public final ConstraintLayout activeOffersConstraintLayout;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final MaterialCheckBox claimedOffersCheckbox;

  @NonNull
  public final ConstraintLayout claimedOffersConstraintLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout radioFiltersConstraintLayout;

  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final TextView selectCategoryTextView;

  /**
   * Holds the last value passed to setCurrentFilterTypes and is null until one is set; the
   * implementing class reads it when rebinding and writes seek bar changes back into it.
   */
  @Bindable
  protected FilterTypes mCurrentFilterTypes;

  protected FragmentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBarBinding actionBar, MaterialCheckBox activeOffersCheckbox,
      ConstraintLayout activeOffersConstraintLayout, Button applyButton,
      RecyclerView categoryRecyclerView, MaterialCheckBox claimedOffersCheckbox,
      ConstraintLayout claimedOffersConstraintLayout, View lineView,
      NestedScrollView nestedScrollView, ConstraintLayout radioFiltersConstraintLayout,
      RangeSeekBar rangeSeekBar, TextView selectCategoryTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.activeOffersCheckbox = activeOffersCheckbox;
    this.activeOffersConstraintLayout = activeOffersConstraintLayout;
    this.applyButton = applyButton;
    this.categoryRecyclerView = categoryRecyclerView;
    this.claimedOffersCheckbox = claimedOffersCheckbox;
    this.claimedOffersConstraintLayout = claimedOffersConstraintLayout;
    this.lineView = lineView;
    this.nestedScrollView = nestedScrollView;
    this.radioFiltersConstraintLayout = radioFiltersConstraintLayout;
    this.rangeSeekBar = rangeSeekBar;
    this.selectCategoryTextView = selectCategoryTextView;
  }

  /**
   * The implementation stores the value, moves its property-change registration to the new object
   * and schedules a rebind; only assigning mCurrentFilterTypes would leave the views showing the
   * old state.
   */
  public abstract void setCurrentFilterTypes(@Nullable FilterTypes currentFilterTypes);

  @Nullable
  public FilterTypes getCurrentFilterTypes() {
    // Returns the stored value without starting any binding work.
    return mCurrentFilterTypes;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout parameters, and attachToRoot decides whether the
    // inflated view is also added to it.
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, null, false, component);
  }

  public static FragmentFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFilterBinding)bind(component, view, R.layout.fragment_filter);
  }
}
