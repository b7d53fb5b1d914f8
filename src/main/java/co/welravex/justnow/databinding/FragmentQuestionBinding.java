/*
 * Holds direct references to the title and answer text views of the fragment_question layout,
 * whose root is a ScrollView. inflate builds the layout and passes its root to bind. bind checks
 * answerTextView first, then titleTextView, so when both are missing the exception names
 * answerTextView. The binding is constructed only when both lookups succeed.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.welravex.justnow.R;

/**
 * Binding for fragment_question: one FAQ entry, its title and its answer.
 */
public final class FragmentQuestionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView answerTextView;

  @NonNull
  public final TextView titleTextView;

  private FragmentQuestionBinding(@NonNull ScrollView rootView, @NonNull TextView answerTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.answerTextView = answerTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the inflated root is added at most once.
    // A null parent is only valid while attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.answerTextView;
      TextView answerTextView = ViewBindings.findChildViewById(rootView, id);
      if (answerTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentQuestionBinding((ScrollView) rootView, answerTextView, titleTextView);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text, for
    // example a name ending in id/titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
