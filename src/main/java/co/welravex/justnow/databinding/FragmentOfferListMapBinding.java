/*
 * Holds direct references to the indicator text and the offer list of the fragment_offer_list_map
 * layout, so callers reach them without repeated id lookups. Callers either call inflate, which
 * inflates the layout and hands its root to bind, or call bind on a root they already have. bind
 * looks up each required child in turn and builds the binding only when all are found. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.welravex.justnow.R;

/**
 * Binding for fragment_offer_list_map. The root must be a ConstraintLayout, since the fragment
 * applies a ConstraintSet to it.
 */
public final class FragmentOfferListMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView indicatorTextView;

  @NonNull
  public final RecyclerView offersRecyclerView;

  private FragmentOfferListMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView indicatorTextView,
      @NonNull RecyclerView offersRecyclerView) {
    this.rootView = rootView;
    this.indicatorTextView = indicatorTextView;
    this.offersRecyclerView = offersRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferListMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferListMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done below. If attachToParent is true and parent is null, addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_offer_list_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferListMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.indicatorTextView;
      TextView indicatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTextView == null) {
        break missingId;
      }

      id = R.id.offersRecyclerView;
      RecyclerView offersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (offersRecyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is some other view type.
      return new FragmentOfferListMapBinding((ConstraintLayout) rootView, indicatorTextView,
          offersRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
