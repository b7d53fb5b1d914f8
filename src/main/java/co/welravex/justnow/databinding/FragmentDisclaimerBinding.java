/*
 * Gives typed, final references to the views of the fragment_disclaimer layout: an agree button, a
 * page-load error text, a PDF viewer, a progress bar and a title text. The static inflate
 * overloads build the view hierarchy and its binding in one call, and bind attaches a binding to a
 * view that already holds this layout. Both hand the work to ViewDataBinding, which creates the
 * concrete subclass, so this abstract class only declares the fields and the entry points.
 * Overloads without a component argument forward DataBindingUtil's default component.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.welravex.justnow.R;

import com.github.barteksc.pdfviewer.PDFView;

public abstract class FragmentDisclaimerBinding extends ViewDataBinding {
  public final Button agreeButton;

  public final TextView pageLoadErrorTextView;

  public final PDFView pdfView;

  public final ProgressBar progressBar;

  public final TextView screenTitleTextView;

  /**
   * Each view is stored once in a final field, so a binding keeps pointing at the same views for
   * its whole life; _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected FragmentDisclaimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button agreeButton, TextView pageLoadErrorTextView, PDFView pdfView, ProgressBar progressBar,
      TextView screenTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeButton = agreeButton;
    this.pageLoadErrorTextView = pageLoadErrorTextView;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.screenTitleTextView = screenTitleTextView;
  }

  @NonNull
  public static FragmentDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDisclaimerBinding>inflateInternal(inflater, R.layout.fragment_disclaimer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the inflated view gets no parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<FragmentDisclaimerBinding>inflateInternal(inflater, R.layout.fragment_disclaimer, null, false, component);
  }

  public static FragmentDisclaimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDisclaimerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDisclaimerBinding)bind(component, view, R.layout.fragment_disclaimer);
  }
}
