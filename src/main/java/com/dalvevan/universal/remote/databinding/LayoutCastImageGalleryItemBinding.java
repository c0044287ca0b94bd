/*
 * Binds the layout_cast_image_gallery_item layout, exposing two image views, ivBorder and ivPic,
 * under a ConstraintLayout root. inflate builds the tree and hands the root to bind. bind looks up
 * iv_border and then iv_pic, and throws a NullPointerException naming the first missing id.
 * Otherwise it returns an instance whose getRoot gives back that root.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;

import binding.TextSource;
import binding.MirrorEventType;

public final class LayoutCastImageGalleryItemBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final ImageView ivPic;

  private LayoutCastImageGalleryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBorder, @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.ivBorder = ivBorder;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastImageGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastImageGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the item root itself; with a parent given, the
    // root still gets that parent's layout params, and addView attaches it only on request.
    View root = inflater.inflate(R.layout.layout_cast_image_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCastImageGalleryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // If iv_border is missing, id still holds R.id.iv_border when the break exits, so the
    // exception names iv_border and iv_pic is never looked up.
    missingId: {
      id = R.id.iv_border;
      ImageView ivBorder = MirrorEventType.findChildViewById(R.id.iv_border, rootView);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = MirrorEventType.findChildViewById(R.id.iv_pic, rootView);
      if (ivPic == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; a root of any other type than ConstraintLayout
      // fails this cast.
      return new LayoutCastImageGalleryItemBinding((ConstraintLayout) rootView, ivBorder, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
