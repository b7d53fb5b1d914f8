/*
 * Gives typed access to five child views of the category_item layout: a card, a check image, a
 * gradient image, a picture and a name label, under a ConstraintLayout root. inflate creates the
 * view tree and hands it to bind, which resolves the ids in a fixed order. bind returns a binding
 * only when all five are found. A missing view ends the lookup at once with a NullPointerException
 * naming its id.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.welravex.justnow.R;

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final ImageView gradientImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameTextView;

  private CategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView checkImageView, @NonNull ImageView gradientImageView,
      @NonNull ImageView imageView, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkImageView = checkImageView;
    this.gradientImageView = gradientImageView;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout parameters from the
    // parent, but it stays detached until the explicit addView below. Using attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // id always holds the id of the most recent lookup, so after any break it names the view that
    // was not found. For example, if gradientImageView is absent, the message names that id, and
    // imageView and nameTextView are never looked up.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checkImageView;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.gradientImageView;
      ImageView gradientImageView = ViewBindings.findChildViewById(rootView, id);
      if (gradientImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new CategoryItemBinding((ConstraintLayout) rootView, cardView, checkImageView,
          gradientImageView, imageView, nameTextView);
    }
    // The failing id is reported by its resource name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
