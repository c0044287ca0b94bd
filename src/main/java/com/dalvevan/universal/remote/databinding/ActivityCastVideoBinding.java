/*
 * Collects typed references to the views of the cast-video screen layout so callers can reach them
 * without repeated lookups. A caller gets an instance through inflate, which builds the layout
 * from R.layout.activity_cast_video and hands its root to bind, or calls bind directly on a root
 * it already has. bind looks up each required id under that root and stops at the first one it
 * cannot find, throwing with that id's resource name. If every lookup succeeds, bind passes the
 * views to the private constructor, which only stores them in final fields. getRoot returns the
 * root ConstraintLayout, which is also exposed as settingContent.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.universal.remote.customView.MediaLoadingView;
import com.dalvevan.universal.remote.customView.SeekBar;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.TextSource;
import binding.MirrorEventType;

import remote.common.firebase.admob.BannerAdView;

/**
 * Supplies getRoot for the TextSource interface. Every field except rootView is a public final
 * view reference, and none can be reassigned once bind returns an instance.
 */
public final class ActivityCastVideoBinding implements TextSource {
  /**
   * Kept private so callers reach it through getRoot. bind casts the root it is given to
   * ConstraintLayout, so a layout whose root is another class fails with ClassCastException and no
   * instance is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContent;

  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final LoadingAnimationWrapper bannerWrapper;

  @NonNull
  public final ConstraintLayout castVideoMediaContent;

  @NonNull
  public final ImageView imageThumb;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout mediaControlContent;

  @NonNull
  public final ImageView mediaControlForward10s;

  @NonNull
  public final ImageView mediaControlPlayPause;

  @NonNull
  public final ImageView mediaControlRetreat10s;

  /**
   * Typed as the app's customView SeekBar, not android.widget.SeekBar. The view under this id in
   * the layout must be that class, or the cast in bind throws.
   */
  @NonNull
  public final SeekBar mediaControlSeekBar;

  /**
   * Held as a plain View, and bind applies no cast to it, so any view class under this id is
   * accepted.
   */
  @NonNull
  public final View mediaControlSeekBarThumb;

  @NonNull
  public final ImageView mediaControlSwitchLast;

  @NonNull
  public final ImageView mediaControlSwitchNext;

  @NonNull
  public final LinearLayout mediaControlVolContent;

  @NonNull
  public final ImageView mediaControlVolDown;

  @NonNull
  public final ImageView mediaControlVolMute;

  @NonNull
  public final ImageView mediaControlVolUp;

  @NonNull
  public final MediaLoadingView mediaMlv;

  @NonNull
  public final TextView mediaProgressInfo;

  @NonNull
  public final TextView mediaSeekProgressInfo;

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
  public final RecyclerView rvVideos;

  /**
   * Refers to the very same ConstraintLayout instance as rootView, not a separate child. A change
   * made through either reference affects the one root view.
   */
  @NonNull
  public final ConstraintLayout settingContent;

  @NonNull
  public final TextView stopCast;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final View titleViewBg;

  @NonNull
  public final TextView tvMediaInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBelowTitleView;

  @NonNull
  public final View viewInTitleEnd;

  @NonNull
  public final ImageView viewOfContentBg;

  private ActivityCastVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContent, @NonNull BannerAdView bannerAdView,
      @NonNull LoadingAnimationWrapper bannerWrapper,
      @NonNull ConstraintLayout castVideoMediaContent, @NonNull ImageView imageThumb,
      @NonNull ImageView ivLeft, @NonNull ImageView ivLoading,
      @NonNull LinearLayout mediaControlContent, @NonNull ImageView mediaControlForward10s,
      @NonNull ImageView mediaControlPlayPause, @NonNull ImageView mediaControlRetreat10s,
      @NonNull SeekBar mediaControlSeekBar, @NonNull View mediaControlSeekBarThumb,
      @NonNull ImageView mediaControlSwitchLast, @NonNull ImageView mediaControlSwitchNext,
      @NonNull LinearLayout mediaControlVolContent, @NonNull ImageView mediaControlVolDown,
      @NonNull ImageView mediaControlVolMute, @NonNull ImageView mediaControlVolUp,
      @NonNull MediaLoadingView mediaMlv, @NonNull TextView mediaProgressInfo,
      @NonNull TextView mediaSeekProgressInfo, @NonNull TextView nativeAction,
      @NonNull View nativeActionBg, @NonNull NativeAdView nativeAdView,
      @NonNull CardView nativeCard, @NonNull ImageView nativeIcon,
      @NonNull CardView nativeIconCard, @NonNull TextView nativeTitle,
      @NonNull LoadingAnimationWrapper nativeWrapper, @NonNull RecyclerView rvVideos,
      @NonNull ConstraintLayout settingContent, @NonNull TextView stopCast,
      @NonNull ConstraintLayout titleView, @NonNull View titleViewBg, @NonNull TextView tvMediaInfo,
      @NonNull TextView tvTitle, @NonNull View viewBelowTitleView, @NonNull View viewInTitleEnd,
      @NonNull ImageView viewOfContentBg) {
    this.rootView = rootView;
    this.adContent = adContent;
    this.bannerAdView = bannerAdView;
    this.bannerWrapper = bannerWrapper;
    this.castVideoMediaContent = castVideoMediaContent;
    this.imageThumb = imageThumb;
    this.ivLeft = ivLeft;
    this.ivLoading = ivLoading;
    this.mediaControlContent = mediaControlContent;
    this.mediaControlForward10s = mediaControlForward10s;
    this.mediaControlPlayPause = mediaControlPlayPause;
    this.mediaControlRetreat10s = mediaControlRetreat10s;
    this.mediaControlSeekBar = mediaControlSeekBar;
    this.mediaControlSeekBarThumb = mediaControlSeekBarThumb;
    this.mediaControlSwitchLast = mediaControlSwitchLast;
    this.mediaControlSwitchNext = mediaControlSwitchNext;
    this.mediaControlVolContent = mediaControlVolContent;
    this.mediaControlVolDown = mediaControlVolDown;
    this.mediaControlVolMute = mediaControlVolMute;
    this.mediaControlVolUp = mediaControlVolUp;
    this.mediaMlv = mediaMlv;
    this.mediaProgressInfo = mediaProgressInfo;
    this.mediaSeekProgressInfo = mediaSeekProgressInfo;
    this.nativeAction = nativeAction;
    this.nativeActionBg = nativeActionBg;
    this.nativeAdView = nativeAdView;
    this.nativeCard = nativeCard;
    this.nativeIcon = nativeIcon;
    this.nativeIconCard = nativeIconCard;
    this.nativeTitle = nativeTitle;
    this.nativeWrapper = nativeWrapper;
    this.rvVideos = rvVideos;
    this.settingContent = settingContent;
    this.stopCast = stopCast;
    this.titleView = titleView;
    this.titleViewBg = titleViewBg;
    this.tvMediaInfo = tvMediaInfo;
    this.tvTitle = tvTitle;
    this.viewBelowTitleView = viewBelowTitleView;
    this.viewInTitleEnd = viewInTitleEnd;
    this.viewOfContentBg = viewOfContentBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, the same object on every call.
    return rootView;
  }

  @NonNull
  public static ActivityCastVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached. The inflater also has no parent from which
    // to build LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCastVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot and attaches by hand below. A non-null parent still
    // lets the inflater build LayoutParams that suit it. Attaching here instead of in the inflater
    // keeps the returned view as the layout root itself, because inflating with attachToRoot true
    // returns the parent.
    View root = inflater.inflate(R.layout.activity_cast_video, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCastVideoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step sets it before searching, so when a break
    // leaves the block it names exactly the view that was not found.
    int id;
    // Every failed lookup breaks out of this labelled block, which skips the return and lands on
    // the exception code after it. The block only ends normally through its return, so reaching
    // that later code means some view was missing. Lookups run in field order: if both
    // banner_ad_view and banner_wrapper were absent, only banner_ad_view would be reported.
    missingId: {
      id = R.id.ad_content;
      // The result is cast before the null check. A null passes the cast, but a view of another
      // class under this id throws ClassCastException here instead of the descriptive exception at
      // the end.
      FrameLayout adContent = (FrameLayout) MirrorEventType.findChildViewById(R.id.ad_content, rootView);
      if (adContent == null) {
        break missingId;
      }

      id = R.id.banner_ad_view;
      BannerAdView bannerAdView = (BannerAdView) MirrorEventType.findChildViewById(R.id.banner_ad_view, rootView);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.banner_wrapper;
      LoadingAnimationWrapper bannerWrapper = (LoadingAnimationWrapper) MirrorEventType.findChildViewById(R.id.banner_wrapper, rootView);
      if (bannerWrapper == null) {
        break missingId;
      }

      id = R.id.cast_video_media_content;
      // This id must resolve to a ConstraintLayout, a different class from mediaControlContent,
      // which is cast to LinearLayout.
      ConstraintLayout castVideoMediaContent = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.cast_video_media_content, rootView);
      if (castVideoMediaContent == null) {
        break missingId;
      }

      id = R.id.image_thumb;
      ImageView imageThumb = (ImageView) MirrorEventType.findChildViewById(R.id.image_thumb, rootView);
      if (imageThumb == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) MirrorEventType.findChildViewById(R.id.iv_left, rootView);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) MirrorEventType.findChildViewById(R.id.iv_loading, rootView);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.media_control_content;
      LinearLayout mediaControlContent = (LinearLayout) MirrorEventType.findChildViewById(R.id.media_control_content, rootView);
      if (mediaControlContent == null) {
        break missingId;
      }

      id = R.id.media_control_forward_10s;
      ImageView mediaControlForward10s = (ImageView) MirrorEventType.findChildViewById(R.id.media_control_forward_10s, rootView);
      if (mediaControlForward10s == null) {
        break missingId;
      }

      id = R.id.media_control_play_pause;
      ImageView mediaControlPlayPause = (ImageView) MirrorEventType.findChildViewById(R.id.media_control_play_pause, rootView);
      if (mediaControlPlayPause == null) {
        break missingId;
      }

      id = R.id.media_control_retreat_10s;
      ImageView mediaControlRetreat10s = (ImageView) MirrorEventType.findChildViewById(R.id.media_control_retreat_10s, rootView);
      if (mediaControlRetreat10s == null) {
        break missingId;
      }

      id = R.id.media_control_seek_bar;
      SeekBar mediaControlSeekBar = (SeekBar) MirrorEventType.findChildViewById(R.id.media_control_seek_bar, rootView);
      if (mediaControlSeekBar == null) {
        break missingId;
      }

      id = R.id.media_control_seek_bar_thumb;
      View mediaControlSeekBarThumb = MirrorEventType.findChildViewById(R.id.media_control_seek_bar_thumb, rootView);
      if (mediaControlSeekBarThumb == null) {
        break missingId;
      }

      id = R.id.media_control_switch_last;
      ImageView mediaControlSwitchLast = (ImageView) MirrorEventType.findChildViewById(R.id.media_control_switch_last, rootView);
      if (mediaControlSwitchLast == null) {
        break missingId;
      }

      id = R.id.media_control_switch_next;
      ImageView mediaControlSwitchNext = (ImageView) MirrorEventType.findChildViewById(R.id.media_control_switch_next, rootView);
      if (mediaControlSwitchNext == null) {
        break missingId;
      }

      id = R.id.media_control_vol_content;
      LinearLayout mediaControlVolContent = (LinearLayout) MirrorEventType.findChildViewById(R.id.media_control_vol_content, rootView);
      if (mediaControlVolContent == null) {
        break missingId;
      }

      id = R.id.media_control_vol_down;
      ImageView mediaControlVolDown = (ImageView) MirrorEventType.findChildViewById(R.id.media_control_vol_down, rootView);
      if (mediaControlVolDown == null) {
        break missingId;
      }

      id = R.id.media_control_vol_mute;
      ImageView mediaControlVolMute = (ImageView) MirrorEventType.findChildViewById(R.id.media_control_vol_mute, rootView);
      if (mediaControlVolMute == null) {
        break missingId;
      }

      id = R.id.media_control_vol_up;
      ImageView mediaControlVolUp = (ImageView) MirrorEventType.findChildViewById(R.id.media_control_vol_up, rootView);
      if (mediaControlVolUp == null) {
        break missingId;
      }

      id = R.id.media_mlv;
      // MediaLoadingView is one of the app's customView classes, like bannerWrapper and
      // nativeWrapper, so the layout must use that exact class under this id.
      MediaLoadingView mediaMlv = (MediaLoadingView) MirrorEventType.findChildViewById(R.id.media_mlv, rootView);
      if (mediaMlv == null) {
        break missingId;
      }

      id = R.id.media_progress_info;
      TextView mediaProgressInfo = (TextView) MirrorEventType.findChildViewById(R.id.media_progress_info, rootView);
      if (mediaProgressInfo == null) {
        break missingId;
      }

      id = R.id.media_seek_progress_info;
      TextView mediaSeekProgressInfo = (TextView) MirrorEventType.findChildViewById(R.id.media_seek_progress_info, rootView);
      if (mediaSeekProgressInfo == null) {
        break missingId;
      }

      id = R.id.native_action;
      TextView nativeAction = (TextView) MirrorEventType.findChildViewById(R.id.native_action, rootView);
      if (nativeAction == null) {
        break missingId;
      }

      id = R.id.native_action_bg;
      // No cast is applied, matching the plain View field. Only the null check can fail for this
      // id.
      View nativeActionBg = MirrorEventType.findChildViewById(R.id.native_action_bg, rootView);
      if (nativeActionBg == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = (NativeAdView) MirrorEventType.findChildViewById(R.id.native_ad_view, rootView);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.native_card;
      CardView nativeCard = (CardView) MirrorEventType.findChildViewById(R.id.native_card, rootView);
      if (nativeCard == null) {
        break missingId;
      }

      id = R.id.native_icon;
      ImageView nativeIcon = (ImageView) MirrorEventType.findChildViewById(R.id.native_icon, rootView);
      if (nativeIcon == null) {
        break missingId;
      }

      id = R.id.native_icon_card;
      CardView nativeIconCard = (CardView) MirrorEventType.findChildViewById(R.id.native_icon_card, rootView);
      if (nativeIconCard == null) {
        break missingId;
      }

      id = R.id.native_title;
      TextView nativeTitle = (TextView) MirrorEventType.findChildViewById(R.id.native_title, rootView);
      if (nativeTitle == null) {
        break missingId;
      }

      id = R.id.native_wrapper;
      LoadingAnimationWrapper nativeWrapper = (LoadingAnimationWrapper) MirrorEventType.findChildViewById(R.id.native_wrapper, rootView);
      if (nativeWrapper == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      // This is the last lookup before settingContent. That step takes the root directly, so it
      // has no id assignment and no null check of its own.
      RecyclerView rvVideos = (RecyclerView) MirrorEventType.findChildViewById(R.id.rv_videos, rootView);
      if (rvVideos == null) {
        break missingId;
      }

      // The root layout doubles as the settings content container.
      ConstraintLayout settingContent = (ConstraintLayout) rootView;

      // id has to be set again here because the settingContent step did no lookup. A missing
      // stop_cast is therefore reported under its own name, not as rv_videos.
      id = R.id.stop_cast;
      TextView stopCast = (TextView) MirrorEventType.findChildViewById(R.id.stop_cast, rootView);
      if (stopCast == null) {
        break missingId;
      }

      id = R.id.title_view;
      ConstraintLayout titleView = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.title_view, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.title_view_bg;
      View titleViewBg = MirrorEventType.findChildViewById(R.id.title_view_bg, rootView);
      if (titleViewBg == null) {
        break missingId;
      }

      id = R.id.tv_media_info;
      TextView tvMediaInfo = (TextView) MirrorEventType.findChildViewById(R.id.tv_media_info, rootView);
      if (tvMediaInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) MirrorEventType.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_below_title_view;
      View viewBelowTitleView = MirrorEventType.findChildViewById(R.id.view_below_title_view, rootView);
      if (viewBelowTitleView == null) {
        break missingId;
      }

      id = R.id.view_in_title_end;
      View viewInTitleEnd = MirrorEventType.findChildViewById(R.id.view_in_title_end, rootView);
      if (viewInTitleEnd == null) {
        break missingId;
      }

      id = R.id.view_of_content_bg;
      // This is the last required lookup. Past it every local holds a non-null view, which the
      // @NonNull constructor parameters rely on.
      ImageView viewOfContentBg = (ImageView) MirrorEventType.findChildViewById(R.id.view_of_content_bg, rootView);
      if (viewOfContentBg == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. Because many arguments share a type, a
      // misordered pair would still compile but bind the wrong views. For example, swapping
      // mediaControlVolDown and mediaControlVolUp would wire the two volume buttons the wrong way
      // round.
      return new ActivityCastVideoBinding((ConstraintLayout) rootView, adContent, bannerAdView,
          bannerWrapper, castVideoMediaContent, imageThumb, ivLeft, ivLoading, mediaControlContent,
          mediaControlForward10s, mediaControlPlayPause, mediaControlRetreat10s,
          mediaControlSeekBar, mediaControlSeekBarThumb, mediaControlSwitchLast,
          mediaControlSwitchNext, mediaControlVolContent, mediaControlVolDown, mediaControlVolMute,
          mediaControlVolUp, mediaMlv, mediaProgressInfo, mediaSeekProgressInfo, nativeAction,
          nativeActionBg, nativeAdView, nativeCard, nativeIcon, nativeIconCard, nativeTitle,
          nativeWrapper, rvVideos, settingContent, stopCast, titleView, titleViewBg, tvMediaInfo,
          tvTitle, viewBelowTitleView, viewInTitleEnd, viewOfContentBg);
    }
    // Reached only through a break, with id set to the R.id constant of the failed lookup.
    // getResourceName returns the full name as package:type/entry, so a missing banner_wrapper
    // gives a message ending in :id/banner_wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once instead of returning a partial binding, since every field is declared
    // @NonNull. inflate does not catch the exception, so it reaches whoever called inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
