/*
 * Holds typed references to the 25 child views of the layout_remote_panel_lg layout, plus its
 * ConstraintLayout root. Both inflate overloads inflate that layout, optionally add it to a
 * parent, and hand the root to bind. bind looks up each child by id in a fixed order through
 * MirrorEventType.findChildViewById. If every lookup succeeds, it builds the holder. On the first
 * null result it stops and throws a NullPointerException naming that id's resource. Every field is
 * final and is set once by the private constructor, so an instance can only come from bind or
 * inflate, with all views present.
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

/**
 * Exposes 18 ImageView fields, 6 TextView fields and one plain View as public finals, so callers
 * reach the panel's controls without further id lookups.
 */
public final class LayoutRemotePanelLgBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView remoteLgBack;

  @NonNull
  public final ImageView remoteLgBlue;

  @NonNull
  public final ImageView remoteLgChannel;

  @NonNull
  public final ImageView remoteLgChannelDown;

  @NonNull
  public final TextView remoteLgChannelText;

  @NonNull
  public final ImageView remoteLgChannelUp;

  @NonNull
  public final TextView remoteLgEManual;

  @NonNull
  public final ImageView remoteLgExit;

  @NonNull
  public final ImageView remoteLgGreen;

  @NonNull
  public final TextView remoteLgGuide;

  @NonNull
  public final ImageView remoteLgHome;

  @NonNull
  public final TextView remoteLgInfo;

  @NonNull
  public final TextView remoteLgInput;

  @NonNull
  public final ImageView remoteLgKeyboard;

  @NonNull
  public final ImageView remoteLgMute;

  @NonNull
  public final ImageView remoteLgPlayPause;

  @NonNull
  public final ImageView remoteLgRed;

  @NonNull
  public final ImageView remoteLgSearch;

  @NonNull
  public final ImageView remoteLgSetting;

  @NonNull
  public final ImageView remoteLgVolume;

  @NonNull
  public final ImageView remoteLgVolumeDown;

  @NonNull
  public final TextView remoteLgVolumeText;

  @NonNull
  public final ImageView remoteLgVolumeUp;

  @NonNull
  public final ImageView remoteLgYellow;

  /**
   * Declared as a plain View rather than ImageView or TextView, so bind takes whatever view
   * carries this id without a cast.
   */
  @NonNull
  public final View viewInCenterHorLg;

  /**
   * Only bind calls this, and only after every lookup returned non-null, which is why each
   * parameter and field can be marked NonNull.
   */
  private LayoutRemotePanelLgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView remoteLgBack, @NonNull ImageView remoteLgBlue,
      @NonNull ImageView remoteLgChannel, @NonNull ImageView remoteLgChannelDown,
      @NonNull TextView remoteLgChannelText, @NonNull ImageView remoteLgChannelUp,
      @NonNull TextView remoteLgEManual, @NonNull ImageView remoteLgExit,
      @NonNull ImageView remoteLgGreen, @NonNull TextView remoteLgGuide,
      @NonNull ImageView remoteLgHome, @NonNull TextView remoteLgInfo,
      @NonNull TextView remoteLgInput, @NonNull ImageView remoteLgKeyboard,
      @NonNull ImageView remoteLgMute, @NonNull ImageView remoteLgPlayPause,
      @NonNull ImageView remoteLgRed, @NonNull ImageView remoteLgSearch,
      @NonNull ImageView remoteLgSetting, @NonNull ImageView remoteLgVolume,
      @NonNull ImageView remoteLgVolumeDown, @NonNull TextView remoteLgVolumeText,
      @NonNull ImageView remoteLgVolumeUp, @NonNull ImageView remoteLgYellow,
      @NonNull View viewInCenterHorLg) {
    this.rootView = rootView;
    this.remoteLgBack = remoteLgBack;
    this.remoteLgBlue = remoteLgBlue;
    this.remoteLgChannel = remoteLgChannel;
    this.remoteLgChannelDown = remoteLgChannelDown;
    this.remoteLgChannelText = remoteLgChannelText;
    this.remoteLgChannelUp = remoteLgChannelUp;
    this.remoteLgEManual = remoteLgEManual;
    this.remoteLgExit = remoteLgExit;
    this.remoteLgGreen = remoteLgGreen;
    this.remoteLgGuide = remoteLgGuide;
    this.remoteLgHome = remoteLgHome;
    this.remoteLgInfo = remoteLgInfo;
    this.remoteLgInput = remoteLgInput;
    this.remoteLgKeyboard = remoteLgKeyboard;
    this.remoteLgMute = remoteLgMute;
    this.remoteLgPlayPause = remoteLgPlayPause;
    this.remoteLgRed = remoteLgRed;
    this.remoteLgSearch = remoteLgSearch;
    this.remoteLgSetting = remoteLgSetting;
    this.remoteLgVolume = remoteLgVolume;
    this.remoteLgVolumeDown = remoteLgVolumeDown;
    this.remoteLgVolumeText = remoteLgVolumeText;
    this.remoteLgVolumeUp = remoteLgVolumeUp;
    this.remoteLgYellow = remoteLgYellow;
    this.viewInCenterHorLg = viewInCenterHorLg;
  }

  /**
   * Implements the TextSource method by returning the root that bind was given, not a new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemotePanelLgBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the returned root is free for the
    // caller to place anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemotePanelLgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent to the inflater but always with attachToParent false, so inflate returns
    // the layout's own root rather than the parent; attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.layout_remote_panel_lg, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the views bound are the same instances now in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutRemotePanelLgBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still holds the id that failed, for
    // the error message.
    int id;
    // Labeled block used as an early exit: any break skips the return and falls through to the
    // throw. For example, if remote_lg_channel_text is absent, the four lookups before it succeed,
    // id is set to that text id, the check breaks out, and the exception names
    // remote_lg_channel_text.
    missingId: {
      id = R.id.remote_lg_back;
      // Each result is cast to the field's declared type, so a view with this id but a different
      // class raises ClassCastException instead of the missing-view error.
      ImageView remoteLgBack = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgBack == null) {
        break missingId;
      }

      id = R.id.remote_lg_blue;
      ImageView remoteLgBlue = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgBlue == null) {
        break missingId;
      }

      id = R.id.remote_lg_channel;
      ImageView remoteLgChannel = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgChannel == null) {
        break missingId;
      }

      id = R.id.remote_lg_channel_down;
      ImageView remoteLgChannelDown = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgChannelDown == null) {
        break missingId;
      }

      id = R.id.remote_lg_channel_text;
      TextView remoteLgChannelText = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgChannelText == null) {
        break missingId;
      }

      id = R.id.remote_lg_channel_up;
      ImageView remoteLgChannelUp = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgChannelUp == null) {
        break missingId;
      }

      id = R.id.remote_lg_e_manual;
      TextView remoteLgEManual = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgEManual == null) {
        break missingId;
      }

      id = R.id.remote_lg_exit;
      ImageView remoteLgExit = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgExit == null) {
        break missingId;
      }

      id = R.id.remote_lg_green;
      ImageView remoteLgGreen = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgGreen == null) {
        break missingId;
      }

      id = R.id.remote_lg_guide;
      TextView remoteLgGuide = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgGuide == null) {
        break missingId;
      }

      id = R.id.remote_lg_home;
      ImageView remoteLgHome = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgHome == null) {
        break missingId;
      }

      id = R.id.remote_lg_info;
      TextView remoteLgInfo = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgInfo == null) {
        break missingId;
      }

      id = R.id.remote_lg_input;
      TextView remoteLgInput = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgInput == null) {
        break missingId;
      }

      id = R.id.remote_lg_keyboard;
      ImageView remoteLgKeyboard = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgKeyboard == null) {
        break missingId;
      }

      id = R.id.remote_lg_mute;
      ImageView remoteLgMute = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgMute == null) {
        break missingId;
      }

      id = R.id.remote_lg_play_pause;
      ImageView remoteLgPlayPause = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgPlayPause == null) {
        break missingId;
      }

      id = R.id.remote_lg_red;
      ImageView remoteLgRed = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgRed == null) {
        break missingId;
      }

      id = R.id.remote_lg_search;
      ImageView remoteLgSearch = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgSearch == null) {
        break missingId;
      }

      id = R.id.remote_lg_setting;
      ImageView remoteLgSetting = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgSetting == null) {
        break missingId;
      }

      id = R.id.remote_lg_volume;
      ImageView remoteLgVolume = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgVolume == null) {
        break missingId;
      }

      id = R.id.remote_lg_volume_down;
      ImageView remoteLgVolumeDown = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgVolumeDown == null) {
        break missingId;
      }

      id = R.id.remote_lg_volume_text;
      TextView remoteLgVolumeText = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgVolumeText == null) {
        break missingId;
      }

      id = R.id.remote_lg_volume_up;
      ImageView remoteLgVolumeUp = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgVolumeUp == null) {
        break missingId;
      }

      id = R.id.remote_lg_yellow;
      ImageView remoteLgYellow = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteLgYellow == null) {
        break missingId;
      }

      id = R.id.view_in_center_hor_lg;
      // The only lookup without a cast, matching the field's plain View type.
      View viewInCenterHorLg = MirrorEventType.findChildViewById(id, rootView);
      if (viewInCenterHorLg == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout here, so bind accepts any View but fails with
      // ClassCastException if the layout's root is a different class.
      return new LayoutRemotePanelLgBinding((ConstraintLayout) rootView, remoteLgBack, remoteLgBlue,
          remoteLgChannel, remoteLgChannelDown, remoteLgChannelText, remoteLgChannelUp,
          remoteLgEManual, remoteLgExit, remoteLgGreen, remoteLgGuide, remoteLgHome, remoteLgInfo,
          remoteLgInput, remoteLgKeyboard, remoteLgMute, remoteLgPlayPause, remoteLgRed,
          remoteLgSearch, remoteLgSetting, remoteLgVolume, remoteLgVolumeDown, remoteLgVolumeText,
          remoteLgVolumeUp, remoteLgYellow, viewInCenterHorLg);
    }
    // Resources.getResourceName turns the numeric id into its package:type/entry name, so the
    // message identifies which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind and both inflate overloads never hand back a
    // partial or null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
