/*
 * Wraps the custom_closed_dropdown layout, whose root is a single TextView with no children.
 * Binding therefore only needs a null check and a cast, with no id lookups.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.welravex.justnow.R;

public final class CustomClosedDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CustomClosedDropdownBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomClosedDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomClosedDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_closed_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomClosedDropdownBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the child lookups used by the other bindings. It
    // fails fast, with the message "rootView", on a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new CustomClosedDropdownBinding((TextView) rootView);
  }
}
