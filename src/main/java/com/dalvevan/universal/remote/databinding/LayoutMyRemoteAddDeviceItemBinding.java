/*
 * Binds the add-device item layout to three typed child references plus its ConstraintLayout root.
 * inflate creates the tree from its layout resource and passes the root to bind. bind resolves the
 * children in a fixed order and builds the binding only when all of them are found. Otherwise it
 * throws an exception naming the first id that could not be found.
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

public final class LayoutMyRemoteAddDeviceItemBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout myRemoteAddRemoteContent;

  @NonNull
  public final ImageView myRemoteItemIcon;

  @NonNull
  public final TextView myRemoteItemName;

  /**
   * Private; bind calls it only after all three lookups have returned non-null views.
   */
  private LayoutMyRemoteAddDeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout myRemoteAddRemoteContent, @NonNull ImageView myRemoteItemIcon,
      @NonNull TextView myRemoteItemName) {
    this.rootView = rootView;
    this.myRemoteAddRemoteContent = myRemoteAddRemoteContent;
    this.myRemoteItemIcon = myRemoteItemIcon;
    this.myRemoteItemName = myRemoteItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyRemoteAddDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyRemoteAddDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the next step, while a non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.layout_my_remote_add_device_item, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyRemoteAddDeviceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this block means a lookup returned null, and id keeps that lookup's resource
    // id, e.g. R.id.my_remote_item_icon when the content view was found but the icon was not.
    missingId: {
      id = R.id.my_remote_add_remote_content;
      ConstraintLayout myRemoteAddRemoteContent =
          (ConstraintLayout) MirrorEventType.findChildView(id, rootView);
      if (myRemoteAddRemoteContent == null) {
        break missingId;
      }

      id = R.id.my_remote_item_icon;
      ImageView myRemoteItemIcon = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (myRemoteItemIcon == null) {
        break missingId;
      }

      id = R.id.my_remote_item_name;
      TextView myRemoteItemName = (TextView) MirrorEventType.findChildView(id, rootView);
      if (myRemoteItemName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new LayoutMyRemoteAddDeviceItemBinding((ConstraintLayout) rootView,
          myRemoteAddRemoteContent, myRemoteItemIcon, myRemoteItemName);
    }
    // Converts the numeric id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
