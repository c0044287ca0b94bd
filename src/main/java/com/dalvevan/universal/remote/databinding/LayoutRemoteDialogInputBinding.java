/*
 * Inflates layout_remote_dialog_input and binds its RecyclerView and its cancel TextView to final
 * fields, through the same path from inflate to bind. Every lookup must succeed or bind throws, so
 * a returned instance always holds both children.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.universal.remote.R;

import binding.TextSource;
import binding.MirrorEventType;

public final class LayoutRemoteDialogInputBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvInputList;

  @NonNull
  public final TextView tvCancel;

  private LayoutRemoteDialogInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvInputList, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvInputList = rvInputList;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteDialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build layout params. The root is attached by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_remote_dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteDialogInputBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run rv_input_list, then tv_cancel. id tracks the current one, so the message
    // after the block names whichever lookup returned null first; for example, only tv_cancel is
    // reported when the list is present.
    missingId: {
      id = R.id.rv_input_list;
      RecyclerView rvInputList = (RecyclerView) MirrorEventType.findChildViewById(id, rootView);
      if (rvInputList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the inflated layout has a
      // different root type.
      return new LayoutRemoteDialogInputBinding((ConstraintLayout) rootView, rvInputList, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
