/*
 * Gives typed access to the tutorial dialog layout's views, a ConstraintLayout named editName,
 * start and see-later MaterialButtons, a skip FloatingActionButton and a title TextView, together
 * with the TutorialDialogFragment handler. Instances come from the static inflate or bind methods,
 * which pass R.layout.fragment_tutorial_dialog to ViewDataBinding so that the concrete subclass is
 * built. That subclass fills the final fields through the protected constructor and implements
 * setHandler.
 */
package br.com.caldanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldanex.R;
import br.com.caldanex.modules.tutorial.TutorialDialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentTutorialDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout editName;

  @NonNull
  public final MaterialButton tutorialSeeLaterButton;

  /**
   * The skip control is a FloatingActionButton, unlike the two MaterialButton fields, so code
   * treating all three alike can rely only on what View offers.
   */
  @NonNull
  public final FloatingActionButton tutorialSkipButton;

  @NonNull
  public final MaterialButton tutorialStartButton;

  @NonNull
  public final TextView tutorialStartTitle;

  /**
   * Null until setHandler stores a fragment; getHandler returns it unchanged.
   */
  @Bindable
  protected TutorialDialogFragment mHandler;

  /**
   * tutorialSeeLaterButton and tutorialStartButton are both MaterialButton and sit next to each
   * other in the parameter list, so passing them swapped compiles but gives each field the other
   * button.
   */
  protected FragmentTutorialDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout editName, MaterialButton tutorialSeeLaterButton,
      FloatingActionButton tutorialSkipButton, MaterialButton tutorialStartButton,
      TextView tutorialStartTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editName = editName;
    this.tutorialSeeLaterButton = tutorialSeeLaterButton;
    this.tutorialSkipButton = tutorialSkipButton;
    this.tutorialStartButton = tutorialStartButton;
    this.tutorialStartTitle = tutorialStartTitle;
  }

  public abstract void setHandler(@Nullable TutorialDialogFragment handler);

  @Nullable
  public TutorialDialogFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentTutorialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; attachToRoot true adds the inflated root to root,
    // false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTutorialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate forms reach inflateInternal with R.layout.fragment_tutorial_dialog.
    return ViewDataBinding.<FragmentTutorialDialogBinding>inflateInternal(inflater, R.layout.fragment_tutorial_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTutorialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTutorialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentTutorialDialogBinding>inflateInternal(inflater, R.layout.fragment_tutorial_dialog, null, false, component);
  }

  public static FragmentTutorialDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTutorialDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the layout id picks the binding type that is
    // returned.
    return (FragmentTutorialDialogBinding)bind(component, view, R.layout.fragment_tutorial_dialog);
  }
}
