/*
 * Inflates layout_remote_disconnect_dialog_view and exposes an ImageView, two TextViews and a
 * separator View as final fields, alongside the ConstraintLayout root. The two static inflate
 * overloads differ only in how they handle the parent, and both end in bind, which checks all four
 * ids in sequence. An instance exists only when every one of them was found, so the fields can be
 * read without null checks.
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

import binding.TextSource;
import binding.MirrorEventType;

public final class LayoutRemoteDisconnectDialogViewBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogBg;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogDisconnect;

  @NonNull
  public final View viewBetweenDisconnectCancel;

  private LayoutRemoteDisconnectDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogBg, @NonNull TextView dialogCancel,
      @NonNull TextView dialogDisconnect, @NonNull View viewBetweenDisconnectCancel) {
    this.rootView = rootView;
    this.dialogBg = dialogBg;
    this.dialogCancel = dialogCancel;
    this.dialogDisconnect = dialogDisconnect;
    this.viewBetweenDisconnectCancel = viewBetweenDisconnectCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteDisconnectDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteDisconnectDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false keeps the returned view as the
    // dialog root, so bind can search it and cast it.
    View root = inflater.inflate(R.layout.layout_remote_disconnect_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteDisconnectDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // Apart from the return, the only way out of this labeled block is a null lookup, which breaks
    // out with id still set to that view's id. For example, a layout lacking dialog_disconnect
    // stops after dialog_cancel and reports dialog_disconnect.
    missingId: {
      id = R.id.dialog_bg;
      ImageView dialogBg = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      TextView dialogCancel = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_disconnect;
      TextView dialogDisconnect = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (dialogDisconnect == null) {
        break missingId;
      }

      id = R.id.view_between_disconnect_cancel;
      View viewBetweenDisconnectCancel = MirrorEventType.findChildViewById(id, rootView);
      if (viewBetweenDisconnectCancel == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // instead of the missing-view exception.
      return new LayoutRemoteDisconnectDialogViewBinding((ConstraintLayout) rootView, dialogBg,
          dialogCancel, dialogDisconnect, viewBetweenDisconnectCancel);
    }
    // The thrown NullPointerException carries "Missing required view with ID: " followed by the
    // package:type/name form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
