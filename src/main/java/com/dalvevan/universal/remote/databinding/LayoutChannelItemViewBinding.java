/*
 * Binds a channel list item: inflate builds the tree from R.layout.layout_channel_item_view and
 * hands the root to bind. bind finds the collect-status ImageView, the name TextView and the
 * ShapeableImageView icon by id and keeps them in final fields. A missing child, or a root that is
 * not a ConstraintLayout, ends in an exception rather than a partial binding.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;
import com.google.android.material.imageview.ShapeableImageView;

import binding.MirrorEventType;
import binding.TextSource;

public final class LayoutChannelItemViewBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelCollectStatus;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final ShapeableImageView ivIcon;

  private LayoutChannelItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView channelCollectStatus, @NonNull TextView channelName,
      @NonNull ShapeableImageView ivIcon) {
    this.rootView = rootView;
    this.channelCollectStatus = channelCollectStatus;
    this.channelName = channelName;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_channel_item_view, parent, false);
    // With attachToParent true, the root is added to parent only after inflation, so parent must
    // then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checked in the order status, name, icon. If only iv_icon is missing, the first two lookups
    // succeed and id still holds R.id.iv_icon when the break leaves the block.
    missingId: {
      id = R.id.channel_collect_status;
      ImageView channelCollectStatus = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (channelCollectStatus == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The cast requires the iv_icon view to be a ShapeableImageView; a plain ImageView with that
      // id throws ClassCastException.
      ShapeableImageView ivIcon = (ShapeableImageView) MirrorEventType.findChildViewById(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      return new LayoutChannelItemViewBinding((ConstraintLayout) rootView, channelCollectStatus,
          channelName, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
