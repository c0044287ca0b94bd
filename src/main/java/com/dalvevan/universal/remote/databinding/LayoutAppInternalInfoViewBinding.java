/*
 * Binds the layout_app_internal_info_view layout and exposes its horizontal scroll container and
 * ten text views as final fields. inflate creates the tree and delegates to bind. bind looks up
 * each id under the root in a fixed order, stops at the first null result and throws a
 * NullPointerException naming that id. If every lookup succeeds, it casts the root to
 * ConstraintLayout and builds the instance, whose getRoot returns that root.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;

import binding.TextSource;
import binding.MirrorEventType;

public final class LayoutAppInternalInfoViewBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView enableLocalTestDevice;

  @NonNull
  public final TextView firebaseToken;

  @NonNull
  public final TextView logAd;

  @NonNull
  public final TextView logBilling;

  @NonNull
  public final TextView logDefault;

  @NonNull
  public final TextView logOther;

  @NonNull
  public final TextView logWindow;

  /**
   * The only field not typed as TextView, so code that scrolls this container uses
   * HorizontalScrollView methods through it.
   */
  @NonNull
  public final HorizontalScrollView nestedContent;

  @NonNull
  public final TextView switchAdUnitId;

  @NonNull
  public final TextView switchFakeIr;

  @NonNull
  public final TextView testInspector;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after every
   * argument has been checked non-null.
   */
  private LayoutAppInternalInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView enableLocalTestDevice, @NonNull TextView firebaseToken,
      @NonNull TextView logAd, @NonNull TextView logBilling, @NonNull TextView logDefault,
      @NonNull TextView logOther, @NonNull TextView logWindow,
      @NonNull HorizontalScrollView nestedContent, @NonNull TextView switchAdUnitId,
      @NonNull TextView switchFakeIr, @NonNull TextView testInspector) {
    this.rootView = rootView;
    this.enableLocalTestDevice = enableLocalTestDevice;
    this.firebaseToken = firebaseToken;
    this.logAd = logAd;
    this.logBilling = logBilling;
    this.logDefault = logDefault;
    this.logOther = logOther;
    this.logWindow = logWindow;
    this.nestedContent = nestedContent;
    this.switchAdUnitId = switchAdUnitId;
    this.switchFakeIr = switchFakeIr;
    this.testInspector = testInspector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppInternalInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppInternalInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is supplied only so LayoutInflater can create matching layout params; attachment is
    // done explicitly below, so bind always gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_app_internal_info_view, parent, false);
    // attachToParent true with a null parent fails here, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppInternalInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out to the throw below with id naming the view that was not found.
    // For example, if log_ad is absent, the message names log_ad, and the later lookups never run.
    missingId: {
      id = R.id.enable_local_test_device;
      TextView enableLocalTestDevice = MirrorEventType.findChildViewById(R.id.enable_local_test_device, rootView);
      if (enableLocalTestDevice == null) {
        break missingId;
      }

      id = R.id.firebase_token;
      TextView firebaseToken = MirrorEventType.findChildViewById(R.id.firebase_token, rootView);
      if (firebaseToken == null) {
        break missingId;
      }

      id = R.id.log_ad;
      TextView logAd = MirrorEventType.findChildViewById(R.id.log_ad, rootView);
      if (logAd == null) {
        break missingId;
      }

      id = R.id.log_billing;
      TextView logBilling = MirrorEventType.findChildViewById(R.id.log_billing, rootView);
      if (logBilling == null) {
        break missingId;
      }

      id = R.id.log_default;
      TextView logDefault = MirrorEventType.findChildViewById(R.id.log_default, rootView);
      if (logDefault == null) {
        break missingId;
      }

      id = R.id.log_other;
      TextView logOther = MirrorEventType.findChildViewById(R.id.log_other, rootView);
      if (logOther == null) {
        break missingId;
      }

      id = R.id.log_window;
      TextView logWindow = MirrorEventType.findChildViewById(R.id.log_window, rootView);
      if (logWindow == null) {
        break missingId;
      }

      id = R.id.nested_content;
      HorizontalScrollView nestedContent = MirrorEventType.findChildViewById(R.id.nested_content, rootView);
      if (nestedContent == null) {
        break missingId;
      }

      id = R.id.switch_ad_unit_id;
      TextView switchAdUnitId = MirrorEventType.findChildViewById(R.id.switch_ad_unit_id, rootView);
      if (switchAdUnitId == null) {
        break missingId;
      }

      id = R.id.switch_fake_ir;
      TextView switchFakeIr = MirrorEventType.findChildViewById(R.id.switch_fake_ir, rootView);
      if (switchFakeIr == null) {
        break missingId;
      }

      id = R.id.test_inspector;
      TextView testInspector = MirrorEventType.findChildViewById(R.id.test_inspector, rootView);
      if (testInspector == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeeded; a root that is not a ConstraintLayout makes
      // the cast throw ClassCastException.
      return new LayoutAppInternalInfoViewBinding((ConstraintLayout) rootView,
          enableLocalTestDevice, firebaseToken, logAd, logBilling, logDefault, logOther, logWindow,
          nestedContent, switchAdUnitId, switchFakeIr, testInspector);
    }
    // Resolves the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
