/*
 * Wraps the custom_picker layout, a ConstraintLayout root holding cancel and done TextViews and a
 * NumberPicker inside a LinearLayout. Either inflate overload builds the tree and then calls bind.
 * Bind looks up each child id in order and throws a NullPointerException naming the first one it
 * cannot find. The private constructor only stores the views that bind has confirmed.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.welravex.justnow.R;

public final class CustomPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayoutPicker;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final LinearLayout linearLayoutPicker;

  @NonNull
  public final NumberPicker picker1;

  private CustomPickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelButton,
      @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayoutPicker, @NonNull TextView doneButton,
      @NonNull LinearLayout linearLayoutPicker, @NonNull NumberPicker picker1) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayoutPicker = constraintLayoutPicker;
    this.doneButton = doneButton;
    this.linearLayoutPicker = linearLayoutPicker;
    this.picker1 = picker1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the new root instead of the parent, which
    // LayoutInflater would return if it attached. Attachment, when requested, is done by the
    // addView call and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order cancel_button, constraintLayout3, done_button, linearLayoutPicker,
    // picker1. If both done_button and picker1 are absent, id is left at done_button and that is
    // the name reported.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // Not found by id. The root itself is used, so constraintLayoutPicker and getRoot() are the
      // same object, and a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout constraintLayoutPicker = (ConstraintLayout) rootView;

      id = R.id.done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.linearLayoutPicker;
      LinearLayout linearLayoutPicker = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPicker == null) {
        break missingId;
      }

      id = R.id.picker1;
      NumberPicker picker1 = ViewBindings.findChildViewById(rootView, id);
      if (picker1 == null) {
        break missingId;
      }

      return new CustomPickerBinding((ConstraintLayout) rootView, cancelButton, constraintLayout3,
          constraintLayoutPicker, doneButton, linearLayoutPicker, picker1);
    }
    // Converts the id of the failed lookup into its resource name so the exception message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
