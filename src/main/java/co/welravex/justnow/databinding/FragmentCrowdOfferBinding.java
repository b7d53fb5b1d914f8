/*
 * Declares the view references for the crowd offer layout. They include an included offer details
 * layout exposed as its own CrowdOfferItemBinding, and a GreyedOutConstraintLayout from the app's
 * views package. Instances come only from the static inflate and bind methods, which pass
 * R.layout.fragment_crowd_offer to the data binding runtime and cast the result to this type. The
 * concrete class then fills the fields through the protected constructor. No bindable variables
 * are declared here, so the binding acts only as a typed holder of views.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.welravex.justnow.R;
import co.welravex.justnow.ui.views.GreyedOutConstraintLayout;

public abstract class FragmentCrowdOfferBinding extends ViewDataBinding {
  @NonNull
  public final View delimiterView;

  @NonNull
  public final Guideline gradientGuideline;

  @NonNull
  public final View gradientView;

  @NonNull
  public final ConstraintLayout mainOfferConstraintLayout;

  /**
   * Holds a nested binding rather than a View, so callers reach the included layout's views
   * through that object's own fields.
   */
  @NonNull
  public final CrowdOfferItemBinding offerDetailsLayout;

  @NonNull
  public final ImageView offerImageView;

  @NonNull
  public final GreyedOutConstraintLayout offerViewConstraintLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView saveTextView;

  @NonNull
  public final ImageView xButtonImageView;

  /**
   * Arguments arrive in the order the subclass pulls them from its bindings array; all ten view
   * fields are final and assigned once here.
   */
  protected FragmentCrowdOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View delimiterView, Guideline gradientGuideline, View gradientView,
      ConstraintLayout mainOfferConstraintLayout, CrowdOfferItemBinding offerDetailsLayout,
      ImageView offerImageView, GreyedOutConstraintLayout offerViewConstraintLayout,
      ProgressBar progressBar, TextView saveTextView, ImageView xButtonImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delimiterView = delimiterView;
    this.gradientGuideline = gradientGuideline;
    this.gradientView = gradientView;
    this.mainOfferConstraintLayout = mainOfferConstraintLayout;
    this.offerDetailsLayout = offerDetailsLayout;
    this.offerImageView = offerImageView;
    this.offerViewConstraintLayout = offerViewConstraintLayout;
    this.progressBar = progressBar;
    this.saveTextView = saveTextView;
    this.xButtonImageView = xButtonImageView;
  }

  @NonNull
  public static FragmentCrowdOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCrowdOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCrowdOfferBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_crowd_offer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCrowdOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCrowdOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a root with no parent; adding it to a container is left to the caller.
    return (FragmentCrowdOfferBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_crowd_offer, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_crowd_offer, using the default component.
   */
  public static FragmentCrowdOfferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCrowdOfferBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCrowdOfferBinding)bind(component, view, R.layout.fragment_crowd_offer);
  }
}
