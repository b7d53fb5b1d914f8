/*
 * Declares the views of the deals list layout, including a search field with clear and search
 * icons. It also declares two bindable variables, the current FilterTypes and the MainViewModel.
 * Views come from the data binding runtime via inflate or bind with R.layout.fragment_deals_list,
 * and the concrete subclass fills them through the protected constructor. Variables are written
 * only through the abstract setters, which the subclass implements so that it can react to a
 * change. The getters here return whatever was stored last, or null before any set.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.welravex.justnow.R;
import co.welravex.justnow.ui.mainscreen.filter.FilterTypes;
import co.welravex.justnow.ui.mainscreen.main.MainViewModel;

public abstract class FragmentDealsListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dealsListContainerConstraintLayout;

  @NonNull
  public final RecyclerView offersRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView searchCardView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchIconImageView;

  @NonNull
  public final ImageView searchXIconImageView;

  @NonNull
  public final TextView statusTextView;

  @Bindable
  protected FilterTypes mCurrentFilterTypes;

  /**
   * Read by the concrete binding only while it rebinds or handles an edit, never cached elsewhere.
   */
  @Bindable
  protected MainViewModel mViewModel;

  protected FragmentDealsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dealsListContainerConstraintLayout, RecyclerView offersRecyclerView,
      ProgressBar progressBar, CardView searchCardView, EditText searchEditText,
      ImageView searchIconImageView, ImageView searchXIconImageView, TextView statusTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dealsListContainerConstraintLayout = dealsListContainerConstraintLayout;
    this.offersRecyclerView = offersRecyclerView;
    this.progressBar = progressBar;
    this.searchCardView = searchCardView;
    this.searchEditText = searchEditText;
    this.searchIconImageView = searchIconImageView;
    this.searchXIconImageView = searchXIconImageView;
    this.statusTextView = statusTextView;
  }

  /**
   * Left abstract so the concrete binding decides whether a new value schedules a rebind; callers
   * should use it rather than write the field.
   */
  public abstract void setCurrentFilterTypes(@Nullable FilterTypes currentFilterTypes);

  @Nullable
  public FilterTypes getCurrentFilterTypes() {
    return mCurrentFilterTypes;
  }

  /**
   * Callers must go through this setter for the search field to track the view model, because the
   * concrete binding reacts to the change only when this setter runs.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDealsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDealsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentDealsListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_deals_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDealsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDealsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, using the given component.
    return (FragmentDealsListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_deals_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_deals_list.
   */
  public static FragmentDealsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDealsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDealsListBinding)bind(component, view, R.layout.fragment_deals_list);
  }
}
