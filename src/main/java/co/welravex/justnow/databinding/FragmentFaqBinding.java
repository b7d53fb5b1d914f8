/*
 * Gives typed, final references to the two views of the fragment_faq layout, a container
 * FrameLayout and a RecyclerView. The inflate overloads create the layout and its binding together
 * through ViewDataBinding.inflateInternal, bind wraps a view that already holds the layout, and
 * the overloads without a component forward DataBindingUtil's default component.
 */
package co.welravex.justnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.welravex.justnow.R;

public abstract class FragmentFaqBinding extends ViewDataBinding {
  public final FrameLayout containerFrameLayout;

  public final RecyclerView recyclerView;

  /**
   * Views are assigned once to final fields, so callers reach them directly instead of looking
   * them up by id.
   */
  protected FragmentFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerFrameLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFrameLayout = containerFrameLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFaqBinding>inflateInternal(inflater, R.layout.fragment_faq, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent: there is no root for layout parameters and no attaching, so the
    // caller places the returned root view itself.
    return ViewDataBinding.<FragmentFaqBinding>inflateInternal(inflater, R.layout.fragment_faq, null, false, component);
  }

  public static FragmentFaqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaqBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding pick the binding class for fragment_faq; the
    // result is cast to this type.
    return (FragmentFaqBinding)bind(component, view, R.layout.fragment_faq);
  }
}
