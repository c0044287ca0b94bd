/*
 * Binds a layout of five required TextViews under a ConstraintLayout root, inflated from
 * R.layout.layout_connect_no_see_device_view: a title, two hint lines, a troubleshoot entry and a
 * contact entry. inflate always goes through bind, which fails fast with the id of the first
 * missing TextView. A live instance therefore always holds all five.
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

import binding.MirrorEventType;
import binding.TextSource;

public final class LayoutConnectNoSeeDeviceViewBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All five text fields are final and set once by the private constructor; the binding holds no
   * other state.
   */
  @NonNull
  public final TextView connectContactUs;

  @NonNull
  public final TextView connectDoNotSeeHint1;

  @NonNull
  public final TextView connectDoNotSeeHint2;

  @NonNull
  public final TextView connectDoNotSeeTitle;

  @NonNull
  public final TextView connectTroubleshoot;

  private LayoutConnectNoSeeDeviceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectContactUs, @NonNull TextView connectDoNotSeeHint1,
      @NonNull TextView connectDoNotSeeHint2, @NonNull TextView connectDoNotSeeTitle,
      @NonNull TextView connectTroubleshoot) {
    this.rootView = rootView;
    this.connectContactUs = connectContactUs;
    this.connectDoNotSeeHint1 = connectDoNotSeeHint1;
    this.connectDoNotSeeHint2 = connectDoNotSeeHint2;
    this.connectDoNotSeeTitle = connectDoNotSeeTitle;
    this.connectTroubleshoot = connectTroubleshoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectNoSeeDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container: with no parent, the root gets no layout
    // params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectNoSeeDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater here, and the explicit addView does the
    // adding; that call needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_connect_no_see_device_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectNoSeeDeviceViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in the order contact us, hint1, hint2, title, troubleshoot. If hint2 and title
    // are both missing, id is left at R.id.connect_do_not_see_hint2, and that name appears in the
    // message.
    missingId: {
      id = R.id.connect_contact_us;
      TextView connectContactUs = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (connectContactUs == null) {
        break missingId;
      }

      id = R.id.connect_do_not_see_hint1;
      TextView connectDoNotSeeHint1 = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (connectDoNotSeeHint1 == null) {
        break missingId;
      }

      id = R.id.connect_do_not_see_hint2;
      TextView connectDoNotSeeHint2 = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (connectDoNotSeeHint2 == null) {
        break missingId;
      }

      id = R.id.connect_do_not_see_title;
      TextView connectDoNotSeeTitle = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (connectDoNotSeeTitle == null) {
        break missingId;
      }

      id = R.id.connect_troubleshoot;
      TextView connectTroubleshoot = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (connectTroubleshoot == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout root is
      // some other view type.
      return new LayoutConnectNoSeeDeviceViewBinding((ConstraintLayout) rootView, connectContactUs,
          connectDoNotSeeHint1, connectDoNotSeeHint2, connectDoNotSeeTitle, connectTroubleshoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
