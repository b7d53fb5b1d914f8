/*
 * Holds direct references to the close icon, image and progress bar of the fragment_barcode
 * layout. The binding is created either by inflating that layout or by attaching to a view that is
 * already inflated. Every inflate and bind overload funnels into ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.fragment_barcode and casts the runtime's result to this
 * type. The forms without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.welravex.justnow.R;

public abstract class FragmentBarcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only subclasses call this, and the three view fields are final, so they are fixed for the life
   * of the binding once the superclass has received the root.
   */
  protected FragmentBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImageView, ImageView imageView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImageView = closeImageView;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while the runtime maps this layout id to a subclass of this type;
    // otherwise it fails here with a ClassCastException.
    return (FragmentBarcodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_barcode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, which the caller must add to
    // a container itself.
    return (FragmentBarcodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_barcode, null, false, component);
  }

  public static FragmentBarcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBarcodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBarcodeBinding)bind(component, view, R.layout.fragment_barcode);
  }
}
