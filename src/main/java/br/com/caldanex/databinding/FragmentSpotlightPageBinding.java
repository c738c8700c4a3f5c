/*
 * References the two views of a spotlight page layout, its root FrameLayout and a title TextView,
 * together with the SpotlightPageFragment set as handler. Static inflate and bind methods go
 * through ViewDataBinding with R.layout.fragment_spotlight_page to construct the concrete
 * subclass. That subclass passes the views to the protected constructor and implements setHandler.
 */
package br.com.caldanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldanex.R;
import br.com.caldanex.modules.tutorial.spotlights.pages.SpotlightPageFragment;

public abstract class FragmentSpotlightPageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout spotlightPageFrameLayout;

  @NonNull
  public final TextView spotlightTitle;

  /**
   * Null until setHandler stores a fragment; getHandler returns whatever is stored.
   */
  @Bindable
  protected SpotlightPageFragment mHandler;

  /**
   * spotlightPageFrameLayout receives the layout's root view itself, so it and getRoot refer to
   * the same view.
   */
  protected FragmentSpotlightPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout spotlightPageFrameLayout, TextView spotlightTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spotlightPageFrameLayout = spotlightPageFrameLayout;
    this.spotlightTitle = spotlightTitle;
  }

  public abstract void setHandler(@Nullable SpotlightPageFragment handler);

  @Nullable
  public SpotlightPageFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentSpotlightPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpotlightPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate form ends in inflateInternal with R.layout.fragment_spotlight_page.
    return ViewDataBinding.<FragmentSpotlightPageBinding>inflateInternal(inflater, R.layout.fragment_spotlight_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpotlightPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpotlightPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached and the caller must add
    // it.
    return ViewDataBinding.<FragmentSpotlightPageBinding>inflateInternal(inflater, R.layout.fragment_spotlight_page, null, false, component);
  }

  public static FragmentSpotlightPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpotlightPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout; the layout id selects the binding type that is
    // returned.
    return (FragmentSpotlightPageBinding)bind(component, view, R.layout.fragment_spotlight_page);
  }
}
