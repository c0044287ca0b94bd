/*
 * Binds the layout_large_native layout. It holds a NativeAdView with its MediaView, an icon image
 * and its card, a title, call-to-action text with a background view, the tvAd label and a
 * LoadingAnimationWrapper. inflate turns the layout resource into a tree and passes it to bind.
 * bind looks up the nine children by id in a fixed order, casts each to its declared type, and
 * throws naming the first id it cannot find. All fields are set once in the private constructor.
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.MirrorEventType;
import binding.TextSource;

/**
 * The NativeAdView is found as a child of the ConstraintLayout root, not as the root itself, so
 * getRoot returns the outer layout.
 */
public final class LayoutLargeNativeBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final LoadingAnimationWrapper loadingWrapper;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final TextView nativeAction;

  @NonNull
  public final View nativeActionBg;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView nativeTitle;

  @NonNull
  public final TextView tvAd;

  private LayoutLargeNativeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adIcon,
      @NonNull CardView iconCard, @NonNull LoadingAnimationWrapper loadingWrapper,
      @NonNull MediaView mediaView, @NonNull TextView nativeAction, @NonNull View nativeActionBg,
      @NonNull NativeAdView nativeAdView, @NonNull TextView nativeTitle, @NonNull TextView tvAd) {
    this.rootView = rootView;
    this.adIcon = adIcon;
    this.iconCard = iconCard;
    this.loadingWrapper = loadingWrapper;
    this.mediaView = mediaView;
    this.nativeAction = nativeAction;
    this.nativeActionBg = nativeActionBg;
    this.nativeAdView = nativeAdView;
    this.nativeTitle = nativeTitle;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLargeNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLargeNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_large_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLargeNativeBinding bind(@NonNull View rootView) {
    // Each assignment to id comes before its lookup, so a break leaves id on the missing view. For
    // example, if media_view is absent, the checks for ad_icon, icon_card and loading_wrapper have
    // already passed and the error names media_view.
    int id;
    missingId: {
      id = R.id.ad_icon;
      ImageView adIcon = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.icon_card;
      CardView iconCard = (CardView) MirrorEventType.findChildViewById(id, rootView);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.loading_wrapper;
      // This cast needs the view at loading_wrapper to be a LoadingAnimationWrapper or a subclass;
      // any other type throws ClassCastException.
      LoadingAnimationWrapper loadingWrapper =
          (LoadingAnimationWrapper) MirrorEventType.findChildViewById(id, rootView);
      if (loadingWrapper == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = (MediaView) MirrorEventType.findChildViewById(id, rootView);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.native_action;
      TextView nativeAction = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeAction == null) {
        break missingId;
      }

      id = R.id.native_action_bg;
      // Kept as a plain View, so any view type with this id is accepted and no cast is made.
      View nativeActionBg = MirrorEventType.findChildViewById(id, rootView);
      if (nativeActionBg == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = (NativeAdView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.native_title;
      TextView nativeTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (nativeTitle == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (tvAd == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The root cast throws if the layout's root is
      // not a ConstraintLayout.
      return new LayoutLargeNativeBinding((ConstraintLayout) rootView, adIcon, iconCard,
          loadingWrapper, mediaView, nativeAction, nativeActionBg, nativeAdView, nativeTitle, tvAd);
    }
    // getResourceName gives the full name, e.g. "com.dalvevan.universal.remote:id/tv_ad", and
    // throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
