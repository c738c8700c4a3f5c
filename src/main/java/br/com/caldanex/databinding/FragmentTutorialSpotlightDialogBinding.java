/*
 * Holds the views of the spotlight tutorial dialog layout, a ViewPager2 for its pages, previous,
 * next and leave MaterialButtons, a LinearLayout named spotlightButtons, a skip
 * FloatingActionButton and a FrameLayout, together with the SpotlightDialogFragment handler.
 * inflate and bind reach the concrete subclass through ViewDataBinding and
 * R.layout.fragment_tutorial_spotlight_dialog. That subclass passes the views to the protected
 * constructor and implements setHandler, while the view fields stay fixed for the binding's life.
 */
package br.com.caldanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import br.com.caldanex.R;
import br.com.caldanex.modules.tutorial.spotlights.SpotlightDialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentTutorialSpotlightDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout spotlightButtons;

  @NonNull
  public final FrameLayout spotlightFrameLayout;

  @NonNull
  public final MaterialButton spotlightLeaveButton;

  @NonNull
  public final MaterialButton spotlightNextButton;

  @NonNull
  public final MaterialButton spotlightPreviousButton;

  @NonNull
  public final FloatingActionButton tutorialSkipButton;

  /**
   * ViewPager2 takes its pages from a RecyclerView.Adapter set on this reference; the binding
   * itself supplies no pages.
   */
  @NonNull
  public final ViewPager2 tutorialViewPager;

  /**
   * Null until setHandler stores a fragment; getHandler returns whatever is stored.
   */
  @Bindable
  protected SpotlightDialogFragment mHandler;

  /**
   * spotlightLeaveButton, spotlightNextButton and spotlightPreviousButton are three adjacent
   * MaterialButton parameters, so a subclass that passes them in the wrong order still compiles
   * but wires the buttons to the wrong fields.
   */
  protected FragmentTutorialSpotlightDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout spotlightButtons, FrameLayout spotlightFrameLayout,
      MaterialButton spotlightLeaveButton, MaterialButton spotlightNextButton,
      MaterialButton spotlightPreviousButton, FloatingActionButton tutorialSkipButton,
      ViewPager2 tutorialViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spotlightButtons = spotlightButtons;
    this.spotlightFrameLayout = spotlightFrameLayout;
    this.spotlightLeaveButton = spotlightLeaveButton;
    this.spotlightNextButton = spotlightNextButton;
    this.spotlightPreviousButton = spotlightPreviousButton;
    this.tutorialSkipButton = tutorialSkipButton;
    this.tutorialViewPager = tutorialViewPager;
  }

  public abstract void setHandler(@Nullable SpotlightDialogFragment handler);

  @Nullable
  public SpotlightDialogFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentTutorialSpotlightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTutorialSpotlightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate form ends in inflateInternal with R.layout.fragment_tutorial_spotlight_dialog.
    return ViewDataBinding.<FragmentTutorialSpotlightDialogBinding>inflateInternal(inflater, R.layout.fragment_tutorial_spotlight_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTutorialSpotlightDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTutorialSpotlightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached until the caller adds it.
    return ViewDataBinding.<FragmentTutorialSpotlightDialogBinding>inflateInternal(inflater, R.layout.fragment_tutorial_spotlight_dialog, null, false, component);
  }

  public static FragmentTutorialSpotlightDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTutorialSpotlightDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view of this layout; ViewDataBinding uses the layout id to choose the
    // binding type, which is then narrowed to this class.
    return (FragmentTutorialSpotlightDialogBinding)bind(component, view, R.layout.fragment_tutorial_spotlight_dialog);
  }
}
