/*
 * Gives typed access to the views of the fragment_hugo_ensina layout: a RelativeLayout alert block
 * and its TextView, a FrameLayout container, a divider view and a ProgressBar, along with a
 * bindable PlayListHugoEnsinaFragment handler. The static inflate overloads create the view tree
 * and the binding in one step, while bind wraps a view that was already inflated from the same
 * layout. Overloads lacking a component argument delegate with DataBindingUtil's default
 * component. Subclasses implement setHandler, and getHandler returns the stored mHandler.
 */
package br.com.caldanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldanex.R;
import br.com.caldanex.modules.education.PlayListHugoEnsinaFragment;

public abstract class FragmentHugoEnsinaBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout alertNoNetworkRelativeLayout;

  @NonNull
  public final TextView alertNoNetworkText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider14;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Protected so a subclass's setHandler can write it; it is null until then.
   */
  @Bindable
  protected PlayListHugoEnsinaFragment mHandler;

  protected FragmentHugoEnsinaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout alertNoNetworkRelativeLayout, TextView alertNoNetworkText,
      FrameLayout container, View divider14, ProgressBar progressBar) {
    // Super runs first, then the five view references are stored in final fields and cannot be
    // swapped later.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertNoNetworkRelativeLayout = alertNoNetworkRelativeLayout;
    this.alertNoNetworkText = alertNoNetworkText;
    this.container = container;
    this.divider14 = divider14;
    this.progressBar = progressBar;
  }

  public abstract void setHandler(@Nullable PlayListHugoEnsinaFragment handler);

  @Nullable
  public PlayListHugoEnsinaFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentHugoEnsinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHugoEnsinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the parentless variant below, always with the
    // fragment_hugo_ensina layout id.
    return ViewDataBinding.<FragmentHugoEnsinaBinding>inflateInternal(inflater, R.layout.fragment_hugo_ensina, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHugoEnsinaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHugoEnsinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new root detached, so the caller has to
    // insert it into a hierarchy.
    return ViewDataBinding.<FragmentHugoEnsinaBinding>inflateInternal(inflater, R.layout.fragment_hugo_ensina, null, false, component);
  }

  public static FragmentHugoEnsinaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHugoEnsinaBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing a view from another layout makes the base bind resolve a different binding or none,
    // so this cast can fail.
    return (FragmentHugoEnsinaBinding)bind(component, view, R.layout.fragment_hugo_ensina);
  }
}
