/*
 * Keeps final references to the views of the activity_my_notifications_details layout and a
 * nullable MyNotificationDetails handler, and offers the static ways to build or attach such a
 * binding. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and
 * each bind overload ends in the inherited bind with the same id. The overloads without a
 * component argument only supply DataBindingUtil.getDefaultComponent() and forward. The class is
 * abstract, so the object returned is a concrete subclass, which also implements setHandler.
 */
package br.com.caldanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldanex.MyNotificationDetails;
import br.com.caldanex.R;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityMyNotificationsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final Button nButton;

  @NonNull
  public final ImageView nImage;

  @NonNull
  public final RelativeLayout notificationAdviewGroupLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected MyNotificationDetails mHandler;

  /**
   * Each view argument lands in the final field of the same name and is never reassigned.
   * titleTextView and messageTextView are both TextView, so a caller that swapped those two
   * arguments would still compile.
   */
  protected ActivityMyNotificationsDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, TextView messageTextView, Button nButton,
      ImageView nImage, RelativeLayout notificationAdviewGroupLayout, TextView titleTextView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.messageTextView = messageTextView;
    this.nButton = nButton;
    this.nImage = nImage;
    this.notificationAdviewGroupLayout = notificationAdviewGroupLayout;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  public abstract void setHandler(@Nullable MyNotificationDetails handler);

  @Nullable
  public MyNotificationDetails getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityMyNotificationsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityMyNotificationsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyNotificationsDetailsBinding>inflateInternal(inflater, R.layout.activity_my_notifications_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyNotificationsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityMyNotificationsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated view belongs to no hierarchy and
    // the caller must add it.
    return ViewDataBinding.<ActivityMyNotificationsDetailsBinding>inflateInternal(inflater, R.layout.activity_my_notifications_details, null, false, component);
  }

  public static ActivityMyNotificationsDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityMyNotificationsDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding result of the inherited bind to this layout's type.
    return (ActivityMyNotificationsDetailsBinding)bind(component, view, R.layout.activity_my_notifications_details);
  }
}
