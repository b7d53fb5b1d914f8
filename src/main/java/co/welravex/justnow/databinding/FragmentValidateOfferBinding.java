/*
 * Holds a direct reference to the ZXingScannerView of the fragment_validate_offer layout, whose
 * root is a FrameLayout. inflate builds the layout and passes the root to bind. bind looks up
 * scanView and wraps it with the root, or throws a NullPointerException naming scanView when the
 * layout lacks it.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.welravex.justnow.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Binding for fragment_validate_offer, whose only required child is the scanner view.
 */
public final class FragmentValidateOfferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZXingScannerView scanView;

  private FragmentValidateOfferBinding(@NonNull FrameLayout rootView,
      @NonNull ZXingScannerView scanView) {
    this.rootView = rootView;
    this.scanView = scanView;
  }

  /**
   * Returns the FrameLayout type instead of View, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValidateOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValidateOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_validate_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValidateOfferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.scanView;
      ZXingScannerView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, the type that getRoot returns.
      return new FragmentValidateOfferBinding((FrameLayout) rootView, scanView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
