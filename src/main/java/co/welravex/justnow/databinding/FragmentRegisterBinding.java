/*
 * Holds direct references to the fifteen required views of the fragment_register layout: the name,
 * email and password fields, the check boxes with their texts, the newsletter check box, the
 * progress bar, the register button and the social login texts. A screen calls inflate, which
 * inflates the layout and passes its root to bind, or calls bind on an existing root. bind
 * resolves the ids one after another in alphabetical field order and stops at the first one that
 * is missing. As a result the constructor only ever receives non-null views.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.welravex.justnow.R;

/**
 * Binding for fragment_register: the account form, the three required documents with their
 * check boxes, the newsletter check box and the social login texts.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox disclaimerCheckBox;

  @NonNull
  public final TextView disclaimerTextView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView facebookTextView;

  @NonNull
  public final CheckBox gdprCheckBox;

  @NonNull
  public final TextView gdprTextView;

  @NonNull
  public final TextView googleTextView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final CheckBox newsletterCheckBox;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final EditText retypePasswordEditText;

  @NonNull
  public final CheckBox termsConditionsCheckBox;

  @NonNull
  public final TextView termsConditionsTextView;

  /**
   * Private so every instance comes from bind, which guarantees that each argument was found under
   * the root and is non-null.
   */
  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox disclaimerCheckBox, @NonNull TextView disclaimerTextView,
      @NonNull EditText emailEditText, @NonNull TextView facebookTextView,
      @NonNull CheckBox gdprCheckBox, @NonNull TextView gdprTextView,
      @NonNull TextView googleTextView, @NonNull EditText nameEditText,
      @NonNull CheckBox newsletterCheckBox, @NonNull EditText passwordEditText,
      @NonNull ProgressBar progressBar, @NonNull Button registerButton,
      @NonNull EditText retypePasswordEditText, @NonNull CheckBox termsConditionsCheckBox,
      @NonNull TextView termsConditionsTextView) {
    this.rootView = rootView;
    this.disclaimerCheckBox = disclaimerCheckBox;
    this.disclaimerTextView = disclaimerTextView;
    this.emailEditText = emailEditText;
    this.facebookTextView = facebookTextView;
    this.gdprCheckBox = gdprCheckBox;
    this.gdprTextView = gdprTextView;
    this.googleTextView = googleTextView;
    this.nameEditText = nameEditText;
    this.newsletterCheckBox = newsletterCheckBox;
    this.passwordEditText = passwordEditText;
    this.progressBar = progressBar;
    this.registerButton = registerButton;
    this.retypePasswordEditText = retypePasswordEditText;
    this.termsConditionsCheckBox = termsConditionsCheckBox;
    this.termsConditionsTextView = termsConditionsTextView;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching is done by addView below. A null
    // parent with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // With attachToParent true the root joins parent here, before bind runs, so a missing view
    // still leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If several views are missing, the exception names the earliest one in this order. For
    // example, with both emailEditText and progressBar absent, the break happens at emailEditText
    // and progressBar is never looked up.
    missingId: {
      id = R.id.disclaimerCheckBox;
      // findChildViewById searches below the root for the id and returns null if it is absent,
      // which is why every lookup is followed by a null check.
      CheckBox disclaimerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerCheckBox == null) {
        break missingId;
      }

      id = R.id.disclaimerTextView;
      TextView disclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTextView == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.facebookTextView;
      TextView facebookTextView = ViewBindings.findChildViewById(rootView, id);
      if (facebookTextView == null) {
        break missingId;
      }

      id = R.id.gdprCheckBox;
      CheckBox gdprCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (gdprCheckBox == null) {
        break missingId;
      }

      id = R.id.gdprTextView;
      TextView gdprTextView = ViewBindings.findChildViewById(rootView, id);
      if (gdprTextView == null) {
        break missingId;
      }

      id = R.id.googleTextView;
      TextView googleTextView = ViewBindings.findChildViewById(rootView, id);
      if (googleTextView == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.newsletterCheckBox;
      CheckBox newsletterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (newsletterCheckBox == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.retypePasswordEditText;
      EditText retypePasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (retypePasswordEditText == null) {
        break missingId;
      }

      id = R.id.termsConditionsCheckBox;
      CheckBox termsConditionsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsCheckBox == null) {
        break missingId;
      }

      id = R.id.termsConditionsTextView;
      TextView termsConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsTextView == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, disclaimerCheckBox,
          disclaimerTextView, emailEditText, facebookTextView, gdprCheckBox, gdprTextView,
          googleTextView, nameEditText, newsletterCheckBox, passwordEditText, progressBar,
          registerButton, retypePasswordEditText, termsConditionsCheckBox, termsConditionsTextView);
    }
    // id still holds the value set just before the failing lookup, so the message names the
    // missing view and not the last one found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
