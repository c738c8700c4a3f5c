/*
 * Exposes the eight views of the activity_profile_info_change layout as final fields and holds a
 * ProfileInfoChangeFragment as the layout's handler variable. A binding is created in one of two
 * ways: the inflate overloads build the view tree through ViewDataBinding.inflateInternal, while
 * the bind overloads wrap a view tree that already exists. Both pass the same layout id, and the
 * shorter overloads add only the default binding component from DataBindingUtil. setHandler is
 * abstract, so storing the handler and any view refresh it triggers belong to the concrete
 * subclass.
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
import br.com.caldanex.modules.account.profile.updates.ProfileInfoChangeFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

public abstract class ActivityProfileInfoChangeBinding extends ViewDataBinding {
  @NonNull
  public final View divider15;

  @NonNull
  public final View divider16;

  @NonNull
  public final AppBarLayout profileInfoAppbarLayout;

  @NonNull
  public final MaterialButton profileInfoChangeButton;

  @NonNull
  public final MaterialSpinner profileInfoChangeSelect;

  @NonNull
  public final TextInputEditText profileInfoChangeTextEdit;

  @NonNull
  public final TextInputLayout profileInfoChangeTextLayout;

  @NonNull
  public final MaterialToolbar profileInfoToolbar;

  @Bindable
  protected ProfileInfoChangeFragment mHandler;

  /**
   * divider15 and divider16 are typed only as View, so any view passed in those positions is
   * accepted. The order of the arguments, not their types, is what ties each view to its field.
   */
  protected ActivityProfileInfoChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider15, View divider16, AppBarLayout profileInfoAppbarLayout,
      MaterialButton profileInfoChangeButton, MaterialSpinner profileInfoChangeSelect,
      TextInputEditText profileInfoChangeTextEdit, TextInputLayout profileInfoChangeTextLayout,
      MaterialToolbar profileInfoToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider15 = divider15;
    this.divider16 = divider16;
    this.profileInfoAppbarLayout = profileInfoAppbarLayout;
    this.profileInfoChangeButton = profileInfoChangeButton;
    this.profileInfoChangeSelect = profileInfoChangeSelect;
    this.profileInfoChangeTextEdit = profileInfoChangeTextEdit;
    this.profileInfoChangeTextLayout = profileInfoChangeTextLayout;
    this.profileInfoToolbar = profileInfoToolbar;
  }

  public abstract void setHandler(@Nullable ProfileInfoChangeFragment handler);

  @Nullable
  public ProfileInfoChangeFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityProfileInfoChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root (if given) only
    // supplies layout parameters and the caller attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityProfileInfoChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileInfoChangeBinding>inflateInternal(inflater, R.layout.activity_profile_info_change, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileInfoChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityProfileInfoChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same inflation with parent null and attachToRoot false, so the root gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityProfileInfoChangeBinding>inflateInternal(inflater, R.layout.activity_profile_info_change, null, false, component);
  }

  public static ActivityProfileInfoChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityProfileInfoChangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses a view tree already inflated from this layout instead of inflating a new one; the
    // cast narrows the inherited result.
    return (ActivityProfileInfoChangeBinding)bind(component, view, R.layout.activity_profile_info_change);
  }
}
