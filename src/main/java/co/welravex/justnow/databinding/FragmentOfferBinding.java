/*
 * Binds fragment_offer's eighteen fields: seventeen views under a ConstraintLayout root plus the
 * nested ClaimLayoutBinding of the included claim layout. inflate inflates detached, adds the root
 * to the parent on request and calls bind. bind resolves each id in alphabetical order, stops at
 * the first missing one and throws a NullPointerException with its resource name. Otherwise it
 * passes everything positionally to the private constructor. The fields are final, so once bind
 * succeeds the view references never change.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.welravex.justnow.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_offer. claimLayout is bound from the included claim_layout, whose root
 * takes the include tag's id.
 */
public final class FragmentOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout separate from rootView. Both have the same type, so only the
   * constructor's argument order keeps them apart.
   */
  @NonNull
  public final ConstraintLayout barcodeConstraintLayout;

  @NonNull
  public final CardView cardView;

  /**
   * Holds the binding of the included layout, not its root view.
   */
  @NonNull
  public final ClaimLayoutBinding claimLayout;

  /**
   * claimedSuccessTextView and offerSuccessfullyClaimedTextView are separate views with separate
   * ids, and both are required.
   */
  @NonNull
  public final TextView claimedSuccessTextView;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final TextView displayPriceTextView;

  @NonNull
  public final TextView expiryDateTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView offerSuccessfullyClaimedTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final TextView shopNameTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView unitsTextView;

  @NonNull
  public final MaterialButton validateButton;

  /**
   * Eleven parameters are TextViews, two are ImageViews and two are ConstraintLayouts, all
   * positional. The call in bind must list them in exactly this order, since swapping two of the
   * same type compiles and quietly wires the wrong views.
   */
  private FragmentOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barcodeConstraintLayout,
      @NonNull CardView cardView,
      @NonNull ClaimLayoutBinding claimLayout,
      @NonNull TextView claimedSuccessTextView,
      @NonNull TextView discountTextView,
      @NonNull TextView displayPriceTextView,
      @NonNull TextView expiryDateTextView,
      @NonNull ImageView imageView,
      @NonNull TextView locationTextView,
      @NonNull TextView nameTextView,
      @NonNull TextView offerSuccessfullyClaimedTextView,
      @NonNull TextView priceTextView,
      @NonNull ProgressBar progressBar,
      @NonNull ImageView shareImageView,
      @NonNull TextView shopNameTextView,
      @NonNull TextView timeTextView,
      @NonNull TextView unitsTextView,
      @NonNull MaterialButton validateButton) {
    this.rootView = rootView;
    this.barcodeConstraintLayout = barcodeConstraintLayout;
    this.cardView = cardView;
    this.claimLayout = claimLayout;
    this.claimedSuccessTextView = claimedSuccessTextView;
    this.discountTextView = discountTextView;
    this.displayPriceTextView = displayPriceTextView;
    this.expiryDateTextView = expiryDateTextView;
    this.imageView = imageView;
    this.locationTextView = locationTextView;
    this.nameTextView = nameTextView;
    this.offerSuccessfullyClaimedTextView = offerSuccessfullyClaimedTextView;
    this.priceTextView = priceTextView;
    this.progressBar = progressBar;
    this.shareImageView = shareImageView;
    this.shopNameTextView = shopNameTextView;
    this.timeTextView = timeTextView;
    this.unitsTextView = unitsTextView;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's XML layout params are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is its own root, which bind expects. If
    // attachToParent is true, addView then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barcodeConstraintLayout;
      // Lookups only find descendants of rootView. A view of the wrong class under a correct id
      // throws ClassCastException on the assignment rather than breaking out.
      ConstraintLayout barcodeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.claimLayout;
      // Fetched as a plain View, since it is only null-checked before being passed to
      // ClaimLayoutBinding.bind.
      View claimLayout = ViewBindings.findChildViewById(rootView, id);
      if (claimLayout == null) {
        break missingId;
      }
      // The include is bound before the remaining fifteen lookups, so a missing view later on
      // discards this nested binding. Any exception from ClaimLayoutBinding.bind leaves the method
      // directly instead of through missingId.
      ClaimLayoutBinding binding_claimLayout = ClaimLayoutBinding.bind(claimLayout);

      id = R.id.claimedSuccessTextView;
      TextView claimedSuccessTextView = ViewBindings.findChildViewById(rootView, id);
      if (claimedSuccessTextView == null) {
        break missingId;
      }

      id = R.id.discountTextView;
      TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.displayPriceTextView;
      TextView displayPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (displayPriceTextView == null) {
        break missingId;
      }

      id = R.id.expiryDateTextView;
      TextView expiryDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.offerSuccessfullyClaimedTextView;
      TextView offerSuccessfullyClaimedTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerSuccessfullyClaimedTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shareImageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.shopNameTextView;
      TextView shopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.unitsTextView;
      TextView unitsTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitsTextView == null) {
        break missingId;
      }

      id = R.id.validateButton;
      // The declared type is MaterialButton, so a view with this id that is not a MaterialButton
      // fails the cast.
      MaterialButton validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameters one for one; rootView is cast to
      // ConstraintLayout only here, after every lookup.
      return new FragmentOfferBinding((ConstraintLayout) rootView, barcodeConstraintLayout,
          cardView,
          binding_claimLayout,
          claimedSuccessTextView,
          discountTextView,
          displayPriceTextView,
          expiryDateTextView,
          imageView,
          locationTextView,
          nameTextView,
          offerSuccessfullyClaimedTextView,
          priceTextView,
          progressBar,
          shareImageView,
          shopNameTextView,
          timeTextView,
          unitsTextView,
          validateButton);
    }
    // For example, if nameTextView is absent, id still holds R.id.nameTextView, the break skips
    // the later lookups, and the message ends with a name of the form package:id/nameTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
