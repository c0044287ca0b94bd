/*
 * Binds the activity_ir_prepare layout to an object holding the root ConstraintLayout and final
 * references to 21 named child views, including a BannerAdView, a NativeAdView and two
 * LoadingAnimationWrapper views. inflate turns the layout resource into a view tree and hands its
 * root to bind, and bind can also be called on an existing tree. bind looks up the children in a
 * fixed order and constructs the binding only after every lookup has succeeded, so no field of a
 * returned instance is null. Otherwise it throws a NullPointerException naming the first absent
 * ID.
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

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.universal.remote.customView.TitleView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.TextSource;
import binding.MirrorEventType;

import remote.common.firebase.admob.BannerAdView;

/**
 * Each view field is public and final and is assigned once in the private constructor; callers
 * read views directly and get the root through getRoot.
 */
public final class ActivityIrPrepareBinding implements TextSource {

  /**
   * Holds the view passed to bind, cast to ConstraintLayout, so the layout's top element must be
   * one or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContent;

  /**
   * The ad views are found by ID like any other child; this class only holds references to them
   * and loads nothing into them.
   */
  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final LoadingAnimationWrapper bannerWrapper;

  @NonNull
  public final TextView btnReady;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final TextView info1;

  @NonNull
  public final TextView info2;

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
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final View titleViewBg;

  @NonNull
  public final View viewBelowTitleView;

  @NonNull
  public final ImageView viewOfContentBg;

  /**
   * Private so that only bind creates instances, after it has already rejected any null child; no
   * checks are repeated here.
   */
  private ActivityIrPrepareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContent, @NonNull BannerAdView bannerAdView,
      @NonNull LoadingAnimationWrapper bannerWrapper, @NonNull TextView btnReady,
      @NonNull ImageView icon1, @NonNull TextView info1, @NonNull TextView info2,
      @NonNull TextView nativeAction, @NonNull View nativeActionBg,
      @NonNull NativeAdView nativeAdView, @NonNull CardView nativeCard,
      @NonNull ImageView nativeIcon, @NonNull CardView nativeIconCard,
      @NonNull TextView nativeTitle, @NonNull LoadingAnimationWrapper nativeWrapper,
      @NonNull TextView num1, @NonNull TextView num2, @NonNull TitleView titleView,
      @NonNull View titleViewBg, @NonNull View viewBelowTitleView,
      @NonNull ImageView viewOfContentBg) {
    this.rootView = rootView;
    this.adContent = adContent;
    this.bannerAdView = bannerAdView;
    this.bannerWrapper = bannerWrapper;
    this.btnReady = btnReady;
    this.icon1 = icon1;
    this.info1 = info1;
    this.info2 = info2;
    this.nativeAction = nativeAction;
    this.nativeActionBg = nativeActionBg;
    this.nativeAdView = nativeAdView;
    this.nativeCard = nativeCard;
    this.nativeIcon = nativeIcon;
    this.nativeIconCard = nativeIconCard;
    this.nativeTitle = nativeTitle;
    this.nativeWrapper = nativeWrapper;
    this.num1 = num1;
    this.num2 = num2;
    this.titleView = titleView;
    this.titleViewBg = titleViewBg;
    this.viewBelowTitleView = viewBelowTitleView;
    this.viewOfContentBg = viewOfContentBg;
  }

  /**
   * Implements the TextSource method and returns the same root on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static ActivityIrPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed as false so that inflate returns the layout root, not the
   * parent, while a non-null parent still shapes the root's layout params. attachToParent true
   * requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityIrPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ir_prepare, parent, false);
    if (attachToParent) {
      // Added before bind runs, so a missing child leaves root attached to parent even though bind
      // then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are resolved in declaration order, with id set before each lookup, and a null result
   * breaks out of the labelled block. For example, if ad_content and banner_ad_view resolve but
   * banner_wrapper does not, bind stops at the third lookup and reports banner_wrapper without
   * checking the rest.
   */
  @NonNull
  public static ActivityIrPrepareBinding bind(@NonNull View rootView) {
    // Kept outside the block so that the failure path after a break can read the last ID tried.
    int id;
    // The block ends either in the return or in a break, so falling out of it means exactly one
    // lookup returned null.
    missingId: {
      id = R.id.ad_content;
      // A non-null view of the wrong class throws ClassCastException here before the null check
      // runs; a null result casts without error.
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

      id = R.id.btn_ready;
      TextView btnReady = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (btnReady == null) {
        break missingId;
      }

      id = R.id.icon_1;
      ImageView icon1 = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.info_1;
      TextView info1 = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.info_2;
      TextView info2 = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.native_action;
      TextView nativeAction = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeAction == null) {
        break missingId;
      }

      id = R.id.native_action_bg;
      // No cast is applied to plain View lookups, so a view of any class with this ID is accepted.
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

      id = R.id.num_1;
      TextView num1 = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num_2;
      TextView num2 = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (num2 == null) {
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

      // Reached only after all 21 lookups returned non-null; the root cast still throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityIrPrepareBinding((ConstraintLayout) rootView, adContent, bannerAdView,
          bannerWrapper, btnReady, icon1, info1, info2, nativeAction, nativeActionBg, nativeAdView,
          nativeCard, nativeIcon, nativeIconCard, nativeTitle, nativeWrapper, num1, num2, titleView,
          titleViewBg, viewBelowTitleView, viewOfContentBg);
    }
    // Example: if num_2 is the first absent view, the message ends with
    // "com.dalvevan.universal.remote:id/num_2".
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the fixed prefix plus the full resource name; the exception is
    // unchecked, so the caller of inflate or bind sees it directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
