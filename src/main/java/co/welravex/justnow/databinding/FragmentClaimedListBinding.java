/*
 * Builds a plain view binding for fragment_claimed_list by looking up its offers list, progress
 * bar and status text by id beneath a ConstraintLayout root. Both inflate overloads end in bind,
 * which either returns a fully populated instance or throws, so a caller never receives one with a
 * missing view. It holds no variables and does no rebinding.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.welravex.justnow.R;

public final class FragmentClaimedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dealsListContainerConstraintLayout;

  @NonNull
  public final RecyclerView offersRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusTextView;

  private FragmentClaimedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dealsListContainerConstraintLayout,
      @NonNull RecyclerView offersRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull TextView statusTextView) {
    this.rootView = rootView;
    this.dealsListContainerConstraintLayout = dealsListContainerConstraintLayout;
    this.offersRecyclerView = offersRecyclerView;
    this.progressBar = progressBar;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object as dealsListContainerConstraintLayout, because bind uses the root itself for
    // that field.
    return rootView;
  }

  @NonNull
  public static FragmentClaimedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClaimedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still lets it supply layout params; the root is then added by
    // hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_claimed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClaimedListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found, checked in the order offers list, progress bar, status text.
    missingId: {
      // A root that is not a ConstraintLayout fails here with a ClassCastException before any id
      // lookup.
      ConstraintLayout dealsListContainerConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.offersRecyclerView;
      RecyclerView offersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (offersRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      return new FragmentClaimedListBinding((ConstraintLayout) rootView,
          dealsListContainerConstraintLayout, offersRecyclerView, progressBar, statusTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, as resolved from the root's
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
