/*
 * Exposes the views of the remove-ads layout, a title, a message, an image and a MaterialButton,
 * together with a replaceable RemoveAdsFragment handler, and offers static inflate and bind
 * factories for R.layout.fragment_remove_ads. The factories go through ViewDataBinding, which
 * builds the concrete subclass; that subclass fills the final view fields through the protected
 * constructor and implements setHandler.
 */
package br.com.caldanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldanex.R;
import br.com.caldanex.modules.account.removeads.RemoveAdsFragment;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentRemoveAdsBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ImageView nImage;

  @NonNull
  public final MaterialButton removeAdsButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Null until setHandler stores a fragment; getHandler returns the current value without any
   * check.
   */
  @Bindable
  protected RemoveAdsFragment mHandler;

  /**
   * Argument position decides which view lands in which field, and messageTextView and
   * titleTextView share the type TextView, so passing them swapped still compiles.
   */
  protected FragmentRemoveAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageTextView, ImageView nImage, MaterialButton removeAdsButton,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageTextView = messageTextView;
    this.nImage = nImage;
    this.removeAdsButton = removeAdsButton;
    this.titleTextView = titleTextView;
  }

  public abstract void setHandler(@Nullable RemoveAdsFragment handler);

  @Nullable
  public RemoveAdsFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent; attachToRoot true adds the inflated root to root,
    // false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate forms end in inflateInternal with R.layout.fragment_remove_ads, which returns
    // the binding built for that layout.
    return ViewDataBinding.<FragmentRemoveAdsBinding>inflateInternal(inflater, R.layout.fragment_remove_ads, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<FragmentRemoveAdsBinding>inflateInternal(inflater, R.layout.fragment_remove_ads, null, false, component);
  }

  public static FragmentRemoveAdsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemoveAdsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view rather than inflating one; the layout id tells
    // ViewDataBinding which binding type to create.
    return (FragmentRemoveAdsBinding)bind(component, view, R.layout.fragment_remove_ads);
  }
}
