/*
 * Binds a connectable-device list row built from R.layout.layout_connect_device_item_view. The
 * inflate overloads only create the view tree and optionally attach it. bind then looks up five
 * children in turn and stores them with the root: the status ConstraintLayout, brand icon,
 * cached-status text, connect-status icon and device name. Callers read these public final fields
 * directly, and getRoot gives the outer ConstraintLayout.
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

public final class LayoutConnectDeviceItemViewBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate field from rootView; bind requires the view with id content_status to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentStatus;

  @NonNull
  public final ImageView deviceBrand;

  @NonNull
  public final TextView deviceCachedStatus;

  @NonNull
  public final ImageView deviceConnectStatus;

  @NonNull
  public final TextView deviceName;

  private LayoutConnectDeviceItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentStatus, @NonNull ImageView deviceBrand,
      @NonNull TextView deviceCachedStatus, @NonNull ImageView deviceConnectStatus,
      @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.contentStatus = contentStatus;
    this.deviceBrand = deviceBrand;
    this.deviceCachedStatus = deviceCachedStatus;
    this.deviceConnectStatus = deviceConnectStatus;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectDeviceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectDeviceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_connect_device_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectDeviceItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks with id set to the view just tried. With all five absent, the
    // message names content_status, the first one checked.
    missingId: {
      id = R.id.content_status;
      ConstraintLayout contentStatus = (ConstraintLayout) MirrorEventType.findChildViewById(id, rootView);
      if (contentStatus == null) {
        break missingId;
      }

      id = R.id.device_brand;
      ImageView deviceBrand = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (deviceBrand == null) {
        break missingId;
      }

      id = R.id.device_cached_status;
      TextView deviceCachedStatus = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (deviceCachedStatus == null) {
        break missingId;
      }

      id = R.id.device_connect_status;
      ImageView deviceConnectStatus = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (deviceConnectStatus == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (deviceName == null) {
        break missingId;
      }

      // Only reached when all five lookups returned non-null; the root cast still requires a
      // ConstraintLayout.
      return new LayoutConnectDeviceItemViewBinding((ConstraintLayout) rootView, contentStatus,
          deviceBrand, deviceCachedStatus, deviceConnectStatus, deviceName);
    }
    // Resolves the int id to its resource name, so the NullPointerException names a layout id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
