/*
 * Binds the no-storage-permission layout to its lock icon, settings link, two info lines and
 * title. inflate creates the tree from its layout resource and hands the root to bind. bind casts
 * the root, then looks up the four text views and the icon in a fixed order. The binding is built
 * only when every lookup returns a view. Otherwise an exception names the first id that was not
 * found.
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

public final class LayoutNoStoragePermissionViewBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view: bind assigns the root to this field instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvGoSettings;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind once every child reference has been checked for null.
   */
  private LayoutNoStoragePermissionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivLock,
      @NonNull TextView tvGoSettings, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivLock = ivLock;
    this.tvGoSettings = tvGoSettings;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoStoragePermissionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoStoragePermissionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the attach step below separate, while a non-null parent still provides the
    // root's layout params.
    View root = inflater.inflate(R.layout.layout_no_storage_permission_view, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoStoragePermissionViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and the first null breaks out with id set to that view; for
    // example, if iv_lock resolves but tv_go_settings does not, the message names tv_go_settings.
    missingId: {
      // The root itself, with no id and no null check; a root that is not a ConstraintLayout
      // throws ClassCastException here, before any lookup, rather than the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_lock;
      ImageView ivLock = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_go_settings;
      TextView tvGoSettings = (TextView) MirrorEventType.findChildView(id, rootView);
      if (tvGoSettings == null) {
        break missingId;
      }

      id = R.id.tv_info_1;
      TextView tvInfo1 = (TextView) MirrorEventType.findChildView(id, rootView);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info_2;
      TextView tvInfo2 = (TextView) MirrorEventType.findChildView(id, rootView);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) MirrorEventType.findChildView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutNoStoragePermissionViewBinding((ConstraintLayout) rootView, container, ivLock,
          tvGoSettings, tvInfo1, tvInfo2, tvTitle);
    }
    // Reached only through a break; getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
