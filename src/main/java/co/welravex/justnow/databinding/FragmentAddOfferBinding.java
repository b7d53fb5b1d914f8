/*
 * Declares the typed view handles and the two bindable variables, the view model and the end date,
 * for the add-offer layout, along with static factories that inflate or bind that layout. Each
 * inflate or bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_add_offer, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the two setters, which store the
 * variable and schedule a rebind; the getters here only return the stored field.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.welravex.justnow.R;
import co.welravex.justnow.ui.addoffer.AddOfferViewModel;

import java.util.Date;

@SuppressWarnings("ALL")
public abstract class FragmentAddOfferBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addImageButton;

  @NonNull
  public final NestedScrollView addOfferNestedScrollView;

  @NonNull
  public final AppCompatTextView categoryLabelTextView;

  @NonNull
  public final AppCompatTextView categoryTextView;

  @NonNull
  public final AppCompatSpinner currencySpinner;

  @NonNull
  public final AppCompatTextView currencyTextView;

  @NonNull
  public final AppCompatEditText discountedPriceEditText;

  @NonNull
  public final AppCompatTextView discountedPriceTextView;

  @NonNull
  public final AppCompatTextView endDateLabelTextView;

  @NonNull
  public final AppCompatTextView endDateTextView;

  @NonNull
  public final AppCompatEditText fullPriceEditText;

  @NonNull
  public final AppCompatTextView fullPriceTextView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView nameSuggestionsRecyclerView;

  @NonNull
  public final ConstraintLayout nestedConstraintLayout;

  @NonNull
  public final AppCompatTextView offerDetailsTextView;

  @NonNull
  public final AppCompatEditText productNameEditText;

  @NonNull
  public final AppCompatTextView productNameTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton publishButton;

  @NonNull
  public final AppCompatEditText quantityEditText;

  @NonNull
  public final AppCompatTextView quantityTextView;

  /**
   * Read by the subclass's bindings and by its input listeners, which write user edits into it;
   * null until setViewModel is called, and while null those listeners drop input.
   */
  @Bindable
  protected AddOfferViewModel mViewModel;

  /**
   * Feeds only the end-date text; it is separate from the view model, so it must be set on its
   * own.
   */
  @Bindable
  protected Date mEndDate;

  /**
   * Receives views already cast from the mapped bindings array; _localFieldCount sizes the
   * superclass's table of observed fields, one entry per flow the subclass registers.
   */
  protected FragmentAddOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addImageButton, NestedScrollView addOfferNestedScrollView,
      AppCompatTextView categoryLabelTextView, AppCompatTextView categoryTextView,
      AppCompatSpinner currencySpinner, AppCompatTextView currencyTextView,
      AppCompatEditText discountedPriceEditText, AppCompatTextView discountedPriceTextView,
      AppCompatTextView endDateLabelTextView, AppCompatTextView endDateTextView,
      AppCompatEditText fullPriceEditText, AppCompatTextView fullPriceTextView,
      AppCompatImageView imageView, RecyclerView nameSuggestionsRecyclerView,
      ConstraintLayout nestedConstraintLayout, AppCompatTextView offerDetailsTextView,
      AppCompatEditText productNameEditText, AppCompatTextView productNameTextView,
      ProgressBar progressBar, AppCompatButton publishButton,
      AppCompatEditText quantityEditText, AppCompatTextView quantityTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImageButton = addImageButton;
    this.addOfferNestedScrollView = addOfferNestedScrollView;
    this.categoryLabelTextView = categoryLabelTextView;
    this.categoryTextView = categoryTextView;
    this.currencySpinner = currencySpinner;
    this.currencyTextView = currencyTextView;
    this.discountedPriceEditText = discountedPriceEditText;
    this.discountedPriceTextView = discountedPriceTextView;
    this.endDateLabelTextView = endDateLabelTextView;
    this.endDateTextView = endDateTextView;
    this.fullPriceEditText = fullPriceEditText;
    this.fullPriceTextView = fullPriceTextView;
    this.imageView = imageView;
    this.nameSuggestionsRecyclerView = nameSuggestionsRecyclerView;
    this.nestedConstraintLayout = nestedConstraintLayout;
    this.offerDetailsTextView = offerDetailsTextView;
    this.productNameEditText = productNameEditText;
    this.productNameTextView = productNameTextView;
    this.progressBar = progressBar;
    this.publishButton = publishButton;
    this.quantityEditText = quantityEditText;
    this.quantityTextView = quantityTextView;
  }

  /**
   * The implementation stores the model, marks its dirty bit, notifies listeners of BR.viewModel
   * and requests a rebind, so views update on the next frame rather than during this call.
   */
  public abstract void setViewModel(@Nullable AddOfferViewModel viewModel);

  @Nullable
  public AddOfferViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Works like setViewModel but marks a different bit, so only views that depend on the end date
   * are refreshed.
   */
  public abstract void setEndDate(@Nullable Date endDate);

  @Nullable
  public Date getEndDate() {
    return mEndDate;
  }

  /**
   * Delegates to the four-argument form with the default component, so the result is the same as
   * passing DataBindingUtil.getDefaultComponent() yourself.
   */
  @NonNull
  public static FragmentAddOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_add_offer and returns its binding; the cast type comes
    // from the type argument.
    return ViewDataBinding.<FragmentAddOfferBinding>inflateInternal(inflater, R.layout.fragment_add_offer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root to a
   * container itself, and the root's layout params from the XML are not resolved against a parent.
   */
  @NonNull
  public static FragmentAddOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddOfferBinding>inflateInternal(inflater, R.layout.fragment_add_offer, null, false, component);
  }

  /**
   * Binds to a view that already exists; the cast holds only when the view was inflated from
   * fragment_add_offer.
   */
  @NonNull
  public static FragmentAddOfferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddOfferBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is passed through unchanged to ViewDataBinding.bind together with the layout
    // id.
    return (FragmentAddOfferBinding)bind(component, view, R.layout.fragment_add_offer);
  }
}
