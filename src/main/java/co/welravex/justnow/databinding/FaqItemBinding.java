/*
 * Wraps the faq_item layout, a ConstraintLayout holding a TextView and an ImageView. Each inflate
 * overload builds the layout and then calls bind. Bind looks up the two children by id, in order,
 * and stores them in final fields. A NullPointerException naming the first absent id is thrown
 * instead of a partly filled binding.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.welravex.justnow.R;

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView nextArrowTextView;

  private FaqItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameTextView,
      @NonNull ImageView nextArrowTextView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.nextArrowTextView = nextArrowTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from it. The view
    // is returned unattached, so bind always receives the item's own root.
    View root = inflater.inflate(R.layout.faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // nameTextView is checked first. If both views are absent, the message names nameTextView,
      // and the second lookup never runs.
      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.nextArrowTextView;
      ImageView nextArrowTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextArrowTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FaqItemBinding((ConstraintLayout) rootView, nameTextView, nextArrowTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
