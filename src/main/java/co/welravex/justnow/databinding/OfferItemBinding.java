/*
 * Holds typed references to the card, image and text views of one offer row. inflate builds the
 * layout and hands its root to bind. bind looks up each required child by id in a fixed order, and
 * either returns a binding that holds all of them or throws with the name of the first id it could
 * not find. The binding keeps no other state, and callers read its public fields and getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.welravex.justnow.R;

/**
 * Binding for offer_item, the row shared by offers and crowd offers in OffersAdapter.
 */
public final class OfferItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final TextView displayPriceTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout locationLinearLayout;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final TextView shopNameTextView;

  @NonNull
  public final TextView timeTextView;

  private OfferItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView,
      @NonNull TextView discountTextView,
      @NonNull TextView displayPriceTextView,
      @NonNull ImageView imageView,
      @NonNull LinearLayout locationLinearLayout,
      @NonNull TextView locationTextView,
      @NonNull TextView nameTextView,
      @NonNull TextView priceTextView,
      @NonNull ImageView shareImageView,
      @NonNull TextView shopNameTextView,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.discountTextView = discountTextView;
    this.displayPriceTextView = displayPriceTextView;
    this.imageView = imageView;
    this.locationLinearLayout = locationLinearLayout;
    this.locationTextView = locationTextView;
    this.nameTextView = nameTextView;
    this.priceTextView = priceTextView;
    this.shareImageView = shareImageView;
    this.shopNameTextView = shopNameTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root have nothing to resolve against until
    // some later parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets that parent's layout params, but never attaches
    // here. Passing true would make inflate return the parent instead of the layout root, and bind
    // needs the layout root.
    View root = inflater.inflate(R.layout.offer_item, parent, false);
    // A caller that passes true must also pass a parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so once the block is left it names the view that failed. For
      // example, if cardView and discountTextView are found but displayPriceTextView is not, the
      // break leaves id equal to R.id.displayPriceTextView.
      id = R.id.cardView;
      // Searches the views under rootView. The order of these blocks decides which id is reported
      // when several views are missing.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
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

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new OfferItemBinding((ConstraintLayout) rootView, cardView,
          discountTextView,
          displayPriceTextView,
          imageView,
          locationLinearLayout,
          locationTextView,
          nameTextView,
          priceTextView,
          shareImageView,
          shopNameTextView,
          timeTextView);
    }
    // getResourceName turns the integer id back into its full package:type/entry name, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
