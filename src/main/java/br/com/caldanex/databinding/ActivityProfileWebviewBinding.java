/*
 * Binds the activity_profile_webview layout: four views, including a WebView, become final fields,
 * and a ProfileWebViewActivity is kept as the handler variable. The static inflate and bind
 * overloads all reach ViewDataBinding with this layout id. The default-component overloads forward
 * to the ones that take a component. ActivityProfileWebviewBindingImpl is a subclass that fills
 * these fields and implements setHandler.
 */
package br.com.caldanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldanex.R;
import br.com.caldanex.modules.account.profile.webviews.ProfileWebViewActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityProfileWebviewBinding extends ViewDataBinding {
  @NonNull
  public final View divider13;

  @NonNull
  public final WebView profileWebview;

  @NonNull
  public final AppBarLayout profileWebviewAppbarlayout;

  @NonNull
  public final MaterialToolbar profileWebviewToolbar;

  /**
   * Written by the subclass's setHandler and read back by getHandler; null until set.
   */
  @Bindable
  protected ProfileWebViewActivity mHandler;

  /**
   * The parent receives these four views already cast by the subclass. Because the fields are
   * final, a binding keeps the same views for its lifetime.
   */
  protected ActivityProfileWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider13, WebView profileWebview,
      AppBarLayout profileWebviewAppbarlayout, MaterialToolbar profileWebviewToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider13 = divider13;
    this.profileWebview = profileWebview;
    this.profileWebviewAppbarlayout = profileWebviewAppbarlayout;
    this.profileWebviewToolbar = profileWebviewToolbar;
  }

  public abstract void setHandler(@Nullable ProfileWebViewActivity handler);

  @Nullable
  public ProfileWebViewActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityProfileWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityProfileWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileWebviewBinding>inflateInternal(inflater, R.layout.activity_profile_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityProfileWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached until the caller adds it.
    return ViewDataBinding.<ActivityProfileWebviewBinding>inflateInternal(inflater, R.layout.activity_profile_webview, null, false, component);
  }

  public static ActivityProfileWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityProfileWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps views already inflated from this layout; the cast narrows the ViewDataBinding that the
    // inherited bind returns.
    return (ActivityProfileWebviewBinding)bind(component, view, R.layout.activity_profile_webview);
  }
}
