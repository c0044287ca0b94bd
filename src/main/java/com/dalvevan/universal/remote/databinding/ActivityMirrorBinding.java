/*
 * Holds typed references to the root and named child views of the activity_mirror layout, so
 * callers can reach them without doing their own lookups. Instances come only from the static
 * methods. Both inflate overloads build the view tree and hand its root to bind, which resolves
 * each child by resource ID through MirrorEventType.findChildView and then calls the private
 * constructor. Because bind aborts on the first child it cannot find, every object it returns has
 * all of its fields set to non-null views. The references are final, so a binding stays tied to
 * the one view tree it was built from.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.universal.remote.customView.TitleView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.TextSource;
import binding.MirrorEventType;

/**
 * getRoot is its override for TextSource and returns the layout's root ConstraintLayout; every
 * other view is exposed as a public final field for direct access.
 */
public final class ActivityMirrorBinding implements TextSource {
  /**
   * Kept private and reached only through getRoot. bind casts the given root to ConstraintLayout
   * before it reaches this field, so a layout whose top element is another type fails at that cast
   * rather than later.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Portrait and landscape variants such as adIcon and adIconLandscape are separate fields, and
   * bind requires both to exist in the same inflated tree, so removing either from the layout
   * makes bind throw.
   */
  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final ImageView adIconLandscape;

  @NonNull
  public final TextView directNoticeInfo1;

  @NonNull
  public final TextView directNoticeInfo2;

  @NonNull
  public final TextView directNoticeInfo3;

  @NonNull
  public final TextView directNoticeNum1;

  @NonNull
  public final TextView directNoticeNum2;

  @NonNull
  public final TextView directNoticeNum3;

  @NonNull
  public final TextView directNoticeSound;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final CardView iconCardLandscape;

  /**
   * Typed as LoadingAnimationWrapper, so bind casts the found view to that class; a view carrying
   * this ID but of another class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LoadingAnimationWrapper loadingWrapper;

  @NonNull
  public final LoadingAnimationWrapper loadingWrapperLandscape;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final MediaView mediaViewLandscape;

  @NonNull
  public final SwitchCompat mirrorAudioSwitch;

  @NonNull
  public final TextView mirrorDirect;

  @NonNull
  public final ConstraintLayout mirrorDirectContent;

  @NonNull
  public final FrameLayout mirrorLoading;

  @NonNull
  public final ImageView mirrorLoadingImg;

  @NonNull
  public final ConstraintLayout mirrorSmartContent;

  @NonNull
  public final TextView mirrorSmartTv;

  /**
   * Declared as plain View, so bind stores whatever view carries this ID without a cast; changing
   * its element type in the layout does not affect binding.
   */
  @NonNull
  public final View mirrorSwitcherBg;

  @NonNull
  public final View mirrorSwitcherMover;

  @NonNull
  public final TextView nativeAction;

  @NonNull
  public final View nativeActionBg;

  @NonNull
  public final TextView nativeActionLandscape;

  @NonNull
  public final View nativeActionLandscapeBg;

  /**
   * MediaView and NativeAdView come from the Google Mobile Ads native ad package but are bound
   * like every other child: bind only checks that a view with the ID exists and casts it to the
   * declared class.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView nativeContent;

  @NonNull
  public final TextView nativeTitle;

  @NonNull
  public final TextView nativeTitleLandscape;

  @NonNull
  public final TextView noticeInfo1;

  @NonNull
  public final TextView noticeInfo2;

  @NonNull
  public final TextView noticeInfo3;

  @NonNull
  public final TextView noticeNum1;

  @NonNull
  public final TextView noticeNum2;

  @NonNull
  public final TextView noticeNum3;

  @NonNull
  public final TextView startMirror;

  @NonNull
  public final View startMirrorBg;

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
   * Private so that only bind can create an instance, which means every argument has already been
   * found and checked for null before it arrives here; the constructor performs no lookups of its
   * own.
   */
  private ActivityMirrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adIcon,
      @NonNull ImageView adIconLandscape, @NonNull TextView directNoticeInfo1,
      @NonNull TextView directNoticeInfo2, @NonNull TextView directNoticeInfo3,
      @NonNull TextView directNoticeNum1, @NonNull TextView directNoticeNum2,
      @NonNull TextView directNoticeNum3, @NonNull TextView directNoticeSound,
      @NonNull CardView iconCard, @NonNull CardView iconCardLandscape,
      @NonNull LoadingAnimationWrapper loadingWrapper,
      @NonNull LoadingAnimationWrapper loadingWrapperLandscape, @NonNull MediaView mediaView,
      @NonNull MediaView mediaViewLandscape, @NonNull SwitchCompat mirrorAudioSwitch,
      @NonNull TextView mirrorDirect, @NonNull ConstraintLayout mirrorDirectContent,
      @NonNull FrameLayout mirrorLoading, @NonNull ImageView mirrorLoadingImg,
      @NonNull ConstraintLayout mirrorSmartContent, @NonNull TextView mirrorSmartTv,
      @NonNull View mirrorSwitcherBg, @NonNull View mirrorSwitcherMover,
      @NonNull TextView nativeAction, @NonNull View nativeActionBg,
      @NonNull TextView nativeActionLandscape, @NonNull View nativeActionLandscapeBg,
      @NonNull NativeAdView nativeAdView, @NonNull TextView nativeContent,
      @NonNull TextView nativeTitle, @NonNull TextView nativeTitleLandscape,
      @NonNull TextView noticeInfo1, @NonNull TextView noticeInfo2, @NonNull TextView noticeInfo3,
      @NonNull TextView noticeNum1, @NonNull TextView noticeNum2, @NonNull TextView noticeNum3,
      @NonNull TextView startMirror, @NonNull View startMirrorBg, @NonNull TitleView titleView,
      @NonNull View titleViewBg, @NonNull TextView tvAd, @NonNull TextView tvAdLandscape,
      @NonNull View viewBelowTitleView, @NonNull ImageView viewOfContentBg) {
    // These assignments only copy references; the views remain in the tree rooted at rootView and
    // are not detached or re-parented.
    this.rootView = rootView;
    this.adIcon = adIcon;
    this.adIconLandscape = adIconLandscape;
    this.directNoticeInfo1 = directNoticeInfo1;
    this.directNoticeInfo2 = directNoticeInfo2;
    this.directNoticeInfo3 = directNoticeInfo3;
    this.directNoticeNum1 = directNoticeNum1;
    this.directNoticeNum2 = directNoticeNum2;
    this.directNoticeNum3 = directNoticeNum3;
    this.directNoticeSound = directNoticeSound;
    this.iconCard = iconCard;
    this.iconCardLandscape = iconCardLandscape;
    this.loadingWrapper = loadingWrapper;
    this.loadingWrapperLandscape = loadingWrapperLandscape;
    this.mediaView = mediaView;
    this.mediaViewLandscape = mediaViewLandscape;
    this.mirrorAudioSwitch = mirrorAudioSwitch;
    this.mirrorDirect = mirrorDirect;
    this.mirrorDirectContent = mirrorDirectContent;
    this.mirrorLoading = mirrorLoading;
    this.mirrorLoadingImg = mirrorLoadingImg;
    this.mirrorSmartContent = mirrorSmartContent;
    this.mirrorSmartTv = mirrorSmartTv;
    this.mirrorSwitcherBg = mirrorSwitcherBg;
    this.mirrorSwitcherMover = mirrorSwitcherMover;
    this.nativeAction = nativeAction;
    this.nativeActionBg = nativeActionBg;
    this.nativeActionLandscape = nativeActionLandscape;
    this.nativeActionLandscapeBg = nativeActionLandscapeBg;
    this.nativeAdView = nativeAdView;
    this.nativeContent = nativeContent;
    this.nativeTitle = nativeTitle;
    this.nativeTitleLandscape = nativeTitleLandscape;
    this.noticeInfo1 = noticeInfo1;
    this.noticeInfo2 = noticeInfo2;
    this.noticeInfo3 = noticeInfo3;
    this.noticeNum1 = noticeNum1;
    this.noticeNum2 = noticeNum2;
    this.noticeNum3 = noticeNum3;
    this.startMirror = startMirror;
    this.startMirrorBg = startMirrorBg;
    this.titleView = titleView;
    this.titleViewBg = titleViewBg;
    this.tvAd = tvAd;
    this.tvAdLandscape = tvAdLandscape;
    this.viewBelowTitleView = viewBelowTitleView;
    this.viewOfContentBg = viewOfContentBg;
  }

  /**
   * Returns the same root instance that was passed to bind, so showing it displays exactly the
   * tree that these fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false, so the returned
   * root is attached to nothing and gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root. The parent is also passed to the inflater so that the root's layout parameters are
   * generated for that container type.
   */
  @NonNull
  public static ActivityMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // the parent. bind needs that root as the starting point for its lookups and as the
    // ConstraintLayout it casts, so attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_mirror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws for a missing view, the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view, not only one produced by inflate. rootView must be a
   * ConstraintLayout containing every required ID, or this throws.
   */
  @NonNull
  public static ActivityMirrorBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with a single
    // break. Reaching the return inside the block means every lookup succeeded, and falling out of
    // it means one did not.
    missingId: {
      // id is set before each lookup so that, when a break happens, it still holds the ID of the
      // view that was not found. For example, if mirror_loading is absent, every lookup before it
      // succeeds, id is left as R.id.mirror_loading, and the error names that entry.
      id = R.id.ad_icon;
      // The lookup helper returns a plain View, so typed fields need a cast. A view found with the
      // right ID but the wrong class throws ClassCastException here instead of reaching the null
      // check.
      ImageView adIcon = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (adIcon == null) {
        // Leaving at the first missing view skips all later lookups, so only that one ID is
        // reported even if several are absent.
        break missingId;
      }

      id = R.id.ad_icon_landscape;
      ImageView adIconLandscape = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (adIconLandscape == null) {
        break missingId;
      }

      id = R.id.direct_notice_info_1;
      TextView directNoticeInfo1 = (TextView) MirrorEventType.findChildView(id, rootView);
      if (directNoticeInfo1 == null) {
        break missingId;
      }

      id = R.id.direct_notice_info_2;
      TextView directNoticeInfo2 = (TextView) MirrorEventType.findChildView(id, rootView);
      if (directNoticeInfo2 == null) {
        break missingId;
      }

      id = R.id.direct_notice_info_3;
      TextView directNoticeInfo3 = (TextView) MirrorEventType.findChildView(id, rootView);
      if (directNoticeInfo3 == null) {
        break missingId;
      }

      id = R.id.direct_notice_num_1;
      TextView directNoticeNum1 = (TextView) MirrorEventType.findChildView(id, rootView);
      if (directNoticeNum1 == null) {
        break missingId;
      }

      id = R.id.direct_notice_num_2;
      TextView directNoticeNum2 = (TextView) MirrorEventType.findChildView(id, rootView);
      if (directNoticeNum2 == null) {
        break missingId;
      }

      id = R.id.direct_notice_num_3;
      TextView directNoticeNum3 = (TextView) MirrorEventType.findChildView(id, rootView);
      if (directNoticeNum3 == null) {
        break missingId;
      }

      id = R.id.direct_notice_sound;
      TextView directNoticeSound = (TextView) MirrorEventType.findChildView(id, rootView);
      if (directNoticeSound == null) {
        break missingId;
      }

      id = R.id.icon_card;
      CardView iconCard = (CardView) MirrorEventType.findChildView(id, rootView);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.icon_card_landscape;
      CardView iconCardLandscape = (CardView) MirrorEventType.findChildView(id, rootView);
      if (iconCardLandscape == null) {
        break missingId;
      }

      id = R.id.loading_wrapper;
      LoadingAnimationWrapper loadingWrapper =
          (LoadingAnimationWrapper) MirrorEventType.findChildView(id, rootView);
      if (loadingWrapper == null) {
        break missingId;
      }

      id = R.id.loading_wrapper_landscape;
      LoadingAnimationWrapper loadingWrapperLandscape =
          (LoadingAnimationWrapper) MirrorEventType.findChildView(id, rootView);
      if (loadingWrapperLandscape == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = (MediaView) MirrorEventType.findChildView(id, rootView);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.media_view_landscape;
      MediaView mediaViewLandscape = (MediaView) MirrorEventType.findChildView(id, rootView);
      if (mediaViewLandscape == null) {
        break missingId;
      }

      id = R.id.mirror_audio_switch;
      SwitchCompat mirrorAudioSwitch = (SwitchCompat) MirrorEventType.findChildView(id, rootView);
      if (mirrorAudioSwitch == null) {
        break missingId;
      }

      id = R.id.mirror_direct;
      TextView mirrorDirect = (TextView) MirrorEventType.findChildView(id, rootView);
      if (mirrorDirect == null) {
        break missingId;
      }

      id = R.id.mirror_direct_content;
      ConstraintLayout mirrorDirectContent =
          (ConstraintLayout) MirrorEventType.findChildView(id, rootView);
      if (mirrorDirectContent == null) {
        break missingId;
      }

      id = R.id.mirror_loading;
      FrameLayout mirrorLoading = (FrameLayout) MirrorEventType.findChildView(id, rootView);
      if (mirrorLoading == null) {
        break missingId;
      }

      id = R.id.mirror_loading_img;
      ImageView mirrorLoadingImg = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (mirrorLoadingImg == null) {
        break missingId;
      }

      id = R.id.mirror_smart_content;
      ConstraintLayout mirrorSmartContent =
          (ConstraintLayout) MirrorEventType.findChildView(id, rootView);
      if (mirrorSmartContent == null) {
        break missingId;
      }

      id = R.id.mirror_smart_tv;
      TextView mirrorSmartTv = (TextView) MirrorEventType.findChildView(id, rootView);
      if (mirrorSmartTv == null) {
        break missingId;
      }

      id = R.id.mirror_switcher_bg;
      // Fields declared as View take the lookup result without a cast; only the null check
      // applies.
      View mirrorSwitcherBg = MirrorEventType.findChildView(id, rootView);
      if (mirrorSwitcherBg == null) {
        break missingId;
      }

      id = R.id.mirror_switcher_mover;
      View mirrorSwitcherMover = MirrorEventType.findChildView(id, rootView);
      if (mirrorSwitcherMover == null) {
        break missingId;
      }

      id = R.id.native_action;
      TextView nativeAction = (TextView) MirrorEventType.findChildView(id, rootView);
      if (nativeAction == null) {
        break missingId;
      }

      id = R.id.native_action_bg;
      View nativeActionBg = MirrorEventType.findChildView(id, rootView);
      if (nativeActionBg == null) {
        break missingId;
      }

      id = R.id.native_action_landscape;
      TextView nativeActionLandscape = (TextView) MirrorEventType.findChildView(id, rootView);
      if (nativeActionLandscape == null) {
        break missingId;
      }

      id = R.id.native_action_landscape_bg;
      View nativeActionLandscapeBg = MirrorEventType.findChildView(id, rootView);
      if (nativeActionLandscapeBg == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = (NativeAdView) MirrorEventType.findChildView(id, rootView);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.native_content;
      TextView nativeContent = (TextView) MirrorEventType.findChildView(id, rootView);
      if (nativeContent == null) {
        break missingId;
      }

      id = R.id.native_title;
      TextView nativeTitle = (TextView) MirrorEventType.findChildView(id, rootView);
      if (nativeTitle == null) {
        break missingId;
      }

      id = R.id.native_title_landscape;
      TextView nativeTitleLandscape = (TextView) MirrorEventType.findChildView(id, rootView);
      if (nativeTitleLandscape == null) {
        break missingId;
      }

      id = R.id.notice_info_1;
      TextView noticeInfo1 = (TextView) MirrorEventType.findChildView(id, rootView);
      if (noticeInfo1 == null) {
        break missingId;
      }

      id = R.id.notice_info_2;
      TextView noticeInfo2 = (TextView) MirrorEventType.findChildView(id, rootView);
      if (noticeInfo2 == null) {
        break missingId;
      }

      id = R.id.notice_info_3;
      TextView noticeInfo3 = (TextView) MirrorEventType.findChildView(id, rootView);
      if (noticeInfo3 == null) {
        break missingId;
      }

      id = R.id.notice_num_1;
      TextView noticeNum1 = (TextView) MirrorEventType.findChildView(id, rootView);
      if (noticeNum1 == null) {
        break missingId;
      }

      id = R.id.notice_num_2;
      TextView noticeNum2 = (TextView) MirrorEventType.findChildView(id, rootView);
      if (noticeNum2 == null) {
        break missingId;
      }

      id = R.id.notice_num_3;
      TextView noticeNum3 = (TextView) MirrorEventType.findChildView(id, rootView);
      if (noticeNum3 == null) {
        break missingId;
      }

      id = R.id.start_mirror;
      TextView startMirror = (TextView) MirrorEventType.findChildView(id, rootView);
      if (startMirror == null) {
        break missingId;
      }

      id = R.id.start_mirror_bg;
      View startMirrorBg = MirrorEventType.findChildView(id, rootView);
      if (startMirrorBg == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = (TitleView) MirrorEventType.findChildView(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.title_view_bg;
      View titleViewBg = MirrorEventType.findChildView(id, rootView);
      if (titleViewBg == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = (TextView) MirrorEventType.findChildView(id, rootView);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_ad_landscape;
      TextView tvAdLandscape = (TextView) MirrorEventType.findChildView(id, rootView);
      if (tvAdLandscape == null) {
        break missingId;
      }

      id = R.id.view_below_title_view;
      View viewBelowTitleView = MirrorEventType.findChildView(id, rootView);
      if (viewBelowTitleView == null) {
        break missingId;
      }

      id = R.id.view_of_content_bg;
      ImageView viewOfContentBg = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (viewOfContentBg == null) {
        break missingId;
      }

      // The root is cast only after all children have been found, so a missing child is reported
      // before a root of the wrong type would be.
      return new ActivityMirrorBinding((ConstraintLayout) rootView, adIcon, adIconLandscape,
          directNoticeInfo1, directNoticeInfo2, directNoticeInfo3, directNoticeNum1,
          directNoticeNum2, directNoticeNum3, directNoticeSound, iconCard, iconCardLandscape,
          loadingWrapper, loadingWrapperLandscape, mediaView, mediaViewLandscape, mirrorAudioSwitch,
          mirrorDirect, mirrorDirectContent, mirrorLoading, mirrorLoadingImg, mirrorSmartContent,
          mirrorSmartTv, mirrorSwitcherBg, mirrorSwitcherMover, nativeAction, nativeActionBg,
          nativeActionLandscape, nativeActionLandscapeBg, nativeAdView, nativeContent, nativeTitle,
          nativeTitleLandscape, noticeInfo1, noticeInfo2, noticeInfo3, noticeNum1, noticeNum2,
          noticeNum3, startMirror, startMirrorBg, titleView, titleViewBg, tvAd, tvAdLandscape,
          viewBelowTitleView, viewOfContentBg);
    }
    // getResourceName returns the qualified name in package:type/entry form, for example ending in
    // id/mirror_loading, so the message identifies the view by name rather than by its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws NullPointerException rather than returning null, so callers of bind and inflate
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
