/*
 * Holds typed references to the views of the activity_media_browse layout, including the banner
 * and native ad slots, the tab strip, the pager and the permission and empty-state views. An
 * inflate overload inflates the layout and forwards the new tree to bind; an existing tree can
 * also be passed straight to bind. bind walks the required ids in a fixed order, casts each view
 * found, and builds the instance only when none is missing. Otherwise it throws with the name of
 * the first absent id. All fields are final and set once by the private constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.universal.remote.customView.MiniPlayerView;
import com.dalvevan.universal.remote.customView.NoStoragePermissionView;
import com.dalvevan.universal.remote.customView.TitleView;
import com.flyco.tablayout.SlidingTabLayout2;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.MirrorEventType;
import binding.TextSource;

import remote.common.firebase.admob.BannerAdView;

public final class ActivityMediaBrowseBinding implements TextSource {
  /**
   * The top of the bound tree, also exposed as mediaContent since bind passes the same view for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContent;

  @NonNull
  public final BannerAdView bannerAdView;

  /**
   * Like nativeWrapper, this LoadingAnimationWrapper is a required view. bind fails if the layout
   * lacks it, just as it does for the ad views themselves.
   */
  @NonNull
  public final LoadingAnimationWrapper bannerWrapper;

  @NonNull
  public final MiniPlayerView browseMediaMiniPlayer;

  @NonNull
  public final ConstraintLayout mediaContent;

  @NonNull
  public final TextView mediaEmpty;

  @NonNull
  public final NoStoragePermissionView mediaNoPermission;

  @NonNull
  public final SlidingTabLayout2 mediaSlideTab;

  @NonNull
  public final ConstraintLayout mediaUserSelectContent;

  @NonNull
  public final ImageView mediaUserSelectPlus;

  @NonNull
  public final TextView mediaUserSelectTitle;

  @NonNull
  public final TextView nativeAction;

  @NonNull
  public final View nativeActionBg;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final CardView nativeCard;

  @NonNull
  public final ImageView nativeIcon;

  @NonNull
  public final CardView nativeIconCard;

  @NonNull
  public final TextView nativeTitle;

  @NonNull
  public final LoadingAnimationWrapper nativeWrapper;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final View titleViewBg;

  @NonNull
  public final View viewBelowTitleView;

  @NonNull
  public final ImageView viewOfContentBg;

  @NonNull
  public final ViewPager2 vpGridFragments;

  /**
   * Private, so the only way to get an instance is through bind, which supplies every view already
   * found and cast.
   */
  private ActivityMediaBrowseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContent, @NonNull BannerAdView bannerAdView,
      @NonNull LoadingAnimationWrapper bannerWrapper, @NonNull MiniPlayerView browseMediaMiniPlayer,
      @NonNull ConstraintLayout mediaContent, @NonNull TextView mediaEmpty,
      @NonNull NoStoragePermissionView mediaNoPermission, @NonNull SlidingTabLayout2 mediaSlideTab,
      @NonNull ConstraintLayout mediaUserSelectContent, @NonNull ImageView mediaUserSelectPlus,
      @NonNull TextView mediaUserSelectTitle, @NonNull TextView nativeAction,
      @NonNull View nativeActionBg, @NonNull NativeAdView nativeAdView, @NonNull CardView nativeCard,
      @NonNull ImageView nativeIcon, @NonNull CardView nativeIconCard,
      @NonNull TextView nativeTitle, @NonNull LoadingAnimationWrapper nativeWrapper,
      @NonNull TitleView titleView, @NonNull View titleViewBg, @NonNull View viewBelowTitleView,
      @NonNull ImageView viewOfContentBg, @NonNull ViewPager2 vpGridFragments) {
    this.rootView = rootView;
    this.adContent = adContent;
    this.bannerAdView = bannerAdView;
    this.bannerWrapper = bannerWrapper;
    this.browseMediaMiniPlayer = browseMediaMiniPlayer;
    this.mediaContent = mediaContent;
    this.mediaEmpty = mediaEmpty;
    this.mediaNoPermission = mediaNoPermission;
    this.mediaSlideTab = mediaSlideTab;
    this.mediaUserSelectContent = mediaUserSelectContent;
    this.mediaUserSelectPlus = mediaUserSelectPlus;
    this.mediaUserSelectTitle = mediaUserSelectTitle;
    this.nativeAction = nativeAction;
    this.nativeActionBg = nativeActionBg;
    this.nativeAdView = nativeAdView;
    this.nativeCard = nativeCard;
    this.nativeIcon = nativeIcon;
    this.nativeIconCard = nativeIconCard;
    this.nativeTitle = nativeTitle;
    this.nativeWrapper = nativeWrapper;
    this.titleView = titleView;
    this.titleViewBg = titleViewBg;
    this.viewBelowTitleView = viewBelowTitleView;
    this.viewOfContentBg = viewOfContentBg;
    this.vpGridFragments = vpGridFragments;
  }

  /**
   * Implements the TextSource method by returning the root view stored at construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root stands alone without
   * container layout params.
   */
  @NonNull
  public static ActivityMediaBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params, and attaching is left to
    // the check below. attachToParent set to true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_media_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaBrowseBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the code after it can report which id was being looked up
    // when the break happened.
    int id;
    // Any null lookup breaks here and jumps past the return to the exception at the end. Only a
    // complete pass returns a binding.
    missingId: {
      id = R.id.ad_content;
      // A wrong view type behind an id throws ClassCastException at the cast. Only a null result
      // is treated as missing.
      FrameLayout adContent = (FrameLayout) MirrorEventType.findChildViewById(id, rootView);
      if (adContent == null) {
        break missingId;
      }

      id = R.id.banner_ad_view;
      BannerAdView bannerAdView = (BannerAdView) MirrorEventType.findChildViewById(id, rootView);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.banner_wrapper;
      LoadingAnimationWrapper bannerWrapper = (LoadingAnimationWrapper) MirrorEventType.findChildViewById(id, rootView);
      if (bannerWrapper == null) {
        break missingId;
      }

      id = R.id.browse_media_mini_player;
      MiniPlayerView browseMediaMiniPlayer = (MiniPlayerView) MirrorEventType.findChildViewById(id, rootView);
      if (browseMediaMiniPlayer == null) {
        break missingId;
      }

      // The root doubles as mediaContent, so no lookup or null check is done. id keeps its
      // previous value, but no break can follow before id is reassigned, so the error report is
      // unaffected.
      ConstraintLayout mediaContent = (ConstraintLayout) rootView;

      id = R.id.media_empty;
      TextView mediaEmpty = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (mediaEmpty == null) {
        break missingId;
      }

      id = R.id.media_no_permission;
      NoStoragePermissionView mediaNoPermission = (NoStoragePermissionView) MirrorEventType.findChildViewById(id, rootView);
      if (mediaNoPermission == null) {
        break missingId;
      }

      id = R.id.media_slide_tab;
      SlidingTabLayout2 mediaSlideTab = (SlidingTabLayout2) MirrorEventType.findChildViewById(id, rootView);
      if (mediaSlideTab == null) {
        break missingId;
      }

      id = R.id.media_user_select_content;
      ConstraintLayout mediaUserSelectContent = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
      if (mediaUserSelectContent == null) {
        break missingId;
      }

      id = R.id.media_user_select_plus;
      ImageView mediaUserSelectPlus = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (mediaUserSelectPlus == null) {
        break missingId;
      }

      id = R.id.media_user_select_title;
      TextView mediaUserSelectTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (mediaUserSelectTitle == null) {
        break missingId;
      }

      id = R.id.native_action;
      TextView nativeAction = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeAction == null) {
        break missingId;
      }

      id = R.id.native_action_bg;
      // Typed as plain View with no cast, so any kind of view under this id is accepted.
      // titleViewBg and viewBelowTitleView work the same way.
      View nativeActionBg = MirrorEventType.findChildViewById(id, rootView);
      if (nativeActionBg == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = (NativeAdView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.native_card;
      CardView nativeCard = (CardView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeCard == null) {
        break missingId;
      }

      id = R.id.native_icon;
      ImageView nativeIcon = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeIcon == null) {
        break missingId;
      }

      id = R.id.native_icon_card;
      CardView nativeIconCard = (CardView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeIconCard == null) {
        break missingId;
      }

      id = R.id.native_title;
      TextView nativeTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeTitle == null) {
        break missingId;
      }

      id = R.id.native_wrapper;
      LoadingAnimationWrapper nativeWrapper = (LoadingAnimationWrapper) MirrorEventType.findChildViewById(id, rootView);
      if (nativeWrapper == null) {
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

      id = R.id.vp_grid_fragments;
      ViewPager2 vpGridFragments = (ViewPager2) MirrorEventType.findChildViewById(id, rootView);
      if (vpGridFragments == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, so each @NonNull field receives a real
      // view. The root fills both rootView and mediaContent.
      return new ActivityMediaBrowseBinding((ConstraintLayout) rootView, adContent, bannerAdView,
          bannerWrapper, browseMediaMiniPlayer, mediaContent, mediaEmpty, mediaNoPermission,
          mediaSlideTab, mediaUserSelectContent, mediaUserSelectPlus, mediaUserSelectTitle,
          nativeAction, nativeActionBg, nativeAdView, nativeCard, nativeIcon, nativeIconCard,
          nativeTitle, nativeWrapper, titleView, titleViewBg, viewBelowTitleView, viewOfContentBg,
          vpGridFragments);
    }
    // Converts the failed int id into its resource name for the message. For example, if
    // media_slide_tab were absent, id would still be R.id.media_slide_tab, and the message would
    // end with the package followed by ":id/media_slide_tab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
