/*
 * Wraps the views of the activity_infrared_remote_test layout in one object so screen code can
 * reach each child through a typed final field instead of looking it up again. Callers either
 * inflate the layout through one of the inflate methods, which hand the new root to bind, or pass
 * an existing root straight to bind. bind looks up thirty-four required children in a fixed order
 * and builds the binding only when all of them are present. Otherwise it throws, naming the first
 * absent ID. Once built, the binding only holds references and never refreshes them.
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
import com.dalvevan.universal.remote.customView.TitleView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.MirrorEventType;
import binding.TextSource;

import remote.common.firebase.admob.BannerAdView;

/**
 * Instances come only from bind, through the private constructor, so every field of a built
 * binding is non-null.
 */
public final class ActivityInfraredRemoteTestBinding implements TextSource {
  /**
   * Kept private and exposed through getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below points at the child with the matching ID under the root. They are
   * final, so a view removed from or replaced in the tree later is still the one the field holds.
   */
  @NonNull
  public final FrameLayout adContent;

  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final LoadingAnimationWrapper bannerWrapper;

  @NonNull
  public final ImageView irDataLoading;

  @NonNull
  public final ImageView irSwitchBg;

  @NonNull
  public final ImageView irSwitchLeft;

  @NonNull
  public final TextView irSwitchNum;

  @NonNull
  public final ImageView irSwitchRight;

  @NonNull
  public final ImageView irTestChannelBg;

  @NonNull
  public final ImageView irTestChannelDown;

  @NonNull
  public final TextView irTestChannelText;

  @NonNull
  public final ImageView irTestChannelUp;

  @NonNull
  public final TextView irTestInfo1;

  @NonNull
  public final TextView irTestInfo2;

  @NonNull
  public final TextView irTestInfo3;

  @NonNull
  public final ImageView irTestPower;

  @NonNull
  public final TextView irTestTitle;

  @NonNull
  public final ImageView irTestVolumeBg;

  @NonNull
  public final ImageView irTestVolumeDown;

  @NonNull
  public final TextView irTestVolumeText;

  @NonNull
  public final ImageView irTestVolumeUp;

  @NonNull
  public final TextView nativeAction;

  @NonNull
  public final View nativeActionBg;

  /**
   * Typed as NativeAdView, so the lookup in bind only succeeds if the view under native_ad_view is
   * of that type.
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

  @NonNull
  public final LoadingAnimationWrapper nativeWrapper;

  @NonNull
  public final NestedScrollView nestedContent;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final View titleViewBg;

  @NonNull
  public final View viewBelowTitleView;

  @NonNull
  public final ImageView viewOfContentBg;

  /**
   * Private, so the only way to get a binding is through bind, which has already checked every
   * argument for null. The parameter order must match the argument order in bind's return
   * statement exactly. Several parameters share a type, for example many ImageView and TextView,
   * so a swap there would still compile but bind the wrong view.
   */
  private ActivityInfraredRemoteTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContent, @NonNull BannerAdView bannerAdView,
      @NonNull LoadingAnimationWrapper bannerWrapper, @NonNull ImageView irDataLoading,
      @NonNull ImageView irSwitchBg, @NonNull ImageView irSwitchLeft, @NonNull TextView irSwitchNum,
      @NonNull ImageView irSwitchRight, @NonNull ImageView irTestChannelBg,
      @NonNull ImageView irTestChannelDown, @NonNull TextView irTestChannelText,
      @NonNull ImageView irTestChannelUp, @NonNull TextView irTestInfo1,
      @NonNull TextView irTestInfo2, @NonNull TextView irTestInfo3, @NonNull ImageView irTestPower,
      @NonNull TextView irTestTitle, @NonNull ImageView irTestVolumeBg,
      @NonNull ImageView irTestVolumeDown, @NonNull TextView irTestVolumeText,
      @NonNull ImageView irTestVolumeUp, @NonNull TextView nativeAction,
      @NonNull View nativeActionBg, @NonNull NativeAdView nativeAdView,
      @NonNull CardView nativeCard, @NonNull ImageView nativeIcon,
      @NonNull CardView nativeIconCard, @NonNull TextView nativeTitle,
      @NonNull LoadingAnimationWrapper nativeWrapper, @NonNull NestedScrollView nestedContent,
      @NonNull TitleView titleView, @NonNull View titleViewBg, @NonNull View viewBelowTitleView,
      @NonNull ImageView viewOfContentBg) {
    // Plain field stores with no checks. Non-null is guaranteed by bind, not here.
    this.rootView = rootView;
    this.adContent = adContent;
    this.bannerAdView = bannerAdView;
    this.bannerWrapper = bannerWrapper;
    this.irDataLoading = irDataLoading;
    this.irSwitchBg = irSwitchBg;
    this.irSwitchLeft = irSwitchLeft;
    this.irSwitchNum = irSwitchNum;
    this.irSwitchRight = irSwitchRight;
    this.irTestChannelBg = irTestChannelBg;
    this.irTestChannelDown = irTestChannelDown;
    this.irTestChannelText = irTestChannelText;
    this.irTestChannelUp = irTestChannelUp;
    this.irTestInfo1 = irTestInfo1;
    this.irTestInfo2 = irTestInfo2;
    this.irTestInfo3 = irTestInfo3;
    this.irTestPower = irTestPower;
    this.irTestTitle = irTestTitle;
    this.irTestVolumeBg = irTestVolumeBg;
    this.irTestVolumeDown = irTestVolumeDown;
    this.irTestVolumeText = irTestVolumeText;
    this.irTestVolumeUp = irTestVolumeUp;
    this.nativeAction = nativeAction;
    this.nativeActionBg = nativeActionBg;
    this.nativeAdView = nativeAdView;
    this.nativeCard = nativeCard;
    this.nativeIcon = nativeIcon;
    this.nativeIconCard = nativeIconCard;
    this.nativeTitle = nativeTitle;
    this.nativeWrapper = nativeWrapper;
    this.nestedContent = nestedContent;
    this.titleView = titleView;
    this.titleViewBg = titleViewBg;
    this.viewBelowTitleView = viewBelowTitleView;
    this.viewOfContentBg = viewOfContentBg;
  }

  /**
   * Satisfies the TextSource interface, hence the override. Callers pass this root to the
   * activity's setContentView or to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. The root gets no layout params from a
   * parent, so the caller is expected to place it, for example as the activity content.
   */
  @NonNull
  public static ActivityInfraredRemoteTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent while attachToParent is false lets the inflater build layout params suited to
   * that parent without adding the view to it. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityInfraredRemoteTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent. That root is what bind and the ConstraintLayout cast require.
    View root = inflater.inflate(R.layout.activity_infrared_remote_test, parent, false);
    // Attaching is done by hand after inflation, which keeps the returned root the same in both
    // cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only once the root may already sit
    // in the parent.
    return bind(root);
  }

  /**
   * Also usable on a root that was inflated elsewhere. The root must be a ConstraintLayout, or the
   * cast in the return statement throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityInfraredRemoteTestBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // The labelled block acts as a single exit for every failed lookup. A break jumps past the
    // return statement to the throw, with id still holding the ID that failed.
    missingId: {
      // id is reassigned before each lookup so the error path always knows which ID was being
      // searched. Example: if ad_content is present but banner_ad_view is not, id equals
      // R.id.banner_ad_view at the break.
      id = R.id.ad_content;
      // Each child is found through MirrorEventType.findView under rootView. A null result is
      // treated as absent.
      FrameLayout adContent = MirrorEventType.findView(id, rootView);
      // Every lookup has its own check, so the failure is reported for the earliest absent ID in
      // this sequence, not for all of them.
      if (adContent == null) {
        break missingId;
      }

      id = R.id.banner_ad_view;
      BannerAdView bannerAdView = MirrorEventType.findView(id, rootView);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.banner_wrapper;
      LoadingAnimationWrapper bannerWrapper = MirrorEventType.findView(id, rootView);
      if (bannerWrapper == null) {
        break missingId;
      }

      id = R.id.ir_data_loading;
      ImageView irDataLoading = MirrorEventType.findView(id, rootView);
      if (irDataLoading == null) {
        break missingId;
      }

      id = R.id.ir_switch_bg;
      ImageView irSwitchBg = MirrorEventType.findView(id, rootView);
      if (irSwitchBg == null) {
        break missingId;
      }

      id = R.id.ir_switch_left;
      ImageView irSwitchLeft = MirrorEventType.findView(id, rootView);
      if (irSwitchLeft == null) {
        break missingId;
      }

      id = R.id.ir_switch_num;
      TextView irSwitchNum = MirrorEventType.findView(id, rootView);
      if (irSwitchNum == null) {
        break missingId;
      }

      id = R.id.ir_switch_right;
      ImageView irSwitchRight = MirrorEventType.findView(id, rootView);
      if (irSwitchRight == null) {
        break missingId;
      }

      id = R.id.ir_test_channel_bg;
      ImageView irTestChannelBg = MirrorEventType.findView(id, rootView);
      if (irTestChannelBg == null) {
        break missingId;
      }

      id = R.id.ir_test_channel_down;
      ImageView irTestChannelDown = MirrorEventType.findView(id, rootView);
      if (irTestChannelDown == null) {
        break missingId;
      }

      id = R.id.ir_test_channel_text;
      TextView irTestChannelText = MirrorEventType.findView(id, rootView);
      if (irTestChannelText == null) {
        break missingId;
      }

      id = R.id.ir_test_channel_up;
      ImageView irTestChannelUp = MirrorEventType.findView(id, rootView);
      if (irTestChannelUp == null) {
        break missingId;
      }

      id = R.id.ir_test_info_1;
      TextView irTestInfo1 = MirrorEventType.findView(id, rootView);
      if (irTestInfo1 == null) {
        break missingId;
      }

      id = R.id.ir_test_info_2;
      TextView irTestInfo2 = MirrorEventType.findView(id, rootView);
      if (irTestInfo2 == null) {
        break missingId;
      }

      id = R.id.ir_test_info_3;
      TextView irTestInfo3 = MirrorEventType.findView(id, rootView);
      if (irTestInfo3 == null) {
        break missingId;
      }

      id = R.id.ir_test_power;
      ImageView irTestPower = MirrorEventType.findView(id, rootView);
      if (irTestPower == null) {
        break missingId;
      }

      id = R.id.ir_test_title;
      TextView irTestTitle = MirrorEventType.findView(id, rootView);
      if (irTestTitle == null) {
        break missingId;
      }

      id = R.id.ir_test_volume_bg;
      ImageView irTestVolumeBg = MirrorEventType.findView(id, rootView);
      if (irTestVolumeBg == null) {
        break missingId;
      }

      id = R.id.ir_test_volume_down;
      ImageView irTestVolumeDown = MirrorEventType.findView(id, rootView);
      if (irTestVolumeDown == null) {
        break missingId;
      }

      id = R.id.ir_test_volume_text;
      TextView irTestVolumeText = MirrorEventType.findView(id, rootView);
      if (irTestVolumeText == null) {
        break missingId;
      }

      id = R.id.ir_test_volume_up;
      ImageView irTestVolumeUp = MirrorEventType.findView(id, rootView);
      if (irTestVolumeUp == null) {
        break missingId;
      }

      // The ad-related children from here on are required just like the remote controls. A layout
      // variant without them cannot be bound.
      id = R.id.native_action;
      TextView nativeAction = MirrorEventType.findView(id, rootView);
      if (nativeAction == null) {
        break missingId;
      }

      id = R.id.native_action_bg;
      View nativeActionBg = MirrorEventType.findView(id, rootView);
      if (nativeActionBg == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = MirrorEventType.findView(id, rootView);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.native_card;
      CardView nativeCard = MirrorEventType.findView(id, rootView);
      if (nativeCard == null) {
        break missingId;
      }

      id = R.id.native_icon;
      ImageView nativeIcon = MirrorEventType.findView(id, rootView);
      if (nativeIcon == null) {
        break missingId;
      }

      id = R.id.native_icon_card;
      CardView nativeIconCard = MirrorEventType.findView(id, rootView);
      if (nativeIconCard == null) {
        break missingId;
      }

      id = R.id.native_title;
      TextView nativeTitle = MirrorEventType.findView(id, rootView);
      if (nativeTitle == null) {
        break missingId;
      }

      id = R.id.native_wrapper;
      LoadingAnimationWrapper nativeWrapper = MirrorEventType.findView(id, rootView);
      if (nativeWrapper == null) {
        break missingId;
      }

      id = R.id.nested_content;
      NestedScrollView nestedContent = MirrorEventType.findView(id, rootView);
      if (nestedContent == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = MirrorEventType.findView(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.title_view_bg;
      View titleViewBg = MirrorEventType.findView(id, rootView);
      if (titleViewBg == null) {
        break missingId;
      }

      id = R.id.view_below_title_view;
      View viewBelowTitleView = MirrorEventType.findView(id, rootView);
      if (viewBelowTitleView == null) {
        break missingId;
      }

      // Last required lookup. Only after it passes are all thirty-four locals known to be
      // non-null.
      id = R.id.view_of_content_bg;
      ImageView viewOfContentBg = MirrorEventType.findView(id, rootView);
      if (viewOfContentBg == null) {
        break missingId;
      }

      // Reached only when no break fired. The arguments must follow the constructor's parameter
      // order one for one.
      return new ActivityInfraredRemoteTestBinding((ConstraintLayout) rootView, adContent,
          bannerAdView, bannerWrapper, irDataLoading, irSwitchBg, irSwitchLeft, irSwitchNum,
          irSwitchRight, irTestChannelBg, irTestChannelDown, irTestChannelText, irTestChannelUp,
          irTestInfo1, irTestInfo2, irTestInfo3, irTestPower, irTestTitle, irTestVolumeBg,
          irTestVolumeDown, irTestVolumeText, irTestVolumeUp, nativeAction, nativeActionBg,
          nativeAdView, nativeCard, nativeIcon, nativeIconCard, nativeTitle, nativeWrapper,
          nestedContent, titleView, titleViewBg, viewBelowTitleView, viewOfContentBg);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // "package:type/entry" name so the message is readable. Example: a missing native_title gives
    // a name ending in "id/native_title".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so a mismatch between this class
    // and the layout file fails at bind time instead of at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
