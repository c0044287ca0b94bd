/*
 * Inflates layout_remote_dialog_input_item and binds a divider View, an ImageView and a TextView
 * into final fields. inflate always hands off to bind, which resolves the three ids in order. bind
 * either builds the instance or throws with the resource name of the first id it could not find.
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

public final class LayoutRemoteDialogInputItemBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvInputName;

  private LayoutRemoteDialogInputItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView ivCheck, @NonNull TextView tvInputName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCheck = ivCheck;
    this.tvInputName = tvInputName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteDialogInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteDialogInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the item root itself, which bind
    // needs. With true, the inflater would hand back the parent instead.
    View root = inflater.inflate(R.layout.layout_remote_dialog_input_item, parent, false);
    // Valid only with a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteDialogInputItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it names the missing view. If divider
    // resolves but iv_check does not, the exception reports iv_check and tv_input_name is never
    // looked up.
    missingId: {
      id = R.id.divider;
      View divider = MirrorEventType.findChildViewById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_check;
      // The cast assumes the view with this id is an ImageView. A view of a different type throws
      // ClassCastException rather than reaching the missing-id path.
      ImageView ivCheck = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_input_name;
      TextView tvInputName = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (tvInputName == null) {
        break missingId;
      }

      return new LayoutRemoteDialogInputItemBinding((ConstraintLayout) rootView, divider, ivCheck,
          tvInputName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
