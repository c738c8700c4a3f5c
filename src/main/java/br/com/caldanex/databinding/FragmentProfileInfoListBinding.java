/*
 * Holds a final reference to each view in the profile info list layout and to the
 * ProfileInfoFragment that handles its events, and provides static factories that inflate or bind
 * that layout. Callers get an instance only through inflate or bind, which go through
 * ViewDataBinding with R.layout.fragment_profile_info_list to build the concrete subclass. That
 * subclass passes the views to the protected constructor and implements setHandler. The views stay
 * fixed for the life of the binding, while the handler can be replaced at any time and read back
 * through getHandler.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.caldanex.R;
import br.com.caldanex.modules.account.profile.pages.ProfileInfoFragment;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class FragmentProfileInfoListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appSettingsHeader;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final RelativeLayout deleteAccountLayout;

  @NonNull
  public final View divider12;

  @NonNull
  public final View divider13;

  @NonNull
  public final TextView generalItemDarkmodeDescription;

  /**
   * The dark mode control is typed as SwitchMaterial, so callers reach its checked state and
   * change listener without a cast.
   */
  @NonNull
  public final SwitchMaterial generalItemDarkmodeSwitch;

  @NonNull
  public final TextView generalItemDarkmodeTitle;

  @NonNull
  public final TextView profileGeneralGroupDescription;

  @NonNull
  public final TextView profileGeneralGroupSubtitle;

  @NonNull
  public final TextView profileGeneralGroupTitle;

  @NonNull
  public final TextView profileGroupDescription1;

  @NonNull
  public final TextView profileGroupName1;

  @NonNull
  public final TextView profileGroupTitle1;

  @NonNull
  public final RelativeLayout profileInfoClickablerow;

  @NonNull
  public final RecyclerView profileInfoListRecyclerView;

  /**
   * Login and logout each come as a RelativeLayout container plus separate icon, title and value
   * views, so hiding the container hides the whole row at once.
   */
  @NonNull
  public final RelativeLayout profileItemLogin;

  @NonNull
  public final ImageView profileItemLoginIcon;

  @NonNull
  public final TextView profileItemLoginTitle;

  @NonNull
  public final TextView profileItemLoginValue;

  @NonNull
  public final RelativeLayout profileItemLogout;

  @NonNull
  public final ImageView profileItemLogoutIcon;

  @NonNull
  public final TextView profileItemLogoutTitle;

  @NonNull
  public final TextView profileItemLogoutValue;

  @NonNull
  public final RelativeLayout profileSettingsHeader;

  /**
   * Stays null until setHandler stores a fragment, and getHandler returns it as is, so a caller
   * reading it before that gets null.
   */
  @Bindable
  protected ProfileInfoFragment mHandler;

  /**
   * The views are matched to fields purely by argument position, and many arguments share the type
   * TextView or RelativeLayout, so a subclass that swaps two of them still compiles but wires the
   * wrong view to a field.
   */
  protected FragmentProfileInfoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appSettingsHeader, Button deleteAccountButton,
      RelativeLayout deleteAccountLayout, View divider12, View divider13,
      TextView generalItemDarkmodeDescription, SwitchMaterial generalItemDarkmodeSwitch,
      TextView generalItemDarkmodeTitle, TextView profileGeneralGroupDescription,
      TextView profileGeneralGroupSubtitle, TextView profileGeneralGroupTitle,
      TextView profileGroupDescription1, TextView profileGroupName1,
      TextView profileGroupTitle1, RelativeLayout profileInfoClickablerow,
      RecyclerView profileInfoListRecyclerView, RelativeLayout profileItemLogin,
      ImageView profileItemLoginIcon, TextView profileItemLoginTitle,
      TextView profileItemLoginValue, RelativeLayout profileItemLogout,
      ImageView profileItemLogoutIcon, TextView profileItemLogoutTitle,
      TextView profileItemLogoutValue, RelativeLayout profileSettingsHeader) {
    // The binding component, the root view and the count of observed fields go to ViewDataBinding,
    // which keeps the root that getRoot later returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.appSettingsHeader = appSettingsHeader;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteAccountLayout = deleteAccountLayout;
    this.divider12 = divider12;
    this.divider13 = divider13;
    this.generalItemDarkmodeDescription = generalItemDarkmodeDescription;
    this.generalItemDarkmodeSwitch = generalItemDarkmodeSwitch;
    this.generalItemDarkmodeTitle = generalItemDarkmodeTitle;
    this.profileGeneralGroupDescription = profileGeneralGroupDescription;
    this.profileGeneralGroupSubtitle = profileGeneralGroupSubtitle;
    this.profileGeneralGroupTitle = profileGeneralGroupTitle;
    this.profileGroupDescription1 = profileGroupDescription1;
    this.profileGroupName1 = profileGroupName1;
    this.profileGroupTitle1 = profileGroupTitle1;
    this.profileInfoClickablerow = profileInfoClickablerow;
    this.profileInfoListRecyclerView = profileInfoListRecyclerView;
    this.profileItemLogin = profileItemLogin;
    this.profileItemLoginIcon = profileItemLoginIcon;
    this.profileItemLoginTitle = profileItemLoginTitle;
    this.profileItemLoginValue = profileItemLoginValue;
    this.profileItemLogout = profileItemLogout;
    this.profileItemLogoutIcon = profileItemLogoutIcon;
    this.profileItemLogoutTitle = profileItemLogoutTitle;
    this.profileItemLogoutValue = profileItemLogoutValue;
    this.profileSettingsHeader = profileSettingsHeader;
  }

  /**
   * Implemented by the concrete subclass, which decides whether storing a new handler also
   * schedules a rebind.
   */
  public abstract void setHandler(@Nullable ProfileInfoFragment handler);

  @Nullable
  public ProfileInfoFragment getHandler() {
    return mHandler;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the inflated views are added to
   * root, otherwise root only supplies layout parameters, as in LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentProfileInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate form ends here: inflateInternal inflates R.layout.fragment_profile_info_list
    // and returns the binding created for it, typed as this class.
    return ViewDataBinding.<FragmentProfileInfoListBinding>inflateInternal(inflater, R.layout.fragment_profile_info_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to the hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileInfoListBinding>inflateInternal(inflater, R.layout.fragment_profile_info_list, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one, using the default
   * component.
   */
  public static FragmentProfileInfoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileInfoListBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the layout id, which selects the binding type, then
    // narrows the result to this class.
    return (FragmentProfileInfoListBinding)bind(component, view, R.layout.fragment_profile_info_list);
  }
}
