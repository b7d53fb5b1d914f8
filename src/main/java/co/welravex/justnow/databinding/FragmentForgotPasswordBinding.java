/*
 * Base class of the forgot-password data binding. It keeps eleven final view references that a
 * concrete subclass passes up, plus static factories that inflate or bind the layout. Each inflate
 * overload without a component uses DataBindingUtil's default component and delegates to a
 * deprecated overload, which calls inflateInternal with R.layout.fragment_forgot_password. The
 * library then picks the concrete class for that layout id. bind works the same way for a view
 * that has already been inflated.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.welravex.justnow.R;
import co.welravex.justnow.ui.views.EmptyStateTextInputLayout;

/**
 * Abstract data binding for fragment_forgot_password, which has no variables. The same form
 * serves both the reset request and the password change; layout is the root.
 */
public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EmptyStateTextInputLayout emailTextInputLayout;

  @NonNull
  public final TextView forgotPasswordTextView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final EmptyStateTextInputLayout passwordTextInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText retypePasswordEditText;

  @NonNull
  public final EmptyStateTextInputLayout retypePasswordTextInputLayout;

  @NonNull
  public final Button sendRequestButton;

  /**
   * Arguments are positional, and several share a type: three EditTexts, three
   * EmptyStateTextInputLayouts and two TextViews. A subclass that swaps two of the same type still
   * compiles but wires the wrong views. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView descriptionTextView, EditText emailEditText,
      EmptyStateTextInputLayout emailTextInputLayout, TextView forgotPasswordTextView,
      ConstraintLayout layout, EditText passwordEditText,
      EmptyStateTextInputLayout passwordTextInputLayout, ProgressBar progressBar,
      EditText retypePasswordEditText, EmptyStateTextInputLayout retypePasswordTextInputLayout,
      Button sendRequestButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTextView = descriptionTextView;
    this.emailEditText = emailEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.layout = layout;
    this.passwordEditText = passwordEditText;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.progressBar = progressBar;
    this.retypePasswordEditText = retypePasswordEditText;
    this.retypePasswordTextInputLayout = retypePasswordTextInputLayout;
    this.sendRequestButton = sendRequestButton;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into the given parent with the default component. attachToRoot decides whether the
    // inflated root is added to the parent or only uses it to resolve layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout params are not resolved, so whoever later adds the
    // view must supply them.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
  }

  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_forgot_password; the cast relies on the
    // library returning a binding for that layout.
    return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
  }
}
