/*
 * Exposes the views of the fragment_hugo_store layout as final fields: a coordinator and linear
 * container, three ConstraintLayout blocks, a RecyclerView, a TabLayout with six TabItem entries,
 * a MaterialButton inside its own container, and assorted images, text views and dividers, along
 * with a bindable HugoStoreFragment handler. Callers obtain an instance from a static inflate
 * method, which creates the view tree and binding in one step, or from bind, which wraps a view
 * already inflated from this layout. Overloads without a component argument forward
 * DataBindingUtil's default component. A concrete subclass implements setHandler, and getHandler
 * reads the mHandler field it writes.
 */
package br.com.caldanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.caldanex.R;
import br.com.caldanex.modules.store.HugoStoreFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentHugoStoreBinding extends ViewDataBinding {
  /**
   * ConstraintLayout is written with its full package name throughout this class because it is not
   * imported; the other two ConstraintLayout fields follow the same pattern.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout alertNoNetworkHugoStore;

  @NonNull
  public final View divider11;

  @NonNull
  public final View divider9;

  @NonNull
  public final CoordinatorLayout hugoStoreCoordinatorLayout;

  @NonNull
  public final LinearLayout hugoStoreLinearLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final TextView noRecordsTextView;

  /**
   * storeBuyButton and its container are separate references, so a change to the container's
   * visibility also affects the button inside it.
   */
  @NonNull
  public final MaterialButton storeBuyButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout storeBuyButtonContainer;

  /**
   * Only the RecyclerView itself is held here; its adapter and layout manager have to be set by
   * whoever uses the binding.
   */
  @NonNull
  public final RecyclerView storeItemsRecyclerView;

  /**
   * Material's TabLayout turns each TabItem child into a tab during inflation and does not keep
   * the item as a child view, so these six references are not part of the live hierarchy; change
   * tabs through storeTabLayout instead.
   */
  @NonNull
  public final TabItem storeTabAvatar;

  @NonNull
  public final TabItem storeTabBackground;

  @NonNull
  public final TabItem storeTabCoin;

  @NonNull
  public final TabItem storeTabKit;

  @NonNull
  public final TabLayout storeTabLayout;

  @NonNull
  public final TabItem storeTabPants;

  @NonNull
  public final TabItem storeTabShirt;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout successItemApplied;

  @NonNull
  public final TextView textView2;

  /**
   * Null until a subclass's setHandler stores a handler.
   */
  @Bindable
  protected HugoStoreFragment mHandler;

  /**
   * The parameters arrive in alphabetical order of field name, not in layout order, and each one
   * maps to the field of the same name; a reordered call would silently swap views of the same
   * type, such as the three ConstraintLayouts or the six TabItems.
   */
  protected FragmentHugoStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout alertNoNetworkHugoStore, View divider11,
      View divider9, CoordinatorLayout hugoStoreCoordinatorLayout,
      LinearLayout hugoStoreLinearLayout, ImageView imageView2, ImageView imageView3,
      MaterialCardView materialCardView2, TextView noRecordsTextView, MaterialButton storeBuyButton,
      androidx.constraintlayout.widget.ConstraintLayout storeBuyButtonContainer,
      RecyclerView storeItemsRecyclerView, TabItem storeTabAvatar, TabItem storeTabBackground,
      TabItem storeTabCoin, TabItem storeTabKit, TabLayout storeTabLayout, TabItem storeTabPants,
      TabItem storeTabShirt, ImageView successIcon,
      androidx.constraintlayout.widget.ConstraintLayout successItemApplied, TextView textView2) {
    // Super records the root and local field count before the twenty-two view references are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertNoNetworkHugoStore = alertNoNetworkHugoStore;
    this.divider11 = divider11;
    this.divider9 = divider9;
    this.hugoStoreCoordinatorLayout = hugoStoreCoordinatorLayout;
    this.hugoStoreLinearLayout = hugoStoreLinearLayout;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.materialCardView2 = materialCardView2;
    this.noRecordsTextView = noRecordsTextView;
    this.storeBuyButton = storeBuyButton;
    this.storeBuyButtonContainer = storeBuyButtonContainer;
    this.storeItemsRecyclerView = storeItemsRecyclerView;
    this.storeTabAvatar = storeTabAvatar;
    this.storeTabBackground = storeTabBackground;
    this.storeTabCoin = storeTabCoin;
    this.storeTabKit = storeTabKit;
    this.storeTabLayout = storeTabLayout;
    this.storeTabPants = storeTabPants;
    this.storeTabShirt = storeTabShirt;
    this.successIcon = successIcon;
    this.successItemApplied = successItemApplied;
    this.textView2 = textView2;
  }

  public abstract void setHandler(@Nullable HugoStoreFragment handler);

  @Nullable
  public HugoStoreFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentHugoStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHugoStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<FragmentHugoStoreBinding>inflateInternal(inflater, R.layout.fragment_hugo_store, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHugoStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHugoStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must place in
    // a hierarchy.
    return ViewDataBinding.<FragmentHugoStoreBinding>inflateInternal(inflater, R.layout.fragment_hugo_store, null, false, component);
  }

  public static FragmentHugoStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHugoStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_hugo_store, the layout id the base bind
    // is given.
    return (FragmentHugoStoreBinding)bind(component, view, R.layout.fragment_hugo_store);
  }
}
