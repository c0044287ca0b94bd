/*
 * Wraps the inflated activity_infrared_test layout in an object holding the root ConstraintLayout
 * and a typed, final reference to each of 30 named child views. A caller either calls inflate,
 * which inflates the layout resource and passes its root to bind, or calls bind directly on a view
 * tree that already exists. bind resolves the children one at a time in a fixed order and builds
 * the binding only after every lookup has returned non-null, so no field of a returned instance is
 * null. If any lookup fails, bind puts the resource name of the first absent ID into a
 * NullPointerException instead.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.universal.remote.customView.TitleView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.TextSource;
import binding.MirrorEventType;

/**
 * Every view field is public and final and is assigned once in the private constructor, so callers
 * read views directly; the root is reached only through getRoot.
 */
public final class ActivityInfraredTestBinding implements TextSource {

  /**
   * Holds the view that bind received, cast to ConstraintLayout, so the layout's top element must
   * be a ConstraintLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires every portrait and landscape pair (adIcon and adIconLandscape, mediaView and
   * mediaViewLandscape, tvAd and tvAdLandscape, and so on), so a single layout must contain both
   * members of each pair at once.
   */
  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final ImageView adIconLandscape;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final CardView iconCardLandscape;

  @NonNull
  public final TextView irTestAction;

  @NonNull
  public final View irTestActionBg;

  @NonNull
  public final ConstraintLayout irTestActionContent;

  @NonNull
  public final ImageView irTestIcon;

  @NonNull
  public final TextView irTestInfo;

  @NonNull
  public final ProgressBar irTestProgress;

  @NonNull
  public final TextView irTestProgressNum;

  @NonNull
  public final LoadingAnimationWrapper loadingWrapper;

  @NonNull
  public final LoadingAnimationWrapper loadingWrapperLandscape;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final MediaView mediaViewLandscape;

  @NonNull
  public final TextView nativeAction;

  @NonNull
  public final View nativeActionBg;

  @NonNull
  public final TextView nativeActionLandscape;

  @NonNull
  public final View nativeActionLandscapeBg;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView nativeContent;

  @NonNull
  public final TextView nativeTitle;

  @NonNull
  public final TextView nativeTitleLandscape;

  @NonNull
  public final NestedScrollView nestedContent;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final View titleViewBg;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvAdLandscape;

  @NonNull
  public final View viewBelowTitleView;

  @NonNull
  public final ImageView viewOfContentBg;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor stores them without further checks.
   */
  private ActivityInfraredTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adIcon, @NonNull ImageView adIconLandscape,
      @NonNull CardView iconCard, @NonNull CardView iconCardLandscape,
      @NonNull TextView irTestAction, @NonNull View irTestActionBg,
      @NonNull ConstraintLayout irTestActionContent, @NonNull ImageView irTestIcon,
      @NonNull TextView irTestInfo, @NonNull ProgressBar irTestProgress,
      @NonNull TextView irTestProgressNum, @NonNull LoadingAnimationWrapper loadingWrapper,
      @NonNull LoadingAnimationWrapper loadingWrapperLandscape, @NonNull MediaView mediaView,
      @NonNull MediaView mediaViewLandscape, @NonNull TextView nativeAction,
      @NonNull View nativeActionBg, @NonNull TextView nativeActionLandscape,
      @NonNull View nativeActionLandscapeBg, @NonNull NativeAdView nativeAdView,
      @NonNull TextView nativeContent, @NonNull TextView nativeTitle,
      @NonNull TextView nativeTitleLandscape, @NonNull NestedScrollView nestedContent,
      @NonNull TitleView titleView, @NonNull View titleViewBg, @NonNull TextView tvAd,
      @NonNull TextView tvAdLandscape, @NonNull View viewBelowTitleView,
      @NonNull ImageView viewOfContentBg) {
    this.rootView = rootView;
    this.adIcon = adIcon;
    this.adIconLandscape = adIconLandscape;
    this.iconCard = iconCard;
    this.iconCardLandscape = iconCardLandscape;
    this.irTestAction = irTestAction;
    this.irTestActionBg = irTestActionBg;
    this.irTestActionContent = irTestActionContent;
    this.irTestIcon = irTestIcon;
    this.irTestInfo = irTestInfo;
    this.irTestProgress = irTestProgress;
    this.irTestProgressNum = irTestProgressNum;
    this.loadingWrapper = loadingWrapper;
    this.loadingWrapperLandscape = loadingWrapperLandscape;
    this.mediaView = mediaView;
    this.mediaViewLandscape = mediaViewLandscape;
    this.nativeAction = nativeAction;
    this.nativeActionBg = nativeActionBg;
    this.nativeActionLandscape = nativeActionLandscape;
    this.nativeActionLandscapeBg = nativeActionLandscapeBg;
    this.nativeAdView = nativeAdView;
    this.nativeContent = nativeContent;
    this.nativeTitle = nativeTitle;
    this.nativeTitleLandscape = nativeTitleLandscape;
    this.nestedContent = nestedContent;
    this.titleView = titleView;
    this.titleViewBg = titleViewBg;
    this.tvAd = tvAd;
    this.tvAdLandscape = tvAdLandscape;
    this.viewBelowTitleView = viewBelowTitleView;
    this.viewOfContentBg = viewOfContentBg;
  }

  /**
   * Satisfies the TextSource interface and returns the same root instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the inflated root gets no layout params from a parent and is left
   * detached.
   */
  @NonNull
  public static ActivityInfraredTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot fixed at false so that LayoutInflater returns the layout's own root
   * rather than the parent; a non-null parent still supplies layout params for that root. When
   * attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityInfraredTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_infrared_test, parent, false);
    if (attachToParent) {
      // Attaching after inflation, rather than through inflate's own flag, keeps root pointing at
      // the inflated layout, which is the view bind expects.
      parent.addView(root);
    }
    // If a child is missing, bind throws after root may already have been added to parent, so the
    // parent can keep a view that has no binding.
    return bind(root);
  }

  /**
   * Each required child is looked up in a fixed order through MirrorEventType.findChildViewById,
   * and id is recorded before each lookup. A null result breaks out of the labelled block and
   * skips the constructor, so id then holds exactly the ID that failed. For example, if ad_icon
   * and ad_icon_landscape are found but icon_card is not, bind stops at the third lookup, names
   * icon_card in the error, and never checks the views after it.
   */
  @NonNull
  public static ActivityInfraredTestBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that it stays in scope for the error path after a
    // break.
    int id;
    // Apart from the return at its end, break missingId is the only way out of this block, so
    // reaching the code after it always means that a lookup returned null.
    missingId: {
      id = R.id.ad_icon;
      // The cast runs on the lookup result before the null check; a view that has this ID but a
      // different class throws ClassCastException instead of the missing-view error. Casting null
      // passes.
      ImageView adIcon = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_icon_landscape;
      ImageView adIconLandscape = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (adIconLandscape == null) {
        break missingId;
      }

      id = R.id.icon_card;
      CardView iconCard = (CardView) MirrorEventType.findChildViewById(id, rootView);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.icon_card_landscape;
      CardView iconCardLandscape = (CardView) MirrorEventType.findChildViewById(id, rootView);
      if (iconCardLandscape == null) {
        break missingId;
      }

      id = R.id.ir_test_action;
      TextView irTestAction = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (irTestAction == null) {
        break missingId;
      }

      id = R.id.ir_test_action_bg;
      // Plain View fields are assigned without a cast, so a view of any class with this ID is
      // accepted.
      View irTestActionBg = MirrorEventType.findChildViewById(id, rootView);
      if (irTestActionBg == null) {
        break missingId;
      }

      id = R.id.ir_test_action_content;
      ConstraintLayout irTestActionContent = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
      if (irTestActionContent == null) {
        break missingId;
      }

      id = R.id.ir_test_icon;
      ImageView irTestIcon = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (irTestIcon == null) {
        break missingId;
      }

      id = R.id.ir_test_info;
      TextView irTestInfo = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (irTestInfo == null) {
        break missingId;
      }

      id = R.id.ir_test_progress;
      ProgressBar irTestProgress = (ProgressBar) MirrorEventType.findChildViewById(id, rootView);
      if (irTestProgress == null) {
        break missingId;
      }

      id = R.id.ir_test_progress_num;
      TextView irTestProgressNum = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (irTestProgressNum == null) {
        break missingId;
      }

      id = R.id.loading_wrapper;
      LoadingAnimationWrapper loadingWrapper = (LoadingAnimationWrapper) MirrorEventType.findChildViewById(id, rootView);
      if (loadingWrapper == null) {
        break missingId;
      }

      id = R.id.loading_wrapper_landscape;
      LoadingAnimationWrapper loadingWrapperLandscape = (LoadingAnimationWrapper) MirrorEventType.findChildViewById(id, rootView);
      if (loadingWrapperLandscape == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = (MediaView) MirrorEventType.findChildViewById(id, rootView);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.media_view_landscape;
      MediaView mediaViewLandscape = (MediaView) MirrorEventType.findChildViewById(id, rootView);
      if (mediaViewLandscape == null) {
        break missingId;
      }

      id = R.id.native_action;
      TextView nativeAction = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeAction == null) {
        break missingId;
      }

      id = R.id.native_action_bg;
      View nativeActionBg = MirrorEventType.findChildViewById(id, rootView);
      if (nativeActionBg == null) {
        break missingId;
      }

      id = R.id.native_action_landscape;
      TextView nativeActionLandscape = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeActionLandscape == null) {
        break missingId;
      }

      id = R.id.native_action_landscape_bg;
      View nativeActionLandscapeBg = MirrorEventType.findChildViewById(id, rootView);
      if (nativeActionLandscapeBg == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = (NativeAdView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.native_content;
      TextView nativeContent = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeContent == null) {
        break missingId;
      }

      id = R.id.native_title;
      TextView nativeTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeTitle == null) {
        break missingId;
      }

      id = R.id.native_title_landscape;
      TextView nativeTitleLandscape = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeTitleLandscape == null) {
        break missingId;
      }

      id = R.id.nested_content;
      NestedScrollView nestedContent = (NestedScrollView) MirrorEventType.findChildViewById(id, rootView);
      if (nestedContent == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = (TitleView) MirrorEventType.findChildViewById(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.title_view_bg;
      View titleViewBg = MirrorEventType.findChildViewById(id, rootView);
      if (titleViewBg == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_ad_landscape;
      TextView tvAdLandscape = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (tvAdLandscape == null) {
        break missingId;
      }

      id = R.id.view_below_title_view;
      View viewBelowTitleView = MirrorEventType.findChildViewById(id, rootView);
      if (viewBelowTitleView == null) {
        break missingId;
      }

      id = R.id.view_of_content_bg;
      ImageView viewOfContentBg = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (viewOfContentBg == null) {
        break missingId;
      }

      // Reached only when all 30 lookups returned non-null; the root cast can still throw
      // ClassCastException here if rootView is not a ConstraintLayout.
      return new ActivityInfraredTestBinding((ConstraintLayout) rootView, adIcon, adIconLandscape,
          iconCard, iconCardLandscape, irTestAction, irTestActionBg, irTestActionContent,
          irTestIcon, irTestInfo, irTestProgress, irTestProgressNum, loadingWrapper,
          loadingWrapperLandscape, mediaView, mediaViewLandscape, nativeAction, nativeActionBg,
          nativeActionLandscape, nativeActionLandscapeBg, nativeAdView, nativeContent, nativeTitle,
          nativeTitleLandscape, nestedContent, titleView, titleViewBg, tvAd, tvAdLandscape,
          viewBelowTitleView, viewOfContentBg);
    }
    // getResourceName gives the full "package:type/entry" form, e.g.
    // "com.dalvevan.universal.remote:id/ad_icon" when the first lookup fails. The name is resolved
    // only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name. NullPointerException is
    // unchecked, so callers of inflate and bind are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
