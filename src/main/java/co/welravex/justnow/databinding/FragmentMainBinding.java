/*
 * Gives the map screen's code typed access to eight views of fragment_main under a
 * CoordinatorLayout root. inflate builds the layout detached, adds it to the parent only on
 * request, and hands it to bind. bind resolves each id in alphabetical order and passes the found
 * views positionally to the private constructor. On the first missing id it throws a
 * NullPointerException naming that id. No lookup is made for the map container, so the binding has
 * no field for it.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.welravex.justnow.R;

/**
 * Binding for fragment_main, the map screen. The map itself is a child fragment in R.id.map and
 * the bottomSheet container hosts the offer pager.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so that getRoot can return it without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView addOfferImageView;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final ImageView myLocationImageView;

  @NonNull
  public final TextView offersCountTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchIconImageView;

  @NonNull
  public final ImageView searchXIconImageView;

  /**
   * Four parameters are ImageViews, so the call in bind must keep exactly this order; swapping two
   * of them still compiles but wires the wrong views.
   */
  private FragmentMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView addOfferImageView, @NonNull FrameLayout bottomSheet,
      @NonNull ImageView myLocationImageView, @NonNull TextView offersCountTextView,
      @NonNull ProgressBar progressBar, @NonNull EditText searchEditText,
      @NonNull ImageView searchIconImageView, @NonNull ImageView searchXIconImageView) {
    this.rootView = rootView;
    this.addOfferImageView = addOfferImageView;
    this.bottomSheet = bottomSheet;
    this.myLocationImageView = myLocationImageView;
    this.offersCountTextView = offersCountTextView;
    this.progressBar = progressBar;
    this.searchEditText = searchEditText;
    this.searchIconImageView = searchIconImageView;
    this.searchXIconImageView = searchXIconImageView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result has no parent, and its root layout params
    // are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Passing true for
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break skips the remaining lookups, so only one missing id is reported even when several
    // views are absent.
    missingId: {
      id = R.id.addOfferImageView;
      ImageView addOfferImageView = ViewBindings.findChildViewById(rootView, id);
      if (addOfferImageView == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.myLocationImageView;
      ImageView myLocationImageView = ViewBindings.findChildViewById(rootView, id);
      if (myLocationImageView == null) {
        break missingId;
      }

      id = R.id.offersCountTextView;
      TextView offersCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (offersCountTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchIconImageView;
      ImageView searchIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchIconImageView == null) {
        break missingId;
      }

      id = R.id.searchXIconImageView;
      ImageView searchXIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchXIconImageView == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs last, after all eight lookups; a root of any other class
      // throws ClassCastException.
      return new FragmentMainBinding((CoordinatorLayout) rootView, addOfferImageView, bottomSheet,
          myLocationImageView, offersCountTextView, progressBar, searchEditText,
          searchIconImageView, searchXIconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if addOfferImageView is found but the bottom sheet container is absent, the message
    // ends with a name of the form package:id/bottomSheet.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
