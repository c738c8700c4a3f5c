/*
 * Collects the ten views of the activity_share_terms_of_use layout into final fields and holds a
 * ShareTermsOfUseActivity as the handler variable. Callers get an instance either by inflating the
 * layout through ViewDataBinding.inflateInternal, or by binding a view tree inflated elsewhere
 * through the inherited bind. Both use the same layout id, and the overloads without a component
 * argument just supply DataBindingUtil's default. The concrete subclass assigns the views and
 * implements setHandler.
 */
package br.com.caldanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldanex.R;
import br.com.caldanex.modules.translationslinks.ShareTermsOfUseActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ActivityShareTermsOfUseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MaterialCardView materialCardView4;

  @NonNull
  public final NestedScrollView shareNestedScrollView;

  @NonNull
  public final LinearLayout shareTermsLinearLayout;

  @NonNull
  public final MaterialButton shareTranslationAgreeTermsButton;

  @NonNull
  public final TextView termsAndConditionsHeadline;

  @NonNull
  public final TextView termsOfUseTextView;

  @NonNull
  public final TextView termsOfUseUpdatedAt;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final AppBarLayout topAppBarLayout;

  /**
   * Written by the subclass; getHandler returns it as stored, and it is null until a handler is
   * set.
   */
  @Bindable
  protected ShareTermsOfUseActivity mHandler;

  /**
   * Arguments map to fields purely by position. Three are TextView and two are LinearLayout, so
   * exchanging two views of the same type among those positions would compile and bind the wrong
   * view to a field.
   */
  protected ActivityShareTermsOfUseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayout2, MaterialCardView materialCardView4,
      NestedScrollView shareNestedScrollView, LinearLayout shareTermsLinearLayout,
      MaterialButton shareTranslationAgreeTermsButton, TextView termsAndConditionsHeadline,
      TextView termsOfUseTextView, TextView termsOfUseUpdatedAt, MaterialToolbar topAppBar,
      AppBarLayout topAppBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout2 = linearLayout2;
    this.materialCardView4 = materialCardView4;
    this.shareNestedScrollView = shareNestedScrollView;
    this.shareTermsLinearLayout = shareTermsLinearLayout;
    this.shareTranslationAgreeTermsButton = shareTranslationAgreeTermsButton;
    this.termsAndConditionsHeadline = termsAndConditionsHeadline;
    this.termsOfUseTextView = termsOfUseTextView;
    this.termsOfUseUpdatedAt = termsOfUseUpdatedAt;
    this.topAppBar = topAppBar;
    this.topAppBarLayout = topAppBarLayout;
  }

  public abstract void setHandler(@Nullable ShareTermsOfUseActivity handler);

  @Nullable
  public ShareTermsOfUseActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityShareTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root right away; root may be
    // null, in which case nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityShareTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareTermsOfUseBinding>inflateInternal(inflater, R.layout.activity_share_terms_of_use, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityShareTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with parent null and attachToRoot false, so the caller must attach the
    // returned root itself.
    return ViewDataBinding.<ActivityShareTermsOfUseBinding>inflateInternal(inflater, R.layout.activity_share_terms_of_use, null, false, component);
  }

  public static ActivityShareTermsOfUseBinding bind(@NonNull View view) {
    // Forwards to the deprecated overload with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityShareTermsOfUseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the ViewDataBinding result of the inherited bind to this layout's binding type.
    return (ActivityShareTermsOfUseBinding)bind(component, view, R.layout.activity_share_terms_of_use);
  }
}
