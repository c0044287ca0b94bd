/*
 * Creates and checks the view binding for the activity_select_remote_mode layout, which has one
 * portrait and one landscape copy of the native ad views, a banner ad, the two mode cards and the
 * title area. Either inflate overload inflates the layout and hands its root to bind. bind looks
 * up every required child by resource ID, in a fixed order, and stops at the first one that is
 * missing. Only when all thirty-three children are found does it call the private constructor, so
 * a binding object exists only with every field set. Callers then use the public fields directly
 * and getRoot() for the root view.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.universal.remote.customView.TitleView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.TextSource;
import binding.MirrorEventType;

import remote.common.firebase.admob.BannerAdView;

/**
 * Holds final references to the root and to every required child view, so no view needs to be
 * looked up again after bind.
 */
public final class ActivitySelectRemoteModeBinding implements TextSource {
  /**
   * The inflated root, kept private and returned by getRoot; all public fields are descendants
   * found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each Landscape field is a separate view with its own ID, and bind requires both it and its
   * portrait partner to exist in the one layout it is given.
   */
  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final ImageView adIconLandscape;

  /**
   * BannerAdView comes from the remote.common.firebase.admob package; bind casts the looked-up
   * view to it, so the layout must declare that exact class or a subclass.
   */
  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final CardView iconCardLandscape;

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

  /**
   * Typed as plain View, so bind performs no cast on this ID and any view class is accepted.
   */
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
  public final LoadingAnimationWrapper selectModeBannerWrapper;

  @NonNull
  public final TextView selectModeInfo;

  /**
   * bind casts this child to ConstraintLayout, so a view of another class under this ID fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout selectModeIr;

  @NonNull
  public final TextView selectModeIrHint;

  @NonNull
  public final ImageView selectModeIrIcon;

  @NonNull
  public final TextView selectModeIrTitle;

  @NonNull
  public final ConstraintLayout selectModeWifi;

  @NonNull
  public final TextView selectModeWifiHint;

  @NonNull
  public final ImageView selectModeWifiIcon;

  @NonNull
  public final TextView selectModeWifiTitle;

  /**
   * TitleView is a custom class of this app, and the cast in bind requires the layout to use it.
   */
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
   * Private, so bind is the only way to get an instance and every argument has already passed its
   * null check.
   */
  private ActivitySelectRemoteModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adIcon, @NonNull ImageView adIconLandscape,
      @NonNull BannerAdView bannerAdView, @NonNull CardView iconCard,
      @NonNull CardView iconCardLandscape, @NonNull LoadingAnimationWrapper loadingWrapper,
      @NonNull LoadingAnimationWrapper loadingWrapperLandscape, @NonNull MediaView mediaView,
      @NonNull MediaView mediaViewLandscape, @NonNull TextView nativeAction,
      @NonNull View nativeActionBg, @NonNull TextView nativeActionLandscape,
      @NonNull View nativeActionLandscapeBg, @NonNull NativeAdView nativeAdView,
      @NonNull TextView nativeContent, @NonNull TextView nativeTitle,
      @NonNull TextView nativeTitleLandscape,
      @NonNull LoadingAnimationWrapper selectModeBannerWrapper, @NonNull TextView selectModeInfo,
      @NonNull ConstraintLayout selectModeIr, @NonNull TextView selectModeIrHint,
      @NonNull ImageView selectModeIrIcon, @NonNull TextView selectModeIrTitle,
      @NonNull ConstraintLayout selectModeWifi, @NonNull TextView selectModeWifiHint,
      @NonNull ImageView selectModeWifiIcon, @NonNull TextView selectModeWifiTitle,
      @NonNull TitleView titleView, @NonNull View titleViewBg, @NonNull TextView tvAd,
      @NonNull TextView tvAdLandscape, @NonNull View viewBelowTitleView,
      @NonNull ImageView viewOfContentBg) {
    this.rootView = rootView;
    this.adIcon = adIcon;
    this.adIconLandscape = adIconLandscape;
    this.bannerAdView = bannerAdView;
    this.iconCard = iconCard;
    this.iconCardLandscape = iconCardLandscape;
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
    this.selectModeBannerWrapper = selectModeBannerWrapper;
    this.selectModeInfo = selectModeInfo;
    this.selectModeIr = selectModeIr;
    this.selectModeIrHint = selectModeIrHint;
    this.selectModeIrIcon = selectModeIrIcon;
    this.selectModeIrTitle = selectModeIrTitle;
    this.selectModeWifi = selectModeWifi;
    this.selectModeWifiHint = selectModeWifiHint;
    this.selectModeWifiIcon = selectModeWifiIcon;
    this.selectModeWifiTitle = selectModeWifiTitle;
    this.titleView = titleView;
    this.titleViewBg = titleViewBg;
    this.tvAd = tvAd;
    this.tvAdLandscape = tvAdLandscape;
    this.viewBelowTitleView = viewBelowTitleView;
    this.viewOfContentBg = viewOfContentBg;
  }

  /**
   * Returns the same object that was passed to bind, typed as ConstraintLayout because bind casts
   * it that way.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so the caller must place getRoot() in
   * the view hierarchy itself.
   */
  @NonNull
  public static ActivitySelectRemoteModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRemoteModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater only uses it to build the
    // root's layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_select_remote_mode, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation of all children happens in bind, so a layout missing a required ID fails here,
    // right after inflation.
    return bind(root);
  }

  /**
   * Works on a root inflated by inflate or obtained elsewhere; it throws rather than returning a
   * partial binding.
   */
  @NonNull
  public static ActivitySelectRemoteModeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID of the
    // lookup that failed.
    int id;
    // Any break out of this block skips the return and reaches the throw below.
    missingId: {
      // The ID is stored before each lookup, so the error reports the first missing view in this
      // order; for example, if ad_icon is found but ad_icon_landscape is not, id holds
      // R.id.ad_icon_landscape when the break runs.
      id = R.id.ad_icon;
      // A null result from findChildView is treated as missing. A view found with the wrong class
      // fails at this cast instead, with ClassCastException.
      ImageView adIcon = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_icon_landscape;
      ImageView adIconLandscape = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (adIconLandscape == null) {
        break missingId;
      }

      id = R.id.banner_ad_view;
      BannerAdView bannerAdView = (BannerAdView) MirrorEventType.findChildView(id, rootView);
      if (bannerAdView == null) {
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
      LoadingAnimationWrapper loadingWrapper = (LoadingAnimationWrapper) MirrorEventType.findChildView(id, rootView);
      if (loadingWrapper == null) {
        break missingId;
      }

      id = R.id.loading_wrapper_landscape;
      LoadingAnimationWrapper loadingWrapperLandscape = (LoadingAnimationWrapper) MirrorEventType.findChildView(id, rootView);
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

      id = R.id.native_action;
      TextView nativeAction = (TextView) MirrorEventType.findChildView(id, rootView);
      if (nativeAction == null) {
        break missingId;
      }

      id = R.id.native_action_bg;
      // No cast is needed because the field is a plain View.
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

      id = R.id.select_mode_banner_wrapper;
      LoadingAnimationWrapper selectModeBannerWrapper = (LoadingAnimationWrapper) MirrorEventType.findChildView(id, rootView);
      if (selectModeBannerWrapper == null) {
        break missingId;
      }

      id = R.id.select_mode_info;
      TextView selectModeInfo = (TextView) MirrorEventType.findChildView(id, rootView);
      if (selectModeInfo == null) {
        break missingId;
      }

      id = R.id.select_mode_ir;
      ConstraintLayout selectModeIr = (ConstraintLayout) MirrorEventType.findChildView(id, rootView);
      if (selectModeIr == null) {
        break missingId;
      }

      id = R.id.select_mode_ir_hint;
      TextView selectModeIrHint = (TextView) MirrorEventType.findChildView(id, rootView);
      if (selectModeIrHint == null) {
        break missingId;
      }

      id = R.id.select_mode_ir_icon;
      ImageView selectModeIrIcon = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (selectModeIrIcon == null) {
        break missingId;
      }

      id = R.id.select_mode_ir_title;
      TextView selectModeIrTitle = (TextView) MirrorEventType.findChildView(id, rootView);
      if (selectModeIrTitle == null) {
        break missingId;
      }

      id = R.id.select_mode_wifi;
      ConstraintLayout selectModeWifi = (ConstraintLayout) MirrorEventType.findChildView(id, rootView);
      if (selectModeWifi == null) {
        break missingId;
      }

      id = R.id.select_mode_wifi_hint;
      TextView selectModeWifiHint = (TextView) MirrorEventType.findChildView(id, rootView);
      if (selectModeWifiHint == null) {
        break missingId;
      }

      id = R.id.select_mode_wifi_icon;
      ImageView selectModeWifiIcon = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (selectModeWifiIcon == null) {
        break missingId;
      }

      id = R.id.select_mode_wifi_title;
      TextView selectModeWifiTitle = (TextView) MirrorEventType.findChildView(id, rootView);
      if (selectModeWifiTitle == null) {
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

      // rootView is cast to ConstraintLayout only after every child lookup succeeds, so a root of
      // another class fails here with ClassCastException.
      return new ActivitySelectRemoteModeBinding((ConstraintLayout) rootView, adIcon,
          adIconLandscape, bannerAdView, iconCard, iconCardLandscape, loadingWrapper,
          loadingWrapperLandscape, mediaView, mediaViewLandscape, nativeAction, nativeActionBg,
          nativeActionLandscape, nativeActionLandscapeBg, nativeAdView, nativeContent, nativeTitle,
          nativeTitleLandscape, selectModeBannerWrapper, selectModeInfo, selectModeIr,
          selectModeIrHint, selectModeIrIcon, selectModeIrTitle, selectModeWifi, selectModeWifiHint,
          selectModeWifiIcon, selectModeWifiTitle, titleView, titleViewBg, tvAd, tvAdLandscape,
          viewBelowTitleView, viewOfContentBg);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that catch by type must catch
    // that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
