/*
 * Holds typed references to every view of the activity_ir_remote layout that the rest of the app
 * reads through this object's fields. The inflate methods build the view tree from that layout,
 * optionally add it to a parent, and pass the resulting root to bind. bind resolves each required
 * id under that root in a fixed order and, once every lookup has produced a view, hands them all
 * to the private constructor, which stores them in final fields. If any lookup yields null, bind
 * stops at that id and throws a NullPointerException naming its resource, so an instance never
 * exists with one of its views absent. The root itself is exposed through getRoot and is also
 * stored a second time as fragmentRemoteContent.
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
import androidx.core.widget.NestedScrollView;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.universal.remote.customView.RemoteDPadImageView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.MirrorEventType;
import binding.TextSource;

import remote.common.firebase.admob.BannerAdView;

/**
 * getRoot is the one method here marked as an override, and the class takes the TextSource type
 * through the implements clause; instances come only from bind, directly or through inflate,
 * because the constructor is private.
 */
public final class ActivityIrRemoteBinding implements TextSource {
  /**
   * Kept private and read through getRoot; bind stores the same object in fragmentRemoteContent,
   * so the two references always point at one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields from here on are final and set once by the constructor, in the same order as
   * its parameters; bind guarantees each is non-null because it throws before construction when
   * any lookup fails.
   */
  @NonNull
  public final FrameLayout adContent;

  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final LoadingAnimationWrapper bannerWrapper;

  @NonNull
  public final ConstraintLayout childOfNested;

  /**
   * Unlike the other public fields, this one is not found by id: bind passes the root cast to
   * ConstraintLayout, so it is the same instance getRoot returns, and a change made through either
   * reference shows in both.
   */
  @NonNull
  public final ConstraintLayout fragmentRemoteContent;

  /**
   * Typed as the androidx NestedScrollView, so the view bind finds under ir_remote_content must be
   * of that class for the assignment there to succeed.
   */
  @NonNull
  public final NestedScrollView irRemoteContent;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ConstraintLayout loadingData;

  @NonNull
  public final TextView nativeAction;

  /**
   * Declared as plain View, so any view class under native_action_bg satisfies the lookup in bind;
   * code needing a narrower type must cast it itself.
   */
  @NonNull
  public final View nativeActionBg;

  /**
   * Typed as the Google Mobile Ads NativeAdView class; the view under native_ad_view must be that
   * class or a subclass for bind to assign it.
   */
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

  /**
   * Typed as the custom LoadingAnimationWrapper, the same type as bannerWrapper; both lookups in
   * bind require views of that class.
   */
  @NonNull
  public final LoadingAnimationWrapper nativeWrapper;

  @NonNull
  public final ImageView remoteBack;

  @NonNull
  public final ImageView remoteBlue;

  @NonNull
  public final ImageView remoteChannel;

  @NonNull
  public final ImageView remoteChannelDown;

  @NonNull
  public final TextView remoteChannelText;

  @NonNull
  public final ImageView remoteChannelUp;

  @NonNull
  public final ImageView remoteDisplay;

  @NonNull
  public final ImageView remoteDot;

  /**
   * Typed as the custom RemoteDPadImageView rather than ImageView, so callers can use that class's
   * own members through this field without a cast.
   */
  @NonNull
  public final RemoteDPadImageView remoteDpadBg;

  @NonNull
  public final ConstraintLayout remoteDpadContent;

  @NonNull
  public final ImageView remoteDpadDown;

  @NonNull
  public final ImageView remoteDpadLeft;

  /**
   * A TextView, unlike the ImageView fields around it, so text can be set on it directly;
   * remoteChannelText and remoteVolumeText are the other TextViews in this group.
   */
  @NonNull
  public final TextView remoteDpadOk;

  @NonNull
  public final ImageView remoteDpadRight;

  @NonNull
  public final ImageView remoteDpadUp;

  @NonNull
  public final ImageView remoteExit;

  @NonNull
  public final ImageView remoteForward;

  @NonNull
  public final ImageView remoteGreen;

  @NonNull
  public final ImageView remoteGuide;

  @NonNull
  public final ImageView remoteHome;

  @NonNull
  public final ImageView remoteInfo;

  @NonNull
  public final ImageView remoteInput;

  @NonNull
  public final ImageView remoteMenu;

  /**
   * remoteNum0 through remoteNum9 match ids remote_num_0 through remote_num_9 in digit order, so
   * remoteNumN always holds the view with id remote_num_N.
   */
  @NonNull
  public final ImageView remoteNum0;

  @NonNull
  public final ImageView remoteNum1;

  @NonNull
  public final ImageView remoteNum2;

  @NonNull
  public final ImageView remoteNum3;

  @NonNull
  public final ImageView remoteNum4;

  @NonNull
  public final ImageView remoteNum5;

  @NonNull
  public final ImageView remoteNum6;

  @NonNull
  public final ImageView remoteNum7;

  @NonNull
  public final ImageView remoteNum8;

  @NonNull
  public final ImageView remoteNum9;

  @NonNull
  public final ConstraintLayout remoteNumContent;

  @NonNull
  public final ImageView remotePlayPause;

  @NonNull
  public final ImageView remotePower;

  @NonNull
  public final ImageView remotePrev;

  @NonNull
  public final ImageView remoteRed;

  @NonNull
  public final ImageView remoteRetreat;

  @NonNull
  public final ImageView remoteStop;

  @NonNull
  public final ImageView remoteSwitchoverBg;

  @NonNull
  public final ImageView remoteSwitchoverDpad;

  @NonNull
  public final ImageView remoteSwitchoverMover;

  @NonNull
  public final ImageView remoteSwitchoverNumber;

  @NonNull
  public final ConstraintLayout remoteTopContent;

  @NonNull
  public final ImageView remoteVolume;

  @NonNull
  public final ImageView remoteVolumeDown;

  @NonNull
  public final ImageView remoteVolumeMute;

  @NonNull
  public final TextView remoteVolumeText;

  @NonNull
  public final ImageView remoteVolumeUp;

  @NonNull
  public final ImageView remoteYellow;

  @NonNull
  public final ConstraintLayout titleView;

  /**
   * Declared as plain View like nativeActionBg, viewBelowTitleView and viewInCenterHor; bind
   * accepts any view class under these ids.
   */
  @NonNull
  public final View titleViewBg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBelowTitleView;

  @NonNull
  public final View viewInCenterHor;

  @NonNull
  public final ImageView viewOfContentBg;

  /**
   * Parameters are matched to bind's argument list purely by position; because most of them share
   * the type ImageView, swapping two names in either list still compiles but stores the wrong view
   * in a field, so both lists must change together and in the same order.
   */
  private ActivityIrRemoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContent, @NonNull BannerAdView bannerAdView,
      @NonNull LoadingAnimationWrapper bannerWrapper, @NonNull ConstraintLayout childOfNested,
      @NonNull ConstraintLayout fragmentRemoteContent, @NonNull NestedScrollView irRemoteContent,
      @NonNull ImageView ivLeft, @NonNull ImageView ivLoading, @NonNull ImageView ivPro,
      @NonNull ImageView ivRight, @NonNull ConstraintLayout loadingData,
      @NonNull TextView nativeAction, @NonNull View nativeActionBg,
      @NonNull NativeAdView nativeAdView, @NonNull CardView nativeCard,
      @NonNull ImageView nativeIcon, @NonNull CardView nativeIconCard, @NonNull TextView nativeTitle,
      @NonNull LoadingAnimationWrapper nativeWrapper, @NonNull ImageView remoteBack,
      @NonNull ImageView remoteBlue, @NonNull ImageView remoteChannel,
      @NonNull ImageView remoteChannelDown, @NonNull TextView remoteChannelText,
      @NonNull ImageView remoteChannelUp, @NonNull ImageView remoteDisplay,
      @NonNull ImageView remoteDot, @NonNull RemoteDPadImageView remoteDpadBg,
      @NonNull ConstraintLayout remoteDpadContent, @NonNull ImageView remoteDpadDown,
      @NonNull ImageView remoteDpadLeft, @NonNull TextView remoteDpadOk,
      @NonNull ImageView remoteDpadRight, @NonNull ImageView remoteDpadUp,
      @NonNull ImageView remoteExit, @NonNull ImageView remoteForward,
      @NonNull ImageView remoteGreen, @NonNull ImageView remoteGuide, @NonNull ImageView remoteHome,
      @NonNull ImageView remoteInfo, @NonNull ImageView remoteInput, @NonNull ImageView remoteMenu,
      @NonNull ImageView remoteNum0, @NonNull ImageView remoteNum1, @NonNull ImageView remoteNum2,
      @NonNull ImageView remoteNum3, @NonNull ImageView remoteNum4, @NonNull ImageView remoteNum5,
      @NonNull ImageView remoteNum6, @NonNull ImageView remoteNum7, @NonNull ImageView remoteNum8,
      @NonNull ImageView remoteNum9, @NonNull ConstraintLayout remoteNumContent,
      @NonNull ImageView remotePlayPause, @NonNull ImageView remotePower,
      @NonNull ImageView remotePrev, @NonNull ImageView remoteRed, @NonNull ImageView remoteRetreat,
      @NonNull ImageView remoteStop, @NonNull ImageView remoteSwitchoverBg,
      @NonNull ImageView remoteSwitchoverDpad, @NonNull ImageView remoteSwitchoverMover,
      @NonNull ImageView remoteSwitchoverNumber, @NonNull ConstraintLayout remoteTopContent,
      @NonNull ImageView remoteVolume, @NonNull ImageView remoteVolumeDown,
      @NonNull ImageView remoteVolumeMute, @NonNull TextView remoteVolumeText,
      @NonNull ImageView remoteVolumeUp, @NonNull ImageView remoteYellow,
      @NonNull ConstraintLayout titleView, @NonNull View titleViewBg, @NonNull TextView tvTitle,
      @NonNull View viewBelowTitleView, @NonNull View viewInCenterHor,
      @NonNull ImageView viewOfContentBg) {
    // The first argument becomes the private root; bind supplies it as the cast root view, and
    // supplies that same object again as fragmentRemoteContent.
    this.rootView = rootView;
    this.adContent = adContent;
    this.bannerAdView = bannerAdView;
    this.bannerWrapper = bannerWrapper;
    this.childOfNested = childOfNested;
    // Receives the same object as rootView above, so two fields refer to one ConstraintLayout.
    this.fragmentRemoteContent = fragmentRemoteContent;
    this.irRemoteContent = irRemoteContent;
    this.ivLeft = ivLeft;
    this.ivLoading = ivLoading;
    this.ivPro = ivPro;
    this.ivRight = ivRight;
    this.loadingData = loadingData;
    this.nativeAction = nativeAction;
    this.nativeActionBg = nativeActionBg;
    this.nativeAdView = nativeAdView;
    this.nativeCard = nativeCard;
    this.nativeIcon = nativeIcon;
    this.nativeIconCard = nativeIconCard;
    this.nativeTitle = nativeTitle;
    this.nativeWrapper = nativeWrapper;
    this.remoteBack = remoteBack;
    this.remoteBlue = remoteBlue;
    this.remoteChannel = remoteChannel;
    this.remoteChannelDown = remoteChannelDown;
    this.remoteChannelText = remoteChannelText;
    this.remoteChannelUp = remoteChannelUp;
    this.remoteDisplay = remoteDisplay;
    this.remoteDot = remoteDot;
    this.remoteDpadBg = remoteDpadBg;
    this.remoteDpadContent = remoteDpadContent;
    this.remoteDpadDown = remoteDpadDown;
    this.remoteDpadLeft = remoteDpadLeft;
    this.remoteDpadOk = remoteDpadOk;
    this.remoteDpadRight = remoteDpadRight;
    this.remoteDpadUp = remoteDpadUp;
    this.remoteExit = remoteExit;
    this.remoteForward = remoteForward;
    this.remoteGreen = remoteGreen;
    this.remoteGuide = remoteGuide;
    this.remoteHome = remoteHome;
    this.remoteInfo = remoteInfo;
    this.remoteInput = remoteInput;
    this.remoteMenu = remoteMenu;
    this.remoteNum0 = remoteNum0;
    this.remoteNum1 = remoteNum1;
    this.remoteNum2 = remoteNum2;
    this.remoteNum3 = remoteNum3;
    this.remoteNum4 = remoteNum4;
    this.remoteNum5 = remoteNum5;
    this.remoteNum6 = remoteNum6;
    this.remoteNum7 = remoteNum7;
    this.remoteNum8 = remoteNum8;
    this.remoteNum9 = remoteNum9;
    this.remoteNumContent = remoteNumContent;
    this.remotePlayPause = remotePlayPause;
    this.remotePower = remotePower;
    this.remotePrev = remotePrev;
    this.remoteRed = remoteRed;
    this.remoteRetreat = remoteRetreat;
    this.remoteStop = remoteStop;
    this.remoteSwitchoverBg = remoteSwitchoverBg;
    this.remoteSwitchoverDpad = remoteSwitchoverDpad;
    this.remoteSwitchoverMover = remoteSwitchoverMover;
    this.remoteSwitchoverNumber = remoteSwitchoverNumber;
    this.remoteTopContent = remoteTopContent;
    this.remoteVolume = remoteVolume;
    this.remoteVolumeDown = remoteVolumeDown;
    this.remoteVolumeMute = remoteVolumeMute;
    this.remoteVolumeText = remoteVolumeText;
    this.remoteVolumeUp = remoteVolumeUp;
    this.remoteYellow = remoteYellow;
    this.titleView = titleView;
    this.titleViewBg = titleViewBg;
    this.tvTitle = tvTitle;
    this.viewBelowTitleView = viewBelowTitleView;
    this.viewInCenterHor = viewInCenterHor;
    // After this line every final field has been assigned exactly once, and the object holds no
    // other state; it never changes which views it refers to.
    this.viewOfContentBg = viewOfContentBg;
  }

  /**
   * Returns the ConstraintLayout root that bind cast and stored, which is also the object in
   * fragmentRemoteContent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root has no parent and
   * is not added anywhere; the caller decides where it goes.
   */
  @NonNull
  public static ActivityIrRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, the parent receives the
   * inflated root through addView before binding.
   */
  @NonNull
  public static ActivityIrRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given, because with attach set it
    // would return the parent instead of the inflated root; with false it returns the root, which
    // bind needs, and still uses a non-null parent to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_ir_remote, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it with no
    // check; a null parent would make that call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding always works on the inflated root from the layout call above, never on the parent,
    // whether or not the root was attached.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast at two points below, and must hold a
   * view under every id looked up here; the result is a fully populated instance, or a
   * NullPointerException naming the first id that could not be resolved.
   */
  @NonNull
  public static ActivityIrRemoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // The labeled block ends in a return, so the only path past it is a break from a failed check;
    // each break skips construction and lands on the error code below, with id still holding the
    // id whose lookup came back null.
    missingId: {
      // Example: if ad_content is found but banner_ad_view is not, id already equals
      // R.id.banner_ad_view when the break runs, and the thrown message names banner_ad_view
      // rather than ad_content.
      id = R.id.ad_content;
      // The lookup result goes straight into a local of the field's declared type, so the view
      // under each id must be of that class, here FrameLayout.
      FrameLayout adContent = MirrorEventType.findChildViewById(R.id.ad_content, rootView);
      if (adContent == null) {
        break missingId;
      }

      id = R.id.banner_ad_view;
      BannerAdView bannerAdView = MirrorEventType.findChildViewById(R.id.banner_ad_view, rootView);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.banner_wrapper;
      LoadingAnimationWrapper bannerWrapper = MirrorEventType.findChildViewById(R.id.banner_wrapper, rootView);
      if (bannerWrapper == null) {
        break missingId;
      }

      id = R.id.child_of_nested;
      ConstraintLayout childOfNested = MirrorEventType.findChildViewById(R.id.child_of_nested, rootView);
      if (childOfNested == null) {
        break missingId;
      }

      // No id assignment and no null check, because this is the root itself rather than a lookup;
      // the cast throws a ClassCastException if the root is not a ConstraintLayout, and that
      // happens after the four lookups above and before all the rest.
      ConstraintLayout fragmentRemoteContent = (ConstraintLayout) rootView;

      // Lookups run in the same order as the fields, and only the first failure is reported: if
      // both ir_remote_content and iv_left are missing, the message names ir_remote_content alone.
      id = R.id.ir_remote_content;
      NestedScrollView irRemoteContent = MirrorEventType.findChildViewById(R.id.ir_remote_content, rootView);
      if (irRemoteContent == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = MirrorEventType.findChildViewById(R.id.iv_left, rootView);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = MirrorEventType.findChildViewById(R.id.iv_loading, rootView);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      ImageView ivPro = MirrorEventType.findChildViewById(R.id.iv_pro, rootView);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = MirrorEventType.findChildViewById(R.id.iv_right, rootView);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.loading_data;
      ConstraintLayout loadingData = MirrorEventType.findChildViewById(R.id.loading_data, rootView);
      if (loadingData == null) {
        break missingId;
      }

      id = R.id.native_action;
      TextView nativeAction = MirrorEventType.findChildViewById(R.id.native_action, rootView);
      if (nativeAction == null) {
        break missingId;
      }

      id = R.id.native_action_bg;
      View nativeActionBg = MirrorEventType.findChildViewById(R.id.native_action_bg, rootView);
      if (nativeActionBg == null) {
        break missingId;
      }

      // The view under native_ad_view must be a NativeAdView for this assignment to succeed; a
      // view of another class under this id does not satisfy the lookup.
      id = R.id.native_ad_view;
      NativeAdView nativeAdView = MirrorEventType.findChildViewById(R.id.native_ad_view, rootView);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.native_card;
      CardView nativeCard = MirrorEventType.findChildViewById(R.id.native_card, rootView);
      if (nativeCard == null) {
        break missingId;
      }

      id = R.id.native_icon;
      ImageView nativeIcon = MirrorEventType.findChildViewById(R.id.native_icon, rootView);
      if (nativeIcon == null) {
        break missingId;
      }

      id = R.id.native_icon_card;
      CardView nativeIconCard = MirrorEventType.findChildViewById(R.id.native_icon_card, rootView);
      if (nativeIconCard == null) {
        break missingId;
      }

      id = R.id.native_title;
      TextView nativeTitle = MirrorEventType.findChildViewById(R.id.native_title, rootView);
      if (nativeTitle == null) {
        break missingId;
      }

      id = R.id.native_wrapper;
      LoadingAnimationWrapper nativeWrapper = MirrorEventType.findChildViewById(R.id.native_wrapper, rootView);
      if (nativeWrapper == null) {
        break missingId;
      }

      id = R.id.remote_back;
      ImageView remoteBack = MirrorEventType.findChildViewById(R.id.remote_back, rootView);
      if (remoteBack == null) {
        break missingId;
      }

      id = R.id.remote_blue;
      ImageView remoteBlue = MirrorEventType.findChildViewById(R.id.remote_blue, rootView);
      if (remoteBlue == null) {
        break missingId;
      }

      id = R.id.remote_channel;
      ImageView remoteChannel = MirrorEventType.findChildViewById(R.id.remote_channel, rootView);
      if (remoteChannel == null) {
        break missingId;
      }

      id = R.id.remote_channel_down;
      ImageView remoteChannelDown = MirrorEventType.findChildViewById(R.id.remote_channel_down, rootView);
      if (remoteChannelDown == null) {
        break missingId;
      }

      id = R.id.remote_channel_text;
      TextView remoteChannelText = MirrorEventType.findChildViewById(R.id.remote_channel_text, rootView);
      if (remoteChannelText == null) {
        break missingId;
      }

      id = R.id.remote_channel_up;
      ImageView remoteChannelUp = MirrorEventType.findChildViewById(R.id.remote_channel_up, rootView);
      if (remoteChannelUp == null) {
        break missingId;
      }

      id = R.id.remote_display;
      ImageView remoteDisplay = MirrorEventType.findChildViewById(R.id.remote_display, rootView);
      if (remoteDisplay == null) {
        break missingId;
      }

      id = R.id.remote_dot;
      ImageView remoteDot = MirrorEventType.findChildViewById(R.id.remote_dot, rootView);
      if (remoteDot == null) {
        break missingId;
      }

      // Requires the custom RemoteDPadImageView class under remote_dpad_bg, so a plain ImageView
      // with this id does not satisfy the lookup.
      id = R.id.remote_dpad_bg;
      RemoteDPadImageView remoteDpadBg = MirrorEventType.findChildViewById(R.id.remote_dpad_bg, rootView);
      if (remoteDpadBg == null) {
        break missingId;
      }

      id = R.id.remote_dpad_content;
      ConstraintLayout remoteDpadContent = MirrorEventType.findChildViewById(R.id.remote_dpad_content, rootView);
      if (remoteDpadContent == null) {
        break missingId;
      }

      id = R.id.remote_dpad_down;
      ImageView remoteDpadDown = MirrorEventType.findChildViewById(R.id.remote_dpad_down, rootView);
      if (remoteDpadDown == null) {
        break missingId;
      }

      id = R.id.remote_dpad_left;
      ImageView remoteDpadLeft = MirrorEventType.findChildViewById(R.id.remote_dpad_left, rootView);
      if (remoteDpadLeft == null) {
        break missingId;
      }

      // remote_dpad_ok must resolve to a TextView, while the four dpad direction ids around it
      // must resolve to ImageViews.
      id = R.id.remote_dpad_ok;
      TextView remoteDpadOk = MirrorEventType.findChildViewById(R.id.remote_dpad_ok, rootView);
      if (remoteDpadOk == null) {
        break missingId;
      }

      id = R.id.remote_dpad_right;
      ImageView remoteDpadRight = MirrorEventType.findChildViewById(R.id.remote_dpad_right, rootView);
      if (remoteDpadRight == null) {
        break missingId;
      }

      id = R.id.remote_dpad_up;
      ImageView remoteDpadUp = MirrorEventType.findChildViewById(R.id.remote_dpad_up, rootView);
      if (remoteDpadUp == null) {
        break missingId;
      }

      id = R.id.remote_exit;
      ImageView remoteExit = MirrorEventType.findChildViewById(R.id.remote_exit, rootView);
      if (remoteExit == null) {
        break missingId;
      }

      id = R.id.remote_forward;
      ImageView remoteForward = MirrorEventType.findChildViewById(R.id.remote_forward, rootView);
      if (remoteForward == null) {
        break missingId;
      }

      id = R.id.remote_green;
      ImageView remoteGreen = MirrorEventType.findChildViewById(R.id.remote_green, rootView);
      if (remoteGreen == null) {
        break missingId;
      }

      id = R.id.remote_guide;
      ImageView remoteGuide = MirrorEventType.findChildViewById(R.id.remote_guide, rootView);
      if (remoteGuide == null) {
        break missingId;
      }

      id = R.id.remote_home;
      ImageView remoteHome = MirrorEventType.findChildViewById(R.id.remote_home, rootView);
      if (remoteHome == null) {
        break missingId;
      }

      id = R.id.remote_info;
      ImageView remoteInfo = MirrorEventType.findChildViewById(R.id.remote_info, rootView);
      if (remoteInfo == null) {
        break missingId;
      }

      id = R.id.remote_input;
      ImageView remoteInput = MirrorEventType.findChildViewById(R.id.remote_input, rootView);
      if (remoteInput == null) {
        break missingId;
      }

      id = R.id.remote_menu;
      ImageView remoteMenu = MirrorEventType.findChildViewById(R.id.remote_menu, rootView);
      if (remoteMenu == null) {
        break missingId;
      }

      // The ten digit lookups run in order from remote_num_0 to remote_num_9, so if several digits
      // are missing, the lowest one is the one reported.
      id = R.id.remote_num_0;
      ImageView remoteNum0 = MirrorEventType.findChildViewById(R.id.remote_num_0, rootView);
      if (remoteNum0 == null) {
        break missingId;
      }

      id = R.id.remote_num_1;
      ImageView remoteNum1 = MirrorEventType.findChildViewById(R.id.remote_num_1, rootView);
      if (remoteNum1 == null) {
        break missingId;
      }

      id = R.id.remote_num_2;
      ImageView remoteNum2 = MirrorEventType.findChildViewById(R.id.remote_num_2, rootView);
      if (remoteNum2 == null) {
        break missingId;
      }

      id = R.id.remote_num_3;
      ImageView remoteNum3 = MirrorEventType.findChildViewById(R.id.remote_num_3, rootView);
      if (remoteNum3 == null) {
        break missingId;
      }

      id = R.id.remote_num_4;
      ImageView remoteNum4 = MirrorEventType.findChildViewById(R.id.remote_num_4, rootView);
      if (remoteNum4 == null) {
        break missingId;
      }

      id = R.id.remote_num_5;
      ImageView remoteNum5 = MirrorEventType.findChildViewById(R.id.remote_num_5, rootView);
      if (remoteNum5 == null) {
        break missingId;
      }

      id = R.id.remote_num_6;
      ImageView remoteNum6 = MirrorEventType.findChildViewById(R.id.remote_num_6, rootView);
      if (remoteNum6 == null) {
        break missingId;
      }

      id = R.id.remote_num_7;
      ImageView remoteNum7 = MirrorEventType.findChildViewById(R.id.remote_num_7, rootView);
      if (remoteNum7 == null) {
        break missingId;
      }

      id = R.id.remote_num_8;
      ImageView remoteNum8 = MirrorEventType.findChildViewById(R.id.remote_num_8, rootView);
      if (remoteNum8 == null) {
        break missingId;
      }

      id = R.id.remote_num_9;
      ImageView remoteNum9 = MirrorEventType.findChildViewById(R.id.remote_num_9, rootView);
      if (remoteNum9 == null) {
        break missingId;
      }

      id = R.id.remote_num_content;
      ConstraintLayout remoteNumContent = MirrorEventType.findChildViewById(R.id.remote_num_content, rootView);
      if (remoteNumContent == null) {
        break missingId;
      }

      id = R.id.remote_play_pause;
      ImageView remotePlayPause = MirrorEventType.findChildViewById(R.id.remote_play_pause, rootView);
      if (remotePlayPause == null) {
        break missingId;
      }

      id = R.id.remote_power;
      ImageView remotePower = MirrorEventType.findChildViewById(R.id.remote_power, rootView);
      if (remotePower == null) {
        break missingId;
      }

      id = R.id.remote_prev;
      ImageView remotePrev = MirrorEventType.findChildViewById(R.id.remote_prev, rootView);
      if (remotePrev == null) {
        break missingId;
      }

      id = R.id.remote_red;
      ImageView remoteRed = MirrorEventType.findChildViewById(R.id.remote_red, rootView);
      if (remoteRed == null) {
        break missingId;
      }

      id = R.id.remote_retreat;
      ImageView remoteRetreat = MirrorEventType.findChildViewById(R.id.remote_retreat, rootView);
      if (remoteRetreat == null) {
        break missingId;
      }

      id = R.id.remote_stop;
      ImageView remoteStop = MirrorEventType.findChildViewById(R.id.remote_stop, rootView);
      if (remoteStop == null) {
        break missingId;
      }

      id = R.id.remote_switchover_bg;
      ImageView remoteSwitchoverBg = MirrorEventType.findChildViewById(R.id.remote_switchover_bg, rootView);
      if (remoteSwitchoverBg == null) {
        break missingId;
      }

      id = R.id.remote_switchover_dpad;
      ImageView remoteSwitchoverDpad = MirrorEventType.findChildViewById(R.id.remote_switchover_dpad, rootView);
      if (remoteSwitchoverDpad == null) {
        break missingId;
      }

      id = R.id.remote_switchover_mover;
      ImageView remoteSwitchoverMover = MirrorEventType.findChildViewById(R.id.remote_switchover_mover, rootView);
      if (remoteSwitchoverMover == null) {
        break missingId;
      }

      id = R.id.remote_switchover_number;
      ImageView remoteSwitchoverNumber = MirrorEventType.findChildViewById(R.id.remote_switchover_number, rootView);
      if (remoteSwitchoverNumber == null) {
        break missingId;
      }

      id = R.id.remote_top_content;
      ConstraintLayout remoteTopContent = MirrorEventType.findChildViewById(R.id.remote_top_content, rootView);
      if (remoteTopContent == null) {
        break missingId;
      }

      id = R.id.remote_volume;
      ImageView remoteVolume = MirrorEventType.findChildViewById(R.id.remote_volume, rootView);
      if (remoteVolume == null) {
        break missingId;
      }

      id = R.id.remote_volume_down;
      ImageView remoteVolumeDown = MirrorEventType.findChildViewById(R.id.remote_volume_down, rootView);
      if (remoteVolumeDown == null) {
        break missingId;
      }

      id = R.id.remote_volume_mute;
      ImageView remoteVolumeMute = MirrorEventType.findChildViewById(R.id.remote_volume_mute, rootView);
      if (remoteVolumeMute == null) {
        break missingId;
      }

      id = R.id.remote_volume_text;
      TextView remoteVolumeText = MirrorEventType.findChildViewById(R.id.remote_volume_text, rootView);
      if (remoteVolumeText == null) {
        break missingId;
      }

      id = R.id.remote_volume_up;
      ImageView remoteVolumeUp = MirrorEventType.findChildViewById(R.id.remote_volume_up, rootView);
      if (remoteVolumeUp == null) {
        break missingId;
      }

      id = R.id.remote_yellow;
      ImageView remoteYellow = MirrorEventType.findChildViewById(R.id.remote_yellow, rootView);
      if (remoteYellow == null) {
        break missingId;
      }

      id = R.id.title_view;
      ConstraintLayout titleView = MirrorEventType.findChildViewById(R.id.title_view, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.title_view_bg;
      View titleViewBg = MirrorEventType.findChildViewById(R.id.title_view_bg, rootView);
      if (titleViewBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = MirrorEventType.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_below_title_view;
      View viewBelowTitleView = MirrorEventType.findChildViewById(R.id.view_below_title_view, rootView);
      if (viewBelowTitleView == null) {
        break missingId;
      }

      id = R.id.view_in_center_hor;
      View viewInCenterHor = MirrorEventType.findChildViewById(R.id.view_in_center_hor, rootView);
      if (viewInCenterHor == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every local handed to the constructor is
      // non-null.
      id = R.id.view_of_content_bg;
      ImageView viewOfContentBg = MirrorEventType.findChildViewById(R.id.view_of_content_bg, rootView);
      if (viewOfContentBg == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root is cast again here
      // for the private field, and fragmentRemoteContent carries the same object in its own
      // position.
      return new ActivityIrRemoteBinding((ConstraintLayout) rootView, adContent, bannerAdView,
          bannerWrapper, childOfNested, fragmentRemoteContent, irRemoteContent, ivLeft, ivLoading,
          ivPro, ivRight, loadingData, nativeAction, nativeActionBg, nativeAdView, nativeCard,
          nativeIcon, nativeIconCard, nativeTitle, nativeWrapper, remoteBack, remoteBlue,
          remoteChannel, remoteChannelDown, remoteChannelText, remoteChannelUp, remoteDisplay,
          remoteDot, remoteDpadBg, remoteDpadContent, remoteDpadDown, remoteDpadLeft, remoteDpadOk,
          remoteDpadRight, remoteDpadUp, remoteExit, remoteForward, remoteGreen, remoteGuide,
          remoteHome, remoteInfo, remoteInput, remoteMenu, remoteNum0, remoteNum1, remoteNum2,
          remoteNum3, remoteNum4, remoteNum5, remoteNum6, remoteNum7, remoteNum8, remoteNum9,
          remoteNumContent, remotePlayPause, remotePower, remotePrev, remoteRed, remoteRetreat,
          remoteStop, remoteSwitchoverBg, remoteSwitchoverDpad, remoteSwitchoverMover,
          remoteSwitchoverNumber, remoteTopContent, remoteVolume, remoteVolumeDown, remoteVolumeMute,
          remoteVolumeText, remoteVolumeUp, remoteYellow, titleView, titleViewBg, tvTitle,
          viewBelowTitleView, viewInCenterHor, viewOfContentBg);
    }
    // Reached only through a break, so id is the first view that was not found; getResourceName
    // turns it into the full package:type/entry name, e.g. a failure at remote_power gives a name
    // ending in id/remote_power.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException carrying the prefix plus that name, so
    // callers that catch errors from bind or inflate see this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
