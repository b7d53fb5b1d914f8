/*
 * Holds a direct reference to the page list of the fragment_tutorial layout. inflate builds the
 * layout and passes the root to bind. bind finds tutorialRecyclerView under the root and returns a
 * binding that pairs the two, or throws a NullPointerException naming the id when the list is
 * absent.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.welravex.justnow.R;

/**
 * Binding for fragment_tutorial, whose only required child is the horizontal page list.
 */
public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView tutorialRecyclerView;

  private FragmentTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView tutorialRecyclerView) {
    this.rootView = rootView;
    this.tutorialRecyclerView = tutorialRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so a failing lookup leaves it added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tutorialRecyclerView;
      RecyclerView tutorialRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentTutorialBinding((ConstraintLayout) rootView, tutorialRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
