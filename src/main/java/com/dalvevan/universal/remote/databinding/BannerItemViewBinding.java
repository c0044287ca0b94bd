/*
 * Creates and checks the view binding for the banner_item_view layout, which holds a banner ad
 * view, its loading wrapper and a hint text. Either inflate overload inflates the layout and calls
 * bind. bind finds the three children in a fixed order and throws NullPointerException naming the
 * first missing ID. Only the private constructor builds an instance, so every public field is
 * non-null once a binding exists.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper;

import binding.TextSource;
import binding.MirrorEventType;

import remote.common.firebase.admob.BannerAdView;

public final class BannerItemViewBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * BannerAdView comes from the remote.common.firebase.admob package, and the layout must declare
   * that class for the cast in bind to succeed.
   */
  @NonNull
  public final BannerAdView bannerAdView;

  /**
   * LoadingAnimationWrapper is a custom view of this app, looked up and cast in bind like the
   * other children.
   */
  @NonNull
  public final LoadingAnimationWrapper bannerWrapper;

  @NonNull
  public final TextView hintView;

  private BannerItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAdView bannerAdView, @NonNull LoadingAnimationWrapper bannerWrapper,
      @NonNull TextView hintView) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.bannerWrapper = bannerWrapper;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.banner_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and id is stored before each one, so a failure reports the
      // first missing view; if banner_wrapper is absent, for example, the message names
      // banner_wrapper even when hint_view is absent too.
      id = R.id.banner_ad_view;
      BannerAdView bannerAdView = (BannerAdView) MirrorEventType.findChildView(id, rootView);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.banner_wrapper;
      LoadingAnimationWrapper bannerWrapper = (LoadingAnimationWrapper) MirrorEventType.findChildView(id, rootView);
      if (bannerWrapper == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = (TextView) MirrorEventType.findChildView(id, rootView);
      if (hintView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all three children are found.
      return new BannerItemViewBinding((ConstraintLayout) rootView, bannerAdView, bannerWrapper,
          hintView);
    }
    // Converts the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
