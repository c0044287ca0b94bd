/*
 * Holds typed references to the 11 ImageView controls of the layout_remote_panel_roku layout and
 * its ConstraintLayout root. The inflate overloads inflate that layout, optionally add it to a
 * parent, and pass the root to bind. bind looks up each id in order via
 * MirrorEventType.findChildViewById and builds the holder only when all are found. Otherwise it
 * throws a NullPointerException naming the first missing resource.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;

import binding.MirrorEventType;
import binding.TextSource;

/**
 * Every control here is an ImageView, so each lookup in bind uses the same cast.
 */
public final class LayoutRemotePanelRokuBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView remoteRokuBack;

  @NonNull
  public final ImageView remoteRokuForward;

  @NonNull
  public final ImageView remoteRokuHome;

  @NonNull
  public final ImageView remoteRokuKeyboard;

  @NonNull
  public final ImageView remoteRokuMute;

  @NonNull
  public final ImageView remoteRokuPlayPause;

  @NonNull
  public final ImageView remoteRokuRefresh;

  @NonNull
  public final ImageView remoteRokuRetreat;

  @NonNull
  public final ImageView remoteRokuStar;

  @NonNull
  public final ImageView remoteRokuVolDown;

  @NonNull
  public final ImageView remoteRokuVolUp;

  /**
   * Reached only from bind after all 11 lookups succeeded, so no field is ever null.
   */
  private LayoutRemotePanelRokuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView remoteRokuBack, @NonNull ImageView remoteRokuForward,
      @NonNull ImageView remoteRokuHome, @NonNull ImageView remoteRokuKeyboard,
      @NonNull ImageView remoteRokuMute, @NonNull ImageView remoteRokuPlayPause,
      @NonNull ImageView remoteRokuRefresh, @NonNull ImageView remoteRokuRetreat,
      @NonNull ImageView remoteRokuStar, @NonNull ImageView remoteRokuVolDown,
      @NonNull ImageView remoteRokuVolUp) {
    this.rootView = rootView;
    this.remoteRokuBack = remoteRokuBack;
    this.remoteRokuForward = remoteRokuForward;
    this.remoteRokuHome = remoteRokuHome;
    this.remoteRokuKeyboard = remoteRokuKeyboard;
    this.remoteRokuMute = remoteRokuMute;
    this.remoteRokuPlayPause = remoteRokuPlayPause;
    this.remoteRokuRefresh = remoteRokuRefresh;
    this.remoteRokuRetreat = remoteRokuRetreat;
    this.remoteRokuStar = remoteRokuStar;
    this.remoteRokuVolDown = remoteRokuVolDown;
    this.remoteRokuVolUp = remoteRokuVolUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemotePanelRokuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemotePanelRokuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is given to the inflater with attach false, so the returned view is the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_remote_panel_roku, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemotePanelRokuBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block, skipping the return. id then still holds
    // the failed id; for example, a missing remote_roku_star stops the sequence after eight
    // successful lookups.
    missingId: {
      id = R.id.remote_roku_back;
      ImageView remoteRokuBack = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteRokuBack == null) {
        break missingId;
      }

      id = R.id.remote_roku_forward;
      ImageView remoteRokuForward = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteRokuForward == null) {
        break missingId;
      }

      id = R.id.remote_roku_home;
      ImageView remoteRokuHome = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteRokuHome == null) {
        break missingId;
      }

      id = R.id.remote_roku_keyboard;
      ImageView remoteRokuKeyboard = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteRokuKeyboard == null) {
        break missingId;
      }

      id = R.id.remote_roku_mute;
      ImageView remoteRokuMute = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteRokuMute == null) {
        break missingId;
      }

      id = R.id.remote_roku_play_pause;
      ImageView remoteRokuPlayPause = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteRokuPlayPause == null) {
        break missingId;
      }

      id = R.id.remote_roku_refresh;
      ImageView remoteRokuRefresh = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteRokuRefresh == null) {
        break missingId;
      }

      id = R.id.remote_roku_retreat;
      ImageView remoteRokuRetreat = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteRokuRetreat == null) {
        break missingId;
      }

      id = R.id.remote_roku_star;
      ImageView remoteRokuStar = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteRokuStar == null) {
        break missingId;
      }

      id = R.id.remote_roku_vol_down;
      ImageView remoteRokuVolDown = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteRokuVolDown == null) {
        break missingId;
      }

      id = R.id.remote_roku_vol_up;
      ImageView remoteRokuVolUp = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteRokuVolUp == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of another class fails here with
      // ClassCastException even when all children were found.
      return new LayoutRemotePanelRokuBinding((ConstraintLayout) rootView, remoteRokuBack,
          remoteRokuForward, remoteRokuHome, remoteRokuKeyboard, remoteRokuMute,
          remoteRokuPlayPause, remoteRokuRefresh, remoteRokuRetreat, remoteRokuStar, remoteRokuVolDown,
          remoteRokuVolUp);
    }
    // Converts the last attempted id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
