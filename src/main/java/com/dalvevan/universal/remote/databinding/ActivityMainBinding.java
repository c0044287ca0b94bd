/*
 * Holds typed references to the views of the activity_main layout, so callers reach them as fields
 * instead of repeating id lookups. A caller either inflates the layout through one of the inflate
 * overloads, which hand the new tree to bind, or passes an existing tree straight to bind. bind
 * looks up each required child by id in a fixed order and casts it to its expected type. The
 * instance is built only once every child is found, and the first absent id aborts with an
 * exception naming it. The fields are final, so one instance stays tied to one view tree.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.CustomTabLayout;
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.MirrorEventType;
import binding.TextSource;

public final class ActivityMainBinding implements TextSource {
  /**
   * The top view of the bound tree. It is the same object exposed as mainContent, because bind
   * passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout mainContent;

  /**
   * The ad views come in pairs, one plain and one with a Landscape suffix. bind requires both
   * members of every pair, so the layout must hold the portrait and the landscape variants at the
   * same time.
   */
  @NonNull
  public final CardView mainCvIconContainer;

  @NonNull
  public final CardView mainCvIconContainerLandscape;

  @NonNull
  public final ImageView mainIvAdIcon;

  @NonNull
  public final ImageView mainIvAdIconLandscape;

  @NonNull
  public final NativeAdView mainNativeAd;

  @NonNull
  public final NativeAdView mainNativeAdLandscape;

  @NonNull
  public final ConstraintLayout mainNativeAdView;

  @NonNull
  public final CardView mainNativeCard;

  @NonNull
  public final MediaView mainNativeMediaView;

  @NonNull
  public final MediaView mainNativeMediaViewLandscape;

  @NonNull
  public final LoadingAnimationWrapper mainNativeWrapper;

  @NonNull
  public final LoadingAnimationWrapper mainNativeWrapperLandscape;

  @NonNull
  public final TextView mainTvAdAction;

  @NonNull
  public final TextView mainTvAdActionLandscape;

  @NonNull
  public final TextView mainTvAdContent;

  @NonNull
  public final TextView mainTvAdContentLandscape;

  @NonNull
  public final TextView mainTvAdLandscape;

  @NonNull
  public final TextView mainTvAdTitle;

  @NonNull
  public final TextView mainTvAdTitleLandscape;

  @NonNull
  public final CustomTabLayout tabBottom;

  @NonNull
  public final TextView tvAdExit;

  @NonNull
  public final ViewPager2 vpFragments;

  /**
   * Private so that instances come only from bind, which has already found and cast every
   * argument. The constructor just stores them.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout mainContent, @NonNull CardView mainCvIconContainer,
      @NonNull CardView mainCvIconContainerLandscape, @NonNull ImageView mainIvAdIcon,
      @NonNull ImageView mainIvAdIconLandscape, @NonNull NativeAdView mainNativeAd,
      @NonNull NativeAdView mainNativeAdLandscape, @NonNull ConstraintLayout mainNativeAdView,
      @NonNull CardView mainNativeCard, @NonNull MediaView mainNativeMediaView,
      @NonNull MediaView mainNativeMediaViewLandscape, @NonNull LoadingAnimationWrapper mainNativeWrapper,
      @NonNull LoadingAnimationWrapper mainNativeWrapperLandscape, @NonNull TextView mainTvAdAction,
      @NonNull TextView mainTvAdActionLandscape, @NonNull TextView mainTvAdContent,
      @NonNull TextView mainTvAdContentLandscape, @NonNull TextView mainTvAdLandscape,
      @NonNull TextView mainTvAdTitle, @NonNull TextView mainTvAdTitleLandscape,
      @NonNull CustomTabLayout tabBottom, @NonNull TextView tvAdExit,
      @NonNull ViewPager2 vpFragments) {
    this.rootView = rootView;
    this.divider = divider;
    this.mainContent = mainContent;
    this.mainCvIconContainer = mainCvIconContainer;
    this.mainCvIconContainerLandscape = mainCvIconContainerLandscape;
    this.mainIvAdIcon = mainIvAdIcon;
    this.mainIvAdIconLandscape = mainIvAdIconLandscape;
    this.mainNativeAd = mainNativeAd;
    this.mainNativeAdLandscape = mainNativeAdLandscape;
    this.mainNativeAdView = mainNativeAdView;
    this.mainNativeCard = mainNativeCard;
    this.mainNativeMediaView = mainNativeMediaView;
    this.mainNativeMediaViewLandscape = mainNativeMediaViewLandscape;
    this.mainNativeWrapper = mainNativeWrapper;
    this.mainNativeWrapperLandscape = mainNativeWrapperLandscape;
    this.mainTvAdAction = mainTvAdAction;
    this.mainTvAdActionLandscape = mainTvAdActionLandscape;
    this.mainTvAdContent = mainTvAdContent;
    this.mainTvAdContentLandscape = mainTvAdContentLandscape;
    this.mainTvAdLandscape = mainTvAdLandscape;
    this.mainTvAdTitle = mainTvAdTitle;
    this.mainTvAdTitleLandscape = mainTvAdTitleLandscape;
    this.tabBottom = tabBottom;
    this.tvAdExit = tvAdExit;
    this.vpFragments = vpFragments;
  }

  /**
   * Implements the TextSource method by returning the root stored by the constructor, which is the
   * view bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets the inflater build layout params from parent
    // without attaching the view. Attaching is then done by hand below. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each failed lookup breaks out of this block, which skips the constructor call and lands on
    // the exception code after it. A pass with every lookup succeeding reaches the return instead.
    missingId: {
      id = R.id.divider;
      View divider = MirrorEventType.findChildViewById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      // The root itself serves as mainContent, so no lookup is done. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException rather than the NullPointerException
      // at the end.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.main_cv_icon_container;
      // Each cast assumes the layout declares the id on a view of the matching type. A mismatch
      // surfaces as ClassCastException, and only a null result counts as a missing view.
      CardView mainCvIconContainer = (CardView) MirrorEventType.findChildViewById(id, rootView);
      if (mainCvIconContainer == null) {
        break missingId;
      }

      id = R.id.main_cv_icon_container_landscape;
      CardView mainCvIconContainerLandscape = (CardView) MirrorEventType.findChildViewById(id, rootView);
      if (mainCvIconContainerLandscape == null) {
        break missingId;
      }

      id = R.id.main_iv_ad_icon;
      ImageView mainIvAdIcon = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (mainIvAdIcon == null) {
        break missingId;
      }

      id = R.id.main_iv_ad_icon_landscape;
      ImageView mainIvAdIconLandscape = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (mainIvAdIconLandscape == null) {
        break missingId;
      }

      id = R.id.main_native_ad;
      NativeAdView mainNativeAd = (NativeAdView) MirrorEventType.findChildViewById(id, rootView);
      if (mainNativeAd == null) {
        break missingId;
      }

      id = R.id.main_native_ad_landscape;
      NativeAdView mainNativeAdLandscape = (NativeAdView) MirrorEventType.findChildViewById(id, rootView);
      if (mainNativeAdLandscape == null) {
        break missingId;
      }

      id = R.id.main_native_ad_view;
      ConstraintLayout mainNativeAdView = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
      if (mainNativeAdView == null) {
        break missingId;
      }

      id = R.id.main_native_card;
      CardView mainNativeCard = (CardView) MirrorEventType.findChildViewById(id, rootView);
      if (mainNativeCard == null) {
        break missingId;
      }

      id = R.id.main_native_media_view;
      MediaView mainNativeMediaView = (MediaView) MirrorEventType.findChildViewById(id, rootView);
      if (mainNativeMediaView == null) {
        break missingId;
      }

      id = R.id.main_native_media_view_landscape;
      MediaView mainNativeMediaViewLandscape = (MediaView) MirrorEventType.findChildViewById(id, rootView);
      if (mainNativeMediaViewLandscape == null) {
        break missingId;
      }

      id = R.id.main_native_wrapper;
      LoadingAnimationWrapper mainNativeWrapper = (LoadingAnimationWrapper) MirrorEventType.findChildViewById(id, rootView);
      if (mainNativeWrapper == null) {
        break missingId;
      }

      id = R.id.main_native_wrapper_landscape;
      LoadingAnimationWrapper mainNativeWrapperLandscape = (LoadingAnimationWrapper) MirrorEventType.findChildViewById(id, rootView);
      if (mainNativeWrapperLandscape == null) {
        break missingId;
      }

      id = R.id.main_tv_ad_action;
      TextView mainTvAdAction = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (mainTvAdAction == null) {
        break missingId;
      }

      id = R.id.main_tv_ad_action_landscape;
      TextView mainTvAdActionLandscape = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (mainTvAdActionLandscape == null) {
        break missingId;
      }

      id = R.id.main_tv_ad_content;
      TextView mainTvAdContent = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (mainTvAdContent == null) {
        break missingId;
      }

      id = R.id.main_tv_ad_content_landscape;
      TextView mainTvAdContentLandscape = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (mainTvAdContentLandscape == null) {
        break missingId;
      }

      id = R.id.main_tv_ad_landscape;
      TextView mainTvAdLandscape = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (mainTvAdLandscape == null) {
        break missingId;
      }

      id = R.id.main_tv_ad_title;
      TextView mainTvAdTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (mainTvAdTitle == null) {
        break missingId;
      }

      id = R.id.main_tv_ad_title_landscape;
      TextView mainTvAdTitleLandscape = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (mainTvAdTitleLandscape == null) {
        break missingId;
      }

      id = R.id.tab_bottom;
      CustomTabLayout tabBottom = (CustomTabLayout) MirrorEventType.findChildViewById(id, rootView);
      if (tabBottom == null) {
        break missingId;
      }

      id = R.id.tv_ad_exit;
      TextView tvAdExit = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (tvAdExit == null) {
        break missingId;
      }

      id = R.id.vp_fragments;
      ViewPager2 vpFragments = (ViewPager2) MirrorEventType.findChildViewById(id, rootView);
      if (vpFragments == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null, so every @NonNull field holds a real
      // view. The root is passed both as rootView and as mainContent.
      return new ActivityMainBinding((ConstraintLayout) rootView, divider, mainContent,
          mainCvIconContainer, mainCvIconContainerLandscape, mainIvAdIcon, mainIvAdIconLandscape,
          mainNativeAd, mainNativeAdLandscape, mainNativeAdView, mainNativeCard, mainNativeMediaView,
          mainNativeMediaViewLandscape, mainNativeWrapper, mainNativeWrapperLandscape,
          mainTvAdAction, mainTvAdActionLandscape, mainTvAdContent, mainTvAdContentLandscape,
          mainTvAdLandscape, mainTvAdTitle, mainTvAdTitleLandscape, tabBottom, tvAdExit, vpFragments);
    }
    // getResourceName turns the failed int id into its full resource name. For example, if
    // main_native_ad were absent, id would still equal R.id.main_native_ad, and the message would
    // end with the app package followed by ":id/main_native_ad".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
