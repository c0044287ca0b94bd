/*
 * Wraps a cast-video list item: inflate builds the view tree from
 * R.layout.layout_cast_video_item_view, and bind finds six required children by id and keeps them,
 * along with the root, in final fields. Both inflate overloads end in bind, so every instance has
 * passed the same missing-view check. A caller may also call bind directly on a view it inflated
 * elsewhere.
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

import binding.MirrorEventType;
import binding.TextSource;

public final class LayoutCastVideoItemViewBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView iconContent;

  @NonNull
  public final ImageView videoCastTag;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final ImageView videoMask;

  @NonNull
  public final TextView videoTitle;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private LayoutCastVideoItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView iconContent, @NonNull ImageView videoCastTag,
      @NonNull TextView videoDuration, @NonNull ImageView videoIcon, @NonNull ImageView videoMask,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.iconContent = iconContent;
    this.videoCastTag = videoCastTag;
    this.videoDuration = videoDuration;
    this.videoIcon = videoIcon;
    this.videoMask = videoMask;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastVideoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastVideoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params from
    // it, while the explicit addView below does the adding. If attachToParent is true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_cast_video_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCastVideoItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, and each break leaves id holding the id just tried. So when
    // video_cast_tag and video_title are both absent, the error names video_cast_tag. A null
    // result from findChildViewById counts as missing.
    missingId: {
      id = R.id.icon_content;
      CardView iconContent = (CardView) MirrorEventType.findChildViewById(id, rootView);
      if (iconContent == null) {
        break missingId;
      }

      id = R.id.video_cast_tag;
      ImageView videoCastTag = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (videoCastTag == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.video_mask;
      ImageView videoMask = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (videoMask == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (videoTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all six
      // children exist.
      return new LayoutCastVideoItemViewBinding((ConstraintLayout) rootView, iconContent,
          videoCastTag, videoDuration, videoIcon, videoMask, videoTitle);
    }
    // Reached only through a break, since the block ends in a return. getResourceName turns the
    // int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
