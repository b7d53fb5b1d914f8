/*
 * Declares the data-binding class for the fragment_account layout: a base for the account screen's
 * binding that holds its buttons, texts, icons and progress bar. Instances are not created here.
 * Every inflate and bind overload passes the fragment_account layout id to ViewDataBinding, which
 * builds the concrete binding and returns it. The overloads without a component fill it in from
 * DataBindingUtil.getDefaultComponent().
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.welravex.justnow.R;

/**
 * Being abstract with a protected constructor, this class can only be instantiated through a
 * subclass. Callers obtain that subclass instance from the static factories below.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout accountConstraintLayout;

  @NonNull
  public final ImageView connectedWithCheck;

  @NonNull
  public final ConstraintLayout connectedWithConstraintLayout;

  @NonNull
  public final ImageView connectedWithIcon;

  @NonNull
  public final TextView connectedWithText;

  @NonNull
  public final Button deleteAllDataButton;

  @NonNull
  public final TextView hiUsernameTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button resetPasswordButton;

  @NonNull
  public final Button viewMyDataButton;

  /**
   * The first three arguments go straight to ViewDataBinding. _localFieldCount tells the base
   * class how many observable local fields to track. The remaining arguments are the layout's
   * views, stored once in the final fields.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout accountConstraintLayout, ImageView connectedWithCheck,
      ConstraintLayout connectedWithConstraintLayout, ImageView connectedWithIcon,
      TextView connectedWithText, Button deleteAllDataButton, TextView hiUsernameTextView,
      ProgressBar progressBar, Button resetPasswordButton, Button viewMyDataButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountConstraintLayout = accountConstraintLayout;
    this.connectedWithCheck = connectedWithCheck;
    this.connectedWithConstraintLayout = connectedWithConstraintLayout;
    this.connectedWithIcon = connectedWithIcon;
    this.connectedWithText = connectedWithText;
    this.deleteAllDataButton = deleteAllDataButton;
    this.hiUsernameTextView = hiUsernameTextView;
    this.progressBar = progressBar;
    this.resetPasswordButton = resetPasswordButton;
    this.viewMyDataButton = viewMyDataButton;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers that have not set one behave the same as the
    // deprecated overload with a null component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the three-argument form with a null parent and no attachment, so the returned
    // root is unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  public static FragmentAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the given layout id. The cast to
    // FragmentAccountBinding relies on that id being fragment_account.
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
