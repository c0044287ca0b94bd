/*
 * Binds the layout_dialog_rate_us layout to typed view references. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up each required child by id
 * and either builds an instance holding all of them or throws, naming the first id it could not
 * find. Callers can also call bind directly on a tree inflated elsewhere; after that, getRoot and
 * the public final fields give the views without further lookups.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;

import binding.MirrorEventType;
import binding.TextSource;

/**
 * Instances exist only through bind, so each one holds non-null, already-cast views, and the class
 * keeps no other state.
 */
public final class LayoutDialogRateUsBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final LinearLayout llStars;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvMaybeLater;

  @NonNull
  public final TextView tvTitle;

  private LayoutDialogRateUsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3,
      @NonNull ImageView ivStar4, @NonNull ImageView ivStar5, @NonNull LinearLayout llStars,
      @NonNull TextView tvAction, @NonNull TextView tvMaybeLater, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.llStars = llStars;
    this.tvAction = tvAction;
    this.tvMaybeLater = tvMaybeLater;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_width and layout_height are not resolved against
    // any container, so the caller supplies layout params when adding the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only supplies layout params. Attaching
    // happens by hand below so that bind receives the layout's own root rather than the parent. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogRateUsBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a lookup breaks out of the block it names the
    // missing view. Lookups run in field order, so only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // Each cast throws ClassCastException if the view with this id has another type, while a
      // null result jumps past the constructor call.
      ImageView ivIcon = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_star_1;
      ImageView ivStar1 = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      ImageView ivStar2 = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      ImageView ivStar3 = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_star_4;
      ImageView ivStar4 = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.iv_star_5;
      ImageView ivStar5 = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.ll_stars;
      LinearLayout llStars = (LinearLayout) MirrorEventType.findChildViewById(id, rootView);
      if (llStars == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_maybe_later;
      TextView tvMaybeLater = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (tvMaybeLater == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten children were found. The root cast fails with ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new LayoutDialogRateUsBinding((ConstraintLayout) rootView, ivIcon, ivStar1, ivStar2,
          ivStar3, ivStar4, ivStar5, llStars, tvAction, tvMaybeLater, tvTitle);
    }
    // getResourceName returns the package:type/entry form, e.g.
    // "com.dalvevan.universal.remote:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception, instead of returning null, keeps every field of a returned
    // binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
