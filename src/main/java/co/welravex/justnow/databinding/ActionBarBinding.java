/*
 * Gives typed access to nine child views of the action_bar layout, whose root is a CardView.
 * inflate builds the view tree and hands it to bind. bind looks the children up one by one in a
 * fixed order and either returns a binding with every view set or throws for the first one
 * missing. The fields are final, so the binding keeps the references found at bind time.
 * ActivityMainBindingImpl also calls bind directly on an action bar view that is already inflated.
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

import com.google.android.material.appbar.MaterialToolbar;

public final class ActionBarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout actionBarConstraintLayout;

  @NonNull
  public final ImageView leftButtonImageView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ImageView logoutImageView;

  @NonNull
  public final TextView newVersionAvailableTextView;

  @NonNull
  public final TextView numberOfFiltersTextView;

  @NonNull
  public final ImageView rightButtonImageView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed only as View, so any view class under this id is accepted.
   */
  @NonNull
  public final View triangleView;

  private ActionBarBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout actionBarConstraintLayout, @NonNull ImageView leftButtonImageView,
      @NonNull ImageView logoImageView, @NonNull ImageView logoutImageView,
      @NonNull TextView newVersionAvailableTextView, @NonNull TextView numberOfFiltersTextView,
      @NonNull ImageView rightButtonImageView, @NonNull MaterialToolbar toolbar,
      @NonNull View triangleView) {
    this.rootView = rootView;
    this.actionBarConstraintLayout = actionBarConstraintLayout;
    this.leftButtonImageView = leftButtonImageView;
    this.logoImageView = logoImageView;
    this.logoutImageView = logoutImageView;
    this.newVersionAvailableTextView = newVersionAvailableTextView;
    this.numberOfFiltersTextView = numberOfFiltersTextView;
    this.rightButtonImageView = rightButtonImageView;
    this.toolbar = toolbar;
    this.triangleView = triangleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching is done explicitly
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // Lookups run in the order below. If two views are missing, say logoImageView and toolbar,
    // only logoImageView is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.actionBarConstraintLayout;
      ConstraintLayout actionBarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.leftButtonImageView;
      ImageView leftButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonImageView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.logoutImageView;
      ImageView logoutImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoutImageView == null) {
        break missingId;
      }

      id = R.id.newVersionAvailableTextView;
      TextView newVersionAvailableTextView = ViewBindings.findChildViewById(rootView, id);
      if (newVersionAvailableTextView == null) {
        break missingId;
      }

      id = R.id.numberOfFiltersTextView;
      TextView numberOfFiltersTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfFiltersTextView == null) {
        break missingId;
      }

      id = R.id.rightButtonImageView;
      ImageView rightButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonImageView == null) {
        break missingId;
      }

      // The result is assigned to a MaterialToolbar variable, so a view of another class under
      // this id throws ClassCastException at this assignment instead of reaching the missing-view
      // path.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.triangleView;
      View triangleView = ViewBindings.findChildViewById(rootView, id);
      if (triangleView == null) {
        break missingId;
      }

      // By this point every child reference is non-null; the root must be a CardView for this cast
      // to succeed.
      return new ActionBarBinding((CardView) rootView, actionBarConstraintLayout,
          leftButtonImageView, logoImageView, logoutImageView, newVersionAvailableTextView,
          numberOfFiltersTextView, rightButtonImageView, toolbar, triangleView);
    }
    // id still holds the last value assigned above, which is the lookup that failed, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
