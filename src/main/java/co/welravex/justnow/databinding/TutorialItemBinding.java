/*
 * Wraps the tutorial_item layout's root ConstraintLayout together with its guideline, help text
 * and tutorial image. The inflate overloads inflate without attaching, optionally add the root to
 * the parent, and hand the view to bind. bind resolves the three children in turn.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.welravex.justnow.R;

/**
 * A view Binding object class for the layout file R.layout.tutorial_item.
 */
public final class TutorialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView helpTextView;

  @NonNull
  public final ImageView tutorialImageView;

  private TutorialItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView helpTextView, @NonNull ImageView tutorialImageView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.helpTextView = helpTextView;
    this.tutorialImageView = tutorialImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; adding the root afterwards needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tutorial_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its id and breaks out of this block, so all three checks share
    // one throw. Only the first missing view is reported, in the order guideline, helpTextView,
    // tutorialImageView.
    missingId: {
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }

      TextView helpTextView = ViewBindings.findChildViewById(rootView, R.id.helpTextView);
      if (helpTextView == null) {
        id = R.id.helpTextView;
        break missingId;
      }

      ImageView tutorialImageView = ViewBindings.findChildViewById(rootView, R.id.tutorialImageView);
      if (tutorialImageView == null) {
        id = R.id.tutorialImageView;
        break missingId;
      }

      // Reached only when all three children were found; the root is cast to ConstraintLayout.
      return new TutorialItemBinding((ConstraintLayout) rootView, guideline, helpTextView,
          tutorialImageView);
    }
    // Turns the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
