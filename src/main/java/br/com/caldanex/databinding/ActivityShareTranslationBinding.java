/*
 * Holds the twenty-three views of the activity_share_translation layout, among them a RecyclerView
 * and a ProgressBar, as final fields, and keeps a ShareTranslationActivity as the layout's handler
 * variable. The inflate overloads create the view tree through ViewDataBinding.inflateInternal and
 * the bind overloads wrap a tree that already exists, both keyed by the same layout id. Overloads
 * without a component argument only fill in DataBindingUtil.getDefaultComponent() and delegate.
 * The class is abstract; its concrete subclass assigns the views and implements setHandler.
 */
package br.com.caldanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.caldanex.R;
import br.com.caldanex.modules.translationslinks.ShareTranslationActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ActivityShareTranslationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addTranslationButton;

  @NonNull
  public final MaterialButton discardTranslationButton;

  @NonNull
  public final LinearLayout generatedLinkStatusTitle;

  @NonNull
  public final TextView generatedLinksCounter;

  @NonNull
  public final RecyclerView generatedLinksRecyclerView;

  @NonNull
  public final TextView generatedLinksTitle;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView lastGeneratedLinksTitle;

  @NonNull
  public final TextView lastSentenceTranslated;

  @NonNull
  public final LinearLayout lastSentenceTranslatedButtonsRow;

  @NonNull
  public final LinearLayout lastSentenceTranslatedStatusRow;

  @NonNull
  public final MaterialCardView lastTranslationCard;

  @NonNull
  public final MaterialCardView limitReachedLinksCard;

  @NonNull
  public final LinearLayout loadingLinkStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView remainingLinksCounter;

  @NonNull
  public final TextView remainingLinksTitle;

  @NonNull
  public final LinearLayout removedLinkStatusTitle;

  @NonNull
  public final NestedScrollView shareNestedScrollView;

  @NonNull
  public final LinearLayout shareTranslationLinearLayout;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final AppBarLayout topAppBarLayout;

  @Bindable
  protected ShareTranslationActivity mHandler;

  /**
   * Views are matched to fields purely by argument position. With seven TextView and six
   * LinearLayout parameters, a reordering among positions of the same type would compile unnoticed
   * and put a view in the wrong field.
   */
  protected ActivityShareTranslationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton addTranslationButton,
      MaterialButton discardTranslationButton, LinearLayout generatedLinkStatusTitle,
      TextView generatedLinksCounter, RecyclerView generatedLinksRecyclerView,
      TextView generatedLinksTitle, ImageView imageView6, TextView lastGeneratedLinksTitle,
      TextView lastSentenceTranslated, LinearLayout lastSentenceTranslatedButtonsRow,
      LinearLayout lastSentenceTranslatedStatusRow, MaterialCardView lastTranslationCard,
      MaterialCardView limitReachedLinksCard, LinearLayout loadingLinkStatus,
      ProgressBar progressBar, TextView remainingLinksCounter, TextView remainingLinksTitle,
      LinearLayout removedLinkStatusTitle, NestedScrollView shareNestedScrollView,
      LinearLayout shareTranslationLinearLayout, TextView textView4, MaterialToolbar topAppBar,
      AppBarLayout topAppBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTranslationButton = addTranslationButton;
    this.discardTranslationButton = discardTranslationButton;
    this.generatedLinkStatusTitle = generatedLinkStatusTitle;
    this.generatedLinksCounter = generatedLinksCounter;
    this.generatedLinksRecyclerView = generatedLinksRecyclerView;
    this.generatedLinksTitle = generatedLinksTitle;
    this.imageView6 = imageView6;
    this.lastGeneratedLinksTitle = lastGeneratedLinksTitle;
    this.lastSentenceTranslated = lastSentenceTranslated;
    this.lastSentenceTranslatedButtonsRow = lastSentenceTranslatedButtonsRow;
    this.lastSentenceTranslatedStatusRow = lastSentenceTranslatedStatusRow;
    this.lastTranslationCard = lastTranslationCard;
    this.limitReachedLinksCard = limitReachedLinksCard;
    this.loadingLinkStatus = loadingLinkStatus;
    this.progressBar = progressBar;
    this.remainingLinksCounter = remainingLinksCounter;
    this.remainingLinksTitle = remainingLinksTitle;
    this.removedLinkStatusTitle = removedLinkStatusTitle;
    this.shareNestedScrollView = shareNestedScrollView;
    this.shareTranslationLinearLayout = shareTranslationLinearLayout;
    this.textView4 = textView4;
    this.topAppBar = topAppBar;
    this.topAppBarLayout = topAppBarLayout;
  }

  /**
   * How the handler is stored and used is left to the concrete subclass; null is allowed.
   */
  public abstract void setHandler(@Nullable ShareTranslationActivity handler);

  @Nullable
  public ShareTranslationActivity getHandler() {
    // Returns the field directly, so the result is null until setHandler has run.
    return mHandler;
  }

  @NonNull
  public static ActivityShareTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component; root may be null, and attachToRoot only has an
    // effect when a root is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityShareTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_share_translation through the shared ViewDataBinding path, so the binding
    // type returned is chosen by that layout id.
    return ViewDataBinding.<ActivityShareTranslationBinding>inflateInternal(inflater, R.layout.activity_share_translation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    // The variant with no parent; it forwards with the default component to the deprecated
    // overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityShareTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes parent null and attachToRoot false, so the root comes back detached and the caller
    // places it in a hierarchy.
    return ViewDataBinding.<ActivityShareTranslationBinding>inflateInternal(inflater, R.layout.activity_share_translation, null, false, component);
  }

  public static ActivityShareTranslationBinding bind(@NonNull View view) {
    // Attaches a binding to a view tree already inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityShareTranslationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns ViewDataBinding, so the result is cast down to this layout's
    // type.
    return (ActivityShareTranslationBinding)bind(component, view, R.layout.activity_share_translation);
  }
}
