/*
 * Binds fragment_map's root to a pin image, a button and the nested SearchBinding of the included
 * search layout. bind looks up the pin, then the include's root view, which it wraps with
 * SearchBinding.bind before the button is checked. If any id is missing, it throws a
 * NullPointerException naming the first one.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.welravex.justnow.R;

/**
 * Binding for fragment_map. The map itself is a fragment tag (id map), which view binding
 * skips; searchLayout is bound from the included search layout, whose root takes the include
 * tag's id.
 */
public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView offerPinImageView;

  /**
   * Holds the nested binding, not the included root view itself.
   */
  @NonNull
  public final SearchBinding searchLayout;

  @NonNull
  public final Button useLocationButton;

  private FragmentMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView offerPinImageView, @NonNull SearchBinding searchLayout,
      @NonNull Button useLocationButton) {
    this.rootView = rootView;
    this.offerPinImageView = offerPinImageView;
    this.searchLayout = searchLayout;
    this.useLocationButton = useLocationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.offerPinImageView;
      ImageView offerPinImageView = ViewBindings.findChildViewById(rootView, id);
      if (offerPinImageView == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      // Looked up as a plain View; it is only checked for null here and then passed to
      // SearchBinding.bind.
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // This runs before useLocationButton is looked up. If the button is missing, the nested
      // binding is built and then dropped. Anything SearchBinding.bind throws leaves this method
      // directly instead of going through the missingId block.
      SearchBinding binding_searchLayout = SearchBinding.bind(searchLayout);

      id = R.id.useLocationButton;
      Button useLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (useLocationButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups have succeeded.
      return new FragmentMapBinding((ConstraintLayout) rootView, offerPinImageView,
          binding_searchLayout, useLocationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
