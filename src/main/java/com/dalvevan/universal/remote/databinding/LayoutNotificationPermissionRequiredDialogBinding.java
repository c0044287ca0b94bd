/*
 * Inflates the layout_notification_permission_required_dialog resource and holds typed references
 * to its six child views, each resolved once by id. Both inflate overloads lead into bind, which
 * looks each id up in a fixed order. bind then either builds the instance through the private
 * constructor or throws, naming the first id it did not find. Callers use getRoot for the
 * ConstraintLayout root and the public final fields for the children, and nothing is looked up
 * again later.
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

import binding.TextSource;
import binding.MirrorEventType;

public final class LayoutNotificationPermissionRequiredDialogBinding implements TextSource {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so a layout with a
   * different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAllow;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBelowCancelAllow;

  @NonNull
  public final TextView remindMessage;

  @NonNull
  public final TextView remindTitle;

  private LayoutNotificationPermissionRequiredDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAllow, @NonNull TextView btnCancel, @NonNull View divider,
      @NonNull View dividerBelowCancelAllow, @NonNull TextView remindMessage,
      @NonNull TextView remindTitle) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnCancel = btnCancel;
    this.divider = divider;
    this.dividerBelowCancelAllow = dividerBelowCancelAllow;
    this.remindMessage = remindMessage;
    this.remindTitle = remindTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationPermissionRequiredDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationPermissionRequiredDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflater returns the inflated root rather than the
    // parent. bind needs that root, and any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.layout_notification_permission_required_dialog, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationPermissionRequiredDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break out of this block leaves id holding
    // the first missing view. For example, if btn_allow and btn_cancel are found but divider is
    // not, id ends as R.id.divider and the later ids are never looked up.
    missingId: {
      id = R.id.btn_allow;
      TextView btnAllow = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = MirrorEventType.findChildViewById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_below_cancel_allow;
      View dividerBelowCancelAllow = MirrorEventType.findChildViewById(id, rootView);
      if (dividerBelowCancelAllow == null) {
        break missingId;
      }

      id = R.id.remind_message;
      TextView remindMessage = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (remindMessage == null) {
        break missingId;
      }

      id = R.id.remind_title;
      TextView remindTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (remindTitle == null) {
        break missingId;
      }

      return new LayoutNotificationPermissionRequiredDialogBinding((ConstraintLayout) rootView,
          btnAllow, btnCancel, divider, dividerBelowCancelAllow, remindMessage, remindTitle);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
