/*
 * Wraps the fragment_hugo_store_actions layout, exposing a MaterialCardView and a
 * FloatingActionButton as final fields and keeping a bindable HugoStoreActionsFragment handler.
 * Static inflate methods produce the views and binding together, and bind attaches a binding to an
 * existing view from the same layout. Methods without a component parameter pass DataBindingUtil's
 * default component onward. setHandler is left to the concrete subclass, and getHandler reads the
 * mHandler field the subclass writes.
 */
package br.com.caldanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldanex.R;
import br.com.caldanex.modules.store.HugoStoreActionsFragment;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentHugoStoreActionsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView actionsGroup;

  @NonNull
  public final FloatingActionButton hugoStoreActionExpand;

  /**
   * Null until setHandler stores a handler; the base class never sets it.
   */
  @Bindable
  protected HugoStoreActionsFragment mHandler;

  protected FragmentHugoStoreActionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView actionsGroup,
      FloatingActionButton hugoStoreActionExpand) {
    // Only two views are exposed, so the constructor stores just those two after the base class
    // records the root.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsGroup = actionsGroup;
    this.hugoStoreActionExpand = hugoStoreActionExpand;
  }

  public abstract void setHandler(@Nullable HugoStoreActionsFragment handler);

  @Nullable
  public HugoStoreActionsFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentHugoStoreActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHugoStoreActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here attachToRoot decides whether the inflated root joins root; root is allowed to be null.
    return ViewDataBinding.<FragmentHugoStoreActionsBinding>inflateInternal(inflater, R.layout.fragment_hugo_store_actions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHugoStoreActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHugoStoreActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent, so the returned root carries no parent-supplied layout
    // parameters.
    return ViewDataBinding.<FragmentHugoStoreActionsBinding>inflateInternal(inflater, R.layout.fragment_hugo_store_actions, null, false, component);
  }

  public static FragmentHugoStoreActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHugoStoreActionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to fragment_hugo_store_actions, the layout id passed to
    // the base bind.
    return (FragmentHugoStoreActionsBinding)bind(component, view, R.layout.fragment_hugo_store_actions);
  }
}
