/*
 * Plain view binding, with no tags or observable state. inflate builds the view tree and hands it
 * to bind, which looks up the three required children by id and fails fast if any is absent.
 * getRoot returns that root, which must be a ConstraintLayout.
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

/**
 * Binding for claim_layout, the barcode area included in fragment_offer as claimLayout.
 */
public final class ClaimLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView barcodeTextView;

  @NonNull
  public final ImageView codeImageView;

  @NonNull
  public final ConstraintLayout scanConstraintLayout;

  private ClaimLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView barcodeTextView,
      @NonNull ImageView codeImageView,
      @NonNull ConstraintLayout scanConstraintLayout) {
    this.rootView = rootView;
    this.barcodeTextView = barcodeTextView;
    this.codeImageView = codeImageView;
    this.scanConstraintLayout = scanConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClaimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClaimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses the parent's layout params. Because attaching
    // is done by hand afterwards, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.claim_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so on a break it names the missing view. For example, if
    // codeImageView is absent, the message ends with that id's resource name, in the form
    // package:id/codeImageView.
    missingId: {
      id = R.id.barcodeTextView;
      TextView barcodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTextView == null) {
        break missingId;
      }

      id = R.id.codeImageView;
      ImageView codeImageView = ViewBindings.findChildViewById(rootView, id);
      if (codeImageView == null) {
        break missingId;
      }

      id = R.id.scanConstraintLayout;
      ConstraintLayout scanConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanConstraintLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // three children exist.
      return new ClaimLayoutBinding((ConstraintLayout) rootView, barcodeTextView,
          codeImageView,
          scanConstraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
