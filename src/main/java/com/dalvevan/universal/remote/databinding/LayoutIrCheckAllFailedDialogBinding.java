/*
 * Binds the layout_ir_check_all_failed_dialog layout, exposing its retry and tryWifi labels under
 * a LinearLayout root. inflate builds the tree and delegates to bind, which requires both labels
 * to be found and throws otherwise.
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

public final class LayoutIrCheckAllFailedDialogBinding implements TextSource {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView tryWifi;

  private LayoutIrCheckAllFailedDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView retry, @NonNull TextView tryWifi) {
    this.rootView = rootView;
    this.retry = retry;
    this.tryWifi = tryWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIrCheckAllFailedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without parent-resolved layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIrCheckAllFailedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own. When attachToParent is true the root is added here,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ir_check_all_failed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIrCheckAllFailedDialogBinding bind(@NonNull View rootView) {
    // Lookups run with retry first, so if both views are absent the error names retry.
    int id;
    missingId: {
      id = R.id.retry;
      TextView retry = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (retry == null) {
        break missingId;
      }

      id = R.id.try_wifi;
      TextView tryWifi = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (tryWifi == null) {
        break missingId;
      }

      // The casts throw ClassCastException if the root is not a LinearLayout or either label is
      // not a TextView.
      return new LayoutIrCheckAllFailedDialogBinding((LinearLayout) rootView, retry, tryWifi);
    }
    // The message gives the name in package:type/entry form, e.g.
    // "com.dalvevan.universal.remote:id/try_wifi".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the guarantee that a returned binding has both labels set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
