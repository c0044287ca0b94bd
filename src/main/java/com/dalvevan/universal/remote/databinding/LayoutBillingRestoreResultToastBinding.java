/*
 * Binds the layout_billing_restore_result_toast layout, which holds one image view and one text
 * view under a ConstraintLayout root. inflate creates the tree and passes its root to bind. bind
 * resolves iv and then tv, throws a NullPointerException naming the first one that is missing, and
 * otherwise wraps the root and both views.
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

public final class LayoutBillingRestoreResultToastBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  private LayoutBillingRestoreResultToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBillingRestoreResultToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBillingRestoreResultToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is always this layout's root; the
    // parent, if present, only shapes its layout params.
    View root = inflater.inflate(R.layout.layout_billing_restore_result_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillingRestoreResultToastBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Because iv is looked up first, a layout missing both views reports iv; the break skips the
    // return and lands on the throw below.
    missingId: {
      id = R.id.iv;
      ImageView iv = MirrorEventType.findChildViewById(R.id.iv, rootView);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = MirrorEventType.findChildViewById(R.id.tv, rootView);
      if (tv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutBillingRestoreResultToastBinding((ConstraintLayout) rootView, iv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
