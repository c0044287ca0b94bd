/*
 * Binds the layout_ir_check_response_bottom_dialog layout and its three labels: responseFailed,
 * responseOkAnother and responseOkSave. The two inflate overloads create the view tree and pass
 * its root to bind. bind looks up the three labels in that order and stops at the first one
 * missing, throwing with its resource name. Otherwise it builds a binding whose getRoot returns
 * the LinearLayout root.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvevan.universal.remote.R;

import binding.MirrorEventType;
import binding.TextSource;

public final class LayoutIrCheckResponseBottomDialogBinding implements TextSource {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView responseFailed;

  @NonNull
  public final TextView responseOkAnother;

  @NonNull
  public final TextView responseOkSave;

  private LayoutIrCheckResponseBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView responseFailed, @NonNull TextView responseOkAnother,
      @NonNull TextView responseOkSave) {
    this.rootView = rootView;
    this.responseFailed = responseFailed;
    this.responseOkAnother = responseOkAnother;
    this.responseOkSave = responseOkSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIrCheckResponseBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller decides where and how the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIrCheckResponseBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation so that bind receives the inflated root, not the
    // parent. A true flag therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_ir_check_response_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIrCheckResponseBottomDialogBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after it can report which lookup
    // failed.
    int id;
    missingId: {
      id = R.id.response_failed;
      TextView responseFailed = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (responseFailed == null) {
        break missingId;
      }

      id = R.id.response_ok_another;
      TextView responseOkAnother = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (responseOkAnother == null) {
        break missingId;
      }

      id = R.id.response_ok_save;
      TextView responseOkSave = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (responseOkSave == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. The casts throw if the root or a label
      // has another type.
      return new LayoutIrCheckResponseBottomDialogBinding((LinearLayout) rootView, responseFailed,
          responseOkAnother, responseOkSave);
    }
    // The resource name makes the error readable, e.g. "Missing required view with ID:
    // com.dalvevan.universal.remote:id/response_ok_save".
    String missingId = rootView.getResources().getResourceName(id);
    // A failure surfaces here, at binding time, rather than as a null field when the binding is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
