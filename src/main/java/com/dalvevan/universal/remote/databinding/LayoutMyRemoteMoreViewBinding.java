/*
 * Binds the more-options layout for a remote item, with its background, edit and delete rows, to
 * typed view fields. inflate creates the tree from its layout resource and passes the root to
 * bind. bind resolves seven children in a fixed order: the background, then the delete text,
 * container and icon, then the edit text, container and icon. It builds the binding only when all
 * of them are found and otherwise throws with the name of the first missing id. The root must be a
 * ConstraintLayout.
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

public final class LayoutMyRemoteMoreViewBinding implements TextSource {
  /**
   * Returned by getRoot; the row containers below are separate children, not this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreBg;

  @NonNull
  public final TextView moreDelete;

  @NonNull
  public final ConstraintLayout moreDeleteContent;

  @NonNull
  public final ImageView moreDeleteIcon;

  @NonNull
  public final TextView moreEdit;

  @NonNull
  public final ConstraintLayout moreEditContent;

  @NonNull
  public final ImageView moreEditIcon;

  /**
   * Private so that instances come only from bind, which has already checked all seven references
   * for null.
   */
  private LayoutMyRemoteMoreViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreBg, @NonNull TextView moreDelete,
      @NonNull ConstraintLayout moreDeleteContent, @NonNull ImageView moreDeleteIcon,
      @NonNull TextView moreEdit, @NonNull ConstraintLayout moreEditContent,
      @NonNull ImageView moreEditIcon) {
    this.rootView = rootView;
    this.moreBg = moreBg;
    this.moreDelete = moreDelete;
    this.moreDeleteContent = moreDeleteContent;
    this.moreDeleteIcon = moreDeleteIcon;
    this.moreEdit = moreEdit;
    this.moreEditContent = moreEditContent;
    this.moreEditIcon = moreEditIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyRemoteMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyRemoteMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params, and false defers attaching to the check
    // below so both paths end in bind.
    View root = inflater.inflate(R.layout.layout_my_remote_more_view, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyRemoteMoreViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out here with id still set to that view; if the background and both
    // delete text views resolve but more_delete_icon does not, the message names more_delete_icon
    // and the edit views are never looked up.
    missingId: {
      id = R.id.more_bg;
      ImageView moreBg = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (moreBg == null) {
        break missingId;
      }

      id = R.id.more_delete;
      TextView moreDelete = (TextView) MirrorEventType.findChildView(id, rootView);
      if (moreDelete == null) {
        break missingId;
      }

      id = R.id.more_delete_content;
      // Looked up as its own child and cast to ConstraintLayout, unlike the root, which is cast in
      // the constructor call.
      ConstraintLayout moreDeleteContent =
          (ConstraintLayout) MirrorEventType.findChildView(id, rootView);
      if (moreDeleteContent == null) {
        break missingId;
      }

      id = R.id.more_delete_icon;
      ImageView moreDeleteIcon = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (moreDeleteIcon == null) {
        break missingId;
      }

      id = R.id.more_edit;
      TextView moreEdit = (TextView) MirrorEventType.findChildView(id, rootView);
      if (moreEdit == null) {
        break missingId;
      }

      id = R.id.more_edit_content;
      ConstraintLayout moreEditContent =
          (ConstraintLayout) MirrorEventType.findChildView(id, rootView);
      if (moreEditContent == null) {
        break missingId;
      }

      id = R.id.more_edit_icon;
      ImageView moreEditIcon = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (moreEditIcon == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if it is not a ConstraintLayout.
      return new LayoutMyRemoteMoreViewBinding((ConstraintLayout) rootView, moreBg, moreDelete,
          moreDeleteContent, moreDeleteIcon, moreEdit, moreEditContent, moreEditIcon);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
