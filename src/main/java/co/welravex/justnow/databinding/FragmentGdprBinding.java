/*
 * Gives typed, final references to the views of the fragment_gdpr consent screen: an agree button
 * and two rows, terms and conditions and marketing, each with a ConstraintLayout container, text
 * views and a SwitchCompat. The static inflate methods build the layout and its binding together
 * via ViewDataBinding.inflateInternal, bind wraps a view that is already inflated, and each
 * overload without a component argument forwards DataBindingUtil's default component. Reading the
 * switches and wiring the button are left to the code that holds the binding.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.welravex.justnow.R;

public abstract class FragmentGdprBinding extends ViewDataBinding {
  public final Button agreeButton;

  public final TextView marketingCardTextView;

  public final ConstraintLayout marketingConstraintLayout;

  public final SwitchCompat marketingSwitch;

  public final TextView termsConditionsCardTextView;

  public final ConstraintLayout termsConditionsConstraintLayout;

  public final TextView termsConditionsDescriptionTextView;

  public final SwitchCompat termsConditionsSwitch;

  public final TextView termsConditionsTextView;

  /**
   * Stores each view once in a final field; a concrete subclass must pass the views in the same
   * order as these parameters, since several share a type and a swap would not fail to compile.
   */
  protected FragmentGdprBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button agreeButton, TextView marketingCardTextView,
      ConstraintLayout marketingConstraintLayout, SwitchCompat marketingSwitch,
      TextView termsConditionsCardTextView, ConstraintLayout termsConditionsConstraintLayout,
      TextView termsConditionsDescriptionTextView, SwitchCompat termsConditionsSwitch,
      TextView termsConditionsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeButton = agreeButton;
    this.marketingCardTextView = marketingCardTextView;
    this.marketingConstraintLayout = marketingConstraintLayout;
    this.marketingSwitch = marketingSwitch;
    this.termsConditionsCardTextView = termsConditionsCardTextView;
    this.termsConditionsConstraintLayout = termsConditionsConstraintLayout;
    this.termsConditionsDescriptionTextView = termsConditionsDescriptionTextView;
    this.termsConditionsSwitch = termsConditionsSwitch;
    this.termsConditionsTextView = termsConditionsTextView;
  }

  @NonNull
  public static FragmentGdprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root serves only for layout parameters, leaving the caller to add
    // the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGdprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGdprBinding>inflateInternal(inflater, R.layout.fragment_gdpr, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGdprBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGdprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view has no parent layout parameters yet.
    return ViewDataBinding.<FragmentGdprBinding>inflateInternal(inflater, R.layout.fragment_gdpr, null, false, component);
  }

  public static FragmentGdprBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGdprBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for the view; the result
    // is cast to this type.
    return (FragmentGdprBinding)bind(component, view, R.layout.fragment_gdpr);
  }
}
