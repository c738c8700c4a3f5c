/*
 * Holds typed references to the views of the fragment_history_tabs layout (an app bar, a toolbar,
 * two plain divider views, a TabLayout and a ViewPager) plus a bindable HistoryTabsFragment
 * handler. Callers get an instance from a static inflate method, which builds the view tree and
 * the binding together, or from bind, for a view already inflated from that layout. Each overload
 * without a component argument forwards DataBindingUtil's default component to its
 * component-taking counterpart. A concrete subclass supplies setHandler, and getHandler reads the
 * shared mHandler field.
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
import androidx.viewpager.widget.ViewPager;

import br.com.caldanex.R;
import br.com.caldanex.modules.main.history.HistoryTabsFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentHistoryTabsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout historyAppBarLayout;

  @NonNull
  public final View historyDivider1;

  @NonNull
  public final View historyDivider2;

  @NonNull
  public final TabLayout historyTabLayout;

  @NonNull
  public final MaterialToolbar historyTopAppBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stays null until something assigns it; getHandler returns whatever is stored, including null.
   */
  @Bindable
  protected HistoryTabsFragment mHandler;

  /**
   * The base constructor records the root and local field count first, then each final view
   * reference is fixed for the binding's lifetime.
   */
  protected FragmentHistoryTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout historyAppBarLayout, View historyDivider1, View historyDivider2,
      TabLayout historyTabLayout, MaterialToolbar historyTopAppBar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyAppBarLayout = historyAppBarLayout;
    this.historyDivider1 = historyDivider1;
    this.historyDivider2 = historyDivider2;
    this.historyTabLayout = historyTabLayout;
    this.historyTopAppBar = historyTopAppBar;
    this.viewPager = viewPager;
  }

  public abstract void setHandler(@Nullable HistoryTabsFragment handler);

  @Nullable
  public HistoryTabsFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentHistoryTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<FragmentHistoryTabsBinding>inflateInternal(inflater, R.layout.fragment_history_tabs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root has no parent and no parent-derived
    // layout parameters.
    return ViewDataBinding.<FragmentHistoryTabsBinding>inflateInternal(inflater, R.layout.fragment_history_tabs, null, false, component);
  }

  public static FragmentHistoryTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryTabsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_history_tabs, since the base
    // bind resolves the binding by that layout id.
    return (FragmentHistoryTabsBinding)bind(component, view, R.layout.fragment_history_tabs);
  }
}
