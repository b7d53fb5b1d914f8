/*
 * Wraps the crowd_offer_item layout so callers can reach its views through typed final fields
 * instead of repeated id lookups. Either inflate overload builds the view tree and hands its root
 * to bind. Bind checks each required child id in turn, casts the root to
 * GreyedOutConstraintLayout, and passes every view to the private constructor. If any required id
 * cannot be found, bind throws a NullPointerException that names that id rather than returning a
 * binding with null fields.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.welravex.justnow.R;
import co.welravex.justnow.ui.views.GreyedOutConstraintLayout;

/**
 * Every field is final and is set once by the private constructor, so the only way to get an
 * instance is through bind or one of the inflate overloads that call it.
 */
public final class CrowdOfferItemBinding implements ViewBinding {
  @NonNull
  private final GreyedOutConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionsConstraintLayout;

  @NonNull
  public final TextView byTextView;

  @NonNull
  public final ImageView clockImageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final View delimiterView3;

  @NonNull
  public final ImageView dislikeImageView;

  @NonNull
  public final TextView dislikeTextView;

  @NonNull
  public final ImageView likeImageView;

  @NonNull
  public final TextView likeTextView;

  @NonNull
  public final ImageView locationImageView;

  @NonNull
  public final LinearLayout locationLinearLayout;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final ConstraintLayout offerDetailsConstraintLayout;

  @NonNull
  public final ImageView offerImageView;

  @NonNull
  public final TextView offerNameTextView;

  /**
   * Unlike the other fields, this is not found by id. It is the root view itself, so
   * offerViewLayout == getRoot() on every instance.
   */
  @NonNull
  public final GreyedOutConstraintLayout offerViewLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final ImageView reportImageView;

  @NonNull
  public final TextView salePercentageTextView;

  @NonNull
  public final TextView salePriceTextView;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final LinearLayout shareLinearLayout;

  @NonNull
  public final TextView shareTextView;

  @NonNull
  public final LinearLayout timeLinearLayout;

  @NonNull
  public final TextView timeTextView;

  private CrowdOfferItemBinding(@NonNull GreyedOutConstraintLayout rootView,
      @NonNull ConstraintLayout actionsConstraintLayout, @NonNull TextView byTextView,
      @NonNull ImageView clockImageView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView deleteImageView, @NonNull View delimiterView3,
      @NonNull ImageView dislikeImageView, @NonNull TextView dislikeTextView,
      @NonNull ImageView likeImageView, @NonNull TextView likeTextView,
      @NonNull ImageView locationImageView, @NonNull LinearLayout locationLinearLayout,
      @NonNull TextView locationTextView, @NonNull ConstraintLayout offerDetailsConstraintLayout,
      @NonNull ImageView offerImageView, @NonNull TextView offerNameTextView,
      @NonNull GreyedOutConstraintLayout offerViewLayout, @NonNull View overlayView,
      @NonNull TextView priceTextView, @NonNull ImageView reportImageView,
      @NonNull TextView salePercentageTextView, @NonNull TextView salePriceTextView,
      @NonNull ImageView shareImageView, @NonNull LinearLayout shareLinearLayout,
      @NonNull TextView shareTextView, @NonNull LinearLayout timeLinearLayout,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.actionsConstraintLayout = actionsConstraintLayout;
    this.byTextView = byTextView;
    this.clockImageView = clockImageView;
    this.constraintLayout = constraintLayout;
    this.deleteImageView = deleteImageView;
    this.delimiterView3 = delimiterView3;
    this.dislikeImageView = dislikeImageView;
    this.dislikeTextView = dislikeTextView;
    this.likeImageView = likeImageView;
    this.likeTextView = likeTextView;
    this.locationImageView = locationImageView;
    this.locationLinearLayout = locationLinearLayout;
    this.locationTextView = locationTextView;
    this.offerDetailsConstraintLayout = offerDetailsConstraintLayout;
    this.offerImageView = offerImageView;
    this.offerNameTextView = offerNameTextView;
    this.offerViewLayout = offerViewLayout;
    this.overlayView = overlayView;
    this.priceTextView = priceTextView;
    this.reportImageView = reportImageView;
    this.salePercentageTextView = salePercentageTextView;
    this.salePriceTextView = salePriceTextView;
    this.shareImageView = shareImageView;
    this.shareLinearLayout = shareLinearLayout;
    this.shareTextView = shareTextView;
    this.timeLinearLayout = timeLinearLayout;
    this.timeTextView = timeTextView;
  }

  /**
   * Narrows the ViewBinding return type to GreyedOutConstraintLayout, so callers can use that
   * layout's own methods without casting.
   */
  @Override
  @NonNull
  public GreyedOutConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params against, so the root's
   * layout_ attributes from the XML are not turned into LayoutParams until the caller adds the
   * view somewhere.
   */
  @NonNull
  public static CrowdOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrowdOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachment is wanted. LayoutInflater
    // returns the parent instead of the new view when it attaches, and bind needs the inflated
    // root itself. Attaching is done by hand on the next lines instead.
    View root = inflater.inflate(R.layout.crowd_offer_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView would then be called
    // on null and throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrowdOfferItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that failed.
    // Checks run in field order, so only the first missing view is reported. For example, if
    // byTextView and timeTextView are both absent, the loop stops at the second check and the
    // message names byTextView.
    missingId: {
      id = R.id.actionsConstraintLayout;
      // The lookup returns null when no descendant has this id. The result is cast to the declared
      // type on assignment, so a view with the right id but the wrong class fails with
      // ClassCastException instead of taking the null branch.
      ConstraintLayout actionsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.byTextView;
      TextView byTextView = ViewBindings.findChildViewById(rootView, id);
      if (byTextView == null) {
        break missingId;
      }

      id = R.id.clockImageView;
      ImageView clockImageView = ViewBindings.findChildViewById(rootView, id);
      if (clockImageView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.delimiterView3;
      View delimiterView3 = ViewBindings.findChildViewById(rootView, id);
      if (delimiterView3 == null) {
        break missingId;
      }

      id = R.id.dislikeImageView;
      ImageView dislikeImageView = ViewBindings.findChildViewById(rootView, id);
      if (dislikeImageView == null) {
        break missingId;
      }

      id = R.id.dislikeTextView;
      TextView dislikeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dislikeTextView == null) {
        break missingId;
      }

      id = R.id.likeImageView;
      ImageView likeImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeImageView == null) {
        break missingId;
      }

      id = R.id.likeTextView;
      TextView likeTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeTextView == null) {
        break missingId;
      }

      id = R.id.locationImageView;
      ImageView locationImageView = ViewBindings.findChildViewById(rootView, id);
      if (locationImageView == null) {
        break missingId;
      }

      id = R.id.locationLinearLayout;
      LinearLayout locationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLinearLayout == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.offerDetailsConstraintLayout;
      ConstraintLayout offerDetailsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerDetailsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.offerImageView;
      ImageView offerImageView = ViewBindings.findChildViewById(rootView, id);
      if (offerImageView == null) {
        break missingId;
      }

      id = R.id.offerNameTextView;
      TextView offerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerNameTextView == null) {
        break missingId;
      }

      // Casts the root rather than searching for it. A root that is not a
      // GreyedOutConstraintLayout throws ClassCastException here, before the remaining ids are
      // checked.
      GreyedOutConstraintLayout offerViewLayout = (GreyedOutConstraintLayout) rootView;

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.reportImageView;
      ImageView reportImageView = ViewBindings.findChildViewById(rootView, id);
      if (reportImageView == null) {
        break missingId;
      }

      id = R.id.salePercentageTextView;
      TextView salePercentageTextView = ViewBindings.findChildViewById(rootView, id);
      if (salePercentageTextView == null) {
        break missingId;
      }

      id = R.id.salePriceTextView;
      TextView salePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (salePriceTextView == null) {
        break missingId;
      }

      id = R.id.shareImageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.shareLinearLayout;
      LinearLayout shareLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLinearLayout == null) {
        break missingId;
      }

      id = R.id.shareTextView;
      TextView shareTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareTextView == null) {
        break missingId;
      }

      id = R.id.timeLinearLayout;
      LinearLayout timeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLinearLayout == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // Reached only after all twenty-six id lookups above have succeeded. The root is cast again
      // for the private rootView field.
      return new CrowdOfferItemBinding((GreyedOutConstraintLayout) rootView,
          actionsConstraintLayout, byTextView, clockImageView, constraintLayout, deleteImageView,
          delimiterView3, dislikeImageView, dislikeTextView, likeImageView, likeTextView,
          locationImageView, locationLinearLayout, locationTextView, offerDetailsConstraintLayout,
          offerImageView, offerNameTextView, offerViewLayout, overlayView, priceTextView,
          reportImageView, salePercentageTextView, salePriceTextView, shareImageView,
          shareLinearLayout, shareTextView, timeLinearLayout, timeTextView);
    }
    // Turns the numeric id left by the last attempted lookup into its resource name, in the
    // package:type/entry form, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so bind and both inflate overloads declare nothing and
    // callers do not have to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
