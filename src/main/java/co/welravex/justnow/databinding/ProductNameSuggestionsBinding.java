/*
 * Wraps the product name suggestion layout, whose only view is its root TextView. inflate only
 * inflates that layout and bind only casts its root, so the binding holds no children.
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

/**
 * Binding for a product name suggestion row, whose root is a bare TextView.
 */
public final class ProductNameSuggestionsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ProductNameSuggestionsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductNameSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductNameSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_name_suggestions, parent, false);
    // A caller that passes true must also pass a parent; a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductNameSuggestionsBinding bind(@NonNull View rootView) {
    // Needed because a cast of null succeeds in Java; without this check a null root would produce
    // a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    return new ProductNameSuggestionsBinding((TextView) rootView);
  }
}
