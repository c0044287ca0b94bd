/*
 * Ties the remote device item layout to four typed child views and its ConstraintLayout root.
 * inflate creates the tree and passes its root to bind, which looks up the content container,
 * icon, more button and name in that order. The binding is built only when every lookup succeeds.
 * The first child that cannot be found ends binding with an exception that names its id.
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

import binding.MirrorEventType;
import binding.TextSource;

public final class LayoutMyRemoteDeviceItemBinding implements TextSource {
  /**
   * Fixed at construction and returned by getRoot; it is the view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout myRemoteItemContent;

  @NonNull
  public final ImageView myRemoteItemIcon;

  @NonNull
  public final ImageView myRemoteItemMore;

  @NonNull
  public final TextView myRemoteItemName;

  /**
   * Private so that instances come only from bind, after all four lookups have succeeded.
   */
  private LayoutMyRemoteDeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout myRemoteItemContent, @NonNull ImageView myRemoteItemIcon,
      @NonNull ImageView myRemoteItemMore, @NonNull TextView myRemoteItemName) {
    this.rootView = rootView;
    this.myRemoteItemContent = myRemoteItemContent;
    this.myRemoteItemIcon = myRemoteItemIcon;
    this.myRemoteItemMore = myRemoteItemMore;
    this.myRemoteItemName = myRemoteItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyRemoteDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyRemoteDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, so attaching happens only in the branch
    // below, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_my_remote_device_item, parent, false);
    // Passing true with a null parent fails here, because addView is called on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyRemoteDeviceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup leaves id set to the view being sought before breaking out; if the
    // content and icon resolve but the more button does not, id is R.id.my_remote_item_more.
    missingId: {
      id = R.id.my_remote_item_content;
      ConstraintLayout myRemoteItemContent =
          (ConstraintLayout) MirrorEventType.findChildView(id, rootView);
      if (myRemoteItemContent == null) {
        break missingId;
      }

      id = R.id.my_remote_item_icon;
      ImageView myRemoteItemIcon = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (myRemoteItemIcon == null) {
        break missingId;
      }

      id = R.id.my_remote_item_more;
      ImageView myRemoteItemMore = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (myRemoteItemMore == null) {
        break missingId;
      }

      id = R.id.my_remote_item_name;
      TextView myRemoteItemName = (TextView) MirrorEventType.findChildView(id, rootView);
      if (myRemoteItemName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the inflated root is not a
      // ConstraintLayout.
      return new LayoutMyRemoteDeviceItemBinding((ConstraintLayout) rootView, myRemoteItemContent,
          myRemoteItemIcon, myRemoteItemMore, myRemoteItemName);
    }
    // Reached only by a break; the resource name makes the message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
