/*
 * Binds the pre-launch notification permission dialog layout to its allow and deny buttons, image,
 * message and title. inflate builds the tree from its layout resource and passes the root to bind.
 * bind looks up each of the five children in order and builds the binding only when all are
 * present. A missing child ends binding with an exception that names its id. The root is cast to
 * ConstraintLayout and exposed through getRoot.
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

public final class LayoutNotificationPermissionPreLaunchDialogBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAllow;

  @NonNull
  public final TextView btnDeny;

  @NonNull
  public final ImageView notificationImg;

  @NonNull
  public final TextView remindMessage;

  @NonNull
  public final TextView remindTitle;

  /**
   * Private so that instances exist only after bind has found all five children.
   */
  private LayoutNotificationPermissionPreLaunchDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAllow, @NonNull TextView btnDeny, @NonNull ImageView notificationImg,
      @NonNull TextView remindMessage, @NonNull TextView remindTitle) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnDeny = btnDeny;
    this.notificationImg = notificationImg;
    this.remindMessage = remindMessage;
    this.remindTitle = remindTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationPermissionPreLaunchDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationPermissionPreLaunchDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root, so only the branch below attaches it,
    // while the parent, when given, supplies layout params.
    View root = inflater.inflate(R.layout.layout_notification_permission_pre_launch_dialog, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationPermissionPreLaunchDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the failed view; if both
    // buttons resolve but notification_img does not, the message names notification_img and the
    // message and title views are not looked up.
    missingId: {
      id = R.id.btn_allow;
      TextView btnAllow = (TextView) MirrorEventType.findChildView(id, rootView);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btn_deny;
      TextView btnDeny = (TextView) MirrorEventType.findChildView(id, rootView);
      if (btnDeny == null) {
        break missingId;
      }

      id = R.id.notification_img;
      ImageView notificationImg = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (notificationImg == null) {
        break missingId;
      }

      id = R.id.remind_message;
      TextView remindMessage = (TextView) MirrorEventType.findChildView(id, rootView);
      if (remindMessage == null) {
        break missingId;
      }

      id = R.id.remind_title;
      TextView remindTitle = (TextView) MirrorEventType.findChildView(id, rootView);
      if (remindTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the dialog's root view is not a
      // ConstraintLayout.
      return new LayoutNotificationPermissionPreLaunchDialogBinding((ConstraintLayout) rootView,
          btnAllow, btnDeny, notificationImg, remindMessage, remindTitle);
    }
    // Converts the numeric id into its resource name so the failure identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
