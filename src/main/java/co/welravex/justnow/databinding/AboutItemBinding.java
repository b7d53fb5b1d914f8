/*
 * Gives typed access to the three child views of the about_item layout. inflate builds the view
 * tree and passes it to bind, which looks up each child by id. bind either returns a binding
 * holding all three or throws, naming the first id it could not find. getRoot returns the
 * ConstraintLayout at the top of the tree.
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

public final class AboutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView nextArrowTextView;

  private AboutItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView nameTextView, @NonNull ImageView nextArrowTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
    this.nextArrowTextView = nextArrowTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout
    // parameters without adding the view; attaching happens explicitly below. If attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.about_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutItemBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so the
    // code after it reports exactly that view. Only the success path returns from inside the
    // block.
    missingId: {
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

      id = R.id.nextArrowTextView;
      ImageView nextArrowTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextArrowTextView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new AboutItemBinding((ConstraintLayout) rootView, imageView, nameTextView,
          nextArrowTextView);
    }
    // Turns the numeric id into its resource name so the exception message names the view rather
    // than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
