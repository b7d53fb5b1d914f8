/*
 * Holds the login screen's views for direct access through view binding. inflate creates the
 * layout without attaching it, adds it to the parent on request and passes the root to bind. bind
 * looks up the eight required children by id in a fixed order and stops at the first one missing.
 * Only bind calls the private constructor, so every field of a returned binding refers to a view
 * that was found.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Binding for fragment_login: the email form, the social login texts and the links to
 * register and to reset the password.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createAccountTextView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView facebookTextView;

  @NonNull
  public final TextView forgotPasswordTextView;

  @NonNull
  public final TextView googleTextView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createAccountTextView, @NonNull EditText emailEditText,
      @NonNull TextView facebookTextView, @NonNull TextView forgotPasswordTextView,
      @NonNull TextView googleTextView, @NonNull Button loginButton,
      @NonNull EditText passwordEditText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.createAccountTextView = createAccountTextView;
    this.emailEditText = emailEditText;
    this.facebookTextView = facebookTextView;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.googleTextView = googleTextView;
    this.loginButton = loginButton;
    this.passwordEditText = passwordEditText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root's XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; attaching is then done by addView. Passing true for attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.createAccountTextView;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. The result is cast to the declared type on assignment, so a view of another class
      // throws ClassCastException here.
      TextView createAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (createAccountTextView == null) {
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

      id = R.id.forgotPasswordTextView;
      TextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextView == null) {
        break missingId;
      }

      id = R.id.googleTextView;
      TextView googleTextView = ViewBindings.findChildViewById(rootView, id);
      if (googleTextView == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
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

      // The root is cast only after every child has been found; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentLoginBinding((ConstraintLayout) rootView, createAccountTextView,
          emailEditText, facebookTextView, forgotPasswordTextView, googleTextView, loginButton,
          passwordEditText, progressBar);
    }
    // getResourceName turns the saved id into a name. For example, if googleTextView was the first
    // lookup to fail, the name has the form package:id/googleTextView, and it ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
