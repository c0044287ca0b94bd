/*
 * Collects typed references to the child views of the fragment_mirror layout, so callers can reach
 * each view through a field instead of looking it up again. The inflate overloads build the view
 * tree from R.layout.fragment_mirror, attach it to a parent if asked, and then pass the root to
 * bind. bind resolves each child ID through MirrorEventType.findChildViewById and either builds an
 * instance or throws with the name of the first ID it could not find. Only bind calls the private
 * constructor, so every instance holds non-null references to all of its views. The root view must
 * be a ConstraintLayout, because bind casts it to one.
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
import com.dalvevan.universal.remote.customView.MiniPlayerView;
import com.dalvevan.universal.remote.customView.TitleView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.TextSource;
import binding.MirrorEventType;

public final class FragmentMirrorBinding implements TextSource {
  /**
   * This is the same object passed to bind, cast to ConstraintLayout. It is reachable only through
   * getRoot, and it is the only field that bind does not look up as a child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most ad views come in pairs with a Landscape twin, such as adIcon and adIconLandscape. bind
   * requires both members of each pair, so any layout resource resolved for fragment_mirror must
   * contain both IDs even if one of them is never shown.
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
  public final LoadingAnimationWrapper loadingWrapper;

  @NonNull
  public final LoadingAnimationWrapper loadingWrapperLandscape;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final MediaView mediaViewLandscape;

  /**
   * The three ConstraintLayout children, mirrorCastPhoto, mirrorCastVideo and mirrorMirror, are
   * each found by their own ID. They sit next to their icon and title views rather than containing
   * them as far as this class is concerned.
   */
  @NonNull
  public final ConstraintLayout mirrorCastPhoto;

  @NonNull
  public final ImageView mirrorCastPhotoIcon;

  @NonNull
  public final TextView mirrorCastPhotoTitle;

  @NonNull
  public final ConstraintLayout mirrorCastVideo;

  @NonNull
  public final ImageView mirrorCastVideoIcon;

  @NonNull
  public final TextView mirrorCastVideoTitle;

  @NonNull
  public final MiniPlayerView mirrorFragmentMiniPlayer;

  @NonNull
  public final ConstraintLayout mirrorMirror;

  @NonNull
  public final ImageView mirrorMirrorIcon;

  @NonNull
  public final TextView nativeAction;

  /**
   * This field is declared as plain View. bind stores whatever view has this ID without a cast, so
   * its class in the layout can change freely. The same holds for nativeActionLandscapeBg,
   * titleViewBg and viewBelowTitleView.
   */
  @NonNull
  public final View nativeActionBg;

  @NonNull
  public final TextView nativeActionLandscape;

  @NonNull
  public final View nativeActionLandscapeBg;

  /**
   * The ad container and the views inside it are separate fields. This class only holds them and
   * does not register the children with the NativeAdView.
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

  private FragmentMirrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adIcon,
      @NonNull ImageView adIconLandscape, @NonNull CardView iconCard,
      @NonNull CardView iconCardLandscape, @NonNull LoadingAnimationWrapper loadingWrapper,
      @NonNull LoadingAnimationWrapper loadingWrapperLandscape, @NonNull MediaView mediaView,
      @NonNull MediaView mediaViewLandscape, @NonNull ConstraintLayout mirrorCastPhoto,
      @NonNull ImageView mirrorCastPhotoIcon, @NonNull TextView mirrorCastPhotoTitle,
      @NonNull ConstraintLayout mirrorCastVideo, @NonNull ImageView mirrorCastVideoIcon,
      @NonNull TextView mirrorCastVideoTitle, @NonNull MiniPlayerView mirrorFragmentMiniPlayer,
      @NonNull ConstraintLayout mirrorMirror, @NonNull ImageView mirrorMirrorIcon,
      @NonNull TextView nativeAction, @NonNull View nativeActionBg,
      @NonNull TextView nativeActionLandscape, @NonNull View nativeActionLandscapeBg,
      @NonNull NativeAdView nativeAdView, @NonNull TextView nativeContent,
      @NonNull TextView nativeTitle, @NonNull TextView nativeTitleLandscape,
      @NonNull TitleView titleView, @NonNull View titleViewBg, @NonNull TextView tvAd,
      @NonNull TextView tvAdLandscape, @NonNull View viewBelowTitleView,
      @NonNull ImageView viewOfContentBg) {
    this.rootView = rootView;
    this.adIcon = adIcon;
    this.adIconLandscape = adIconLandscape;
    this.iconCard = iconCard;
    this.iconCardLandscape = iconCardLandscape;
    this.loadingWrapper = loadingWrapper;
    this.loadingWrapperLandscape = loadingWrapperLandscape;
    this.mediaView = mediaView;
    this.mediaViewLandscape = mediaViewLandscape;
    this.mirrorCastPhoto = mirrorCastPhoto;
    this.mirrorCastPhotoIcon = mirrorCastPhotoIcon;
    this.mirrorCastPhotoTitle = mirrorCastPhotoTitle;
    this.mirrorCastVideo = mirrorCastVideo;
    this.mirrorCastVideoIcon = mirrorCastVideoIcon;
    this.mirrorCastVideoTitle = mirrorCastVideoTitle;
    this.mirrorFragmentMiniPlayer = mirrorFragmentMiniPlayer;
    this.mirrorMirror = mirrorMirror;
    this.mirrorMirrorIcon = mirrorMirrorIcon;
    this.nativeAction = nativeAction;
    this.nativeActionBg = nativeActionBg;
    this.nativeActionLandscape = nativeActionLandscape;
    this.nativeActionLandscapeBg = nativeActionLandscapeBg;
    this.nativeAdView = nativeAdView;
    this.nativeContent = nativeContent;
    this.nativeTitle = nativeTitle;
    this.nativeTitleLandscape = nativeTitleLandscape;
    this.titleView = titleView;
    this.titleViewBg = titleViewBg;
    this.tvAd = tvAd;
    this.tvAdLandscape = tvAdLandscape;
    this.viewBelowTitleView = viewBelowTitleView;
    this.viewOfContentBg = viewOfContentBg;
  }

  /**
   * getRoot returns the stored root, not a new lookup, so repeated calls give the same
   * ConstraintLayout instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes a null parent and false, so the root is inflated without a parent. Its
   * layout_* attributes therefore get no LayoutParams until someone adds it to a container.
   */
  @NonNull
  public static FragmentMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always given to the inflater as false, and attaching is done by hand
    // below. Any non-null parent is still passed so that the inflater can build matching
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_mirror, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, because with attachToParent true and parent null
      // this call is made on null. The view is added before bind runs, so the lookups below happen
      // on a tree that already has a parent.
      parent.addView(root);
    }
    // If bind throws because an ID is missing, a root added above stays attached to the parent.
    // That root still came from this call.
    return bind(root);
  }

  @NonNull
  public static FragmentMirrorBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing ends up in the exception below.
    int id;
    // Every break in this labeled block jumps past the return to the code after the block. At that
    // point id still holds the last ID that was tried, which is the one that came back null.
    missingId: {
      id = R.id.ad_icon;
      // Each cast assumes the layout declares that view class. A view of another type under this
      // ID throws ClassCastException here instead of the missing-view message at the end.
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

      id = R.id.loading_wrapper;
      // The lookups run in a fixed order. If several IDs are missing, only the first one in this
      // sequence is reported, so fixing it can reveal the next one.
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

      id = R.id.mirror_cast_photo;
      ConstraintLayout mirrorCastPhoto = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
      if (mirrorCastPhoto == null) {
        break missingId;
      }

      id = R.id.mirror_cast_photo_icon;
      ImageView mirrorCastPhotoIcon = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (mirrorCastPhotoIcon == null) {
        break missingId;
      }

      id = R.id.mirror_cast_photo_title;
      TextView mirrorCastPhotoTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (mirrorCastPhotoTitle == null) {
        break missingId;
      }

      id = R.id.mirror_cast_video;
      ConstraintLayout mirrorCastVideo = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
      if (mirrorCastVideo == null) {
        break missingId;
      }

      id = R.id.mirror_cast_video_icon;
      ImageView mirrorCastVideoIcon = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (mirrorCastVideoIcon == null) {
        break missingId;
      }

      id = R.id.mirror_cast_video_title;
      TextView mirrorCastVideoTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (mirrorCastVideoTitle == null) {
        break missingId;
      }

      id = R.id.mirror_fragment_mini_player;
      MiniPlayerView mirrorFragmentMiniPlayer = (MiniPlayerView) MirrorEventType.findChildViewById(id, rootView);
      if (mirrorFragmentMiniPlayer == null) {
        break missingId;
      }

      id = R.id.mirror_mirror;
      ConstraintLayout mirrorMirror = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
      if (mirrorMirror == null) {
        break missingId;
      }

      id = R.id.mirror_mirror_icon;
      ImageView mirrorMirrorIcon = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (mirrorMirrorIcon == null) {
        break missingId;
      }

      id = R.id.native_action;
      TextView nativeAction = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeAction == null) {
        break missingId;
      }

      id = R.id.native_action_bg;
      // There is no cast here because the field type is View. Any view carrying native_action_bg
      // passes as long as the lookup returns non-null.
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
      // Ad views are resolved like every other view. A layout without native_ad_view fails to bind
      // completely; there is no partial binding without the ad.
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

      id = R.id.title_view;
      // TitleView is a custom view class. The layout must declare it by that exact class, or the
      // cast fails the same way as the framework types above.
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
      // This is the last lookup. Reaching the return below means all 31 child lookups were
      // non-null.
      ImageView viewOfContentBg = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (viewOfContentBg == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all the lookups succeed. A root of
      // another type therefore throws ClassCastException only when every child was found.
      return new FragmentMirrorBinding((ConstraintLayout) rootView, adIcon, adIconLandscape,
          iconCard, iconCardLandscape, loadingWrapper, loadingWrapperLandscape, mediaView,
          mediaViewLandscape, mirrorCastPhoto, mirrorCastPhotoIcon, mirrorCastPhotoTitle,
          mirrorCastVideo, mirrorCastVideoIcon, mirrorCastVideoTitle, mirrorFragmentMiniPlayer,
          mirrorMirror, mirrorMirrorIcon, nativeAction, nativeActionBg, nativeActionLandscape,
          nativeActionLandscapeBg, nativeAdView, nativeContent, nativeTitle, nativeTitleLandscape,
          titleView, titleViewBg, tvAd, tvAdLandscape, viewBelowTitleView, viewOfContentBg);
    }
    // This turns the numeric ID into its resource name so the message is readable. For example,
    // R.id.ad_icon becomes "com.dalvevan.universal.remote:id/ad_icon".
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting a missing view as NullPointerException keeps the failure at bind time. Otherwise a
    // null field would surface later, when a caller touches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
