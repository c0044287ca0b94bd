/*
 * Holds typed references to the 27 child views of a second panel layout, built the same way as the
 * binding above. Its static inflate methods build the tree and hand the root to bind, which
 * resolves each id in a fixed order. bind returns an instance only when every id is present and
 * otherwise throws, naming the first one it could not find. Fields are final and set once by the
 * private constructor, and getRoot exposes the bound ConstraintLayout. Here only the channel and
 * volume text fields are TextViews, and remoteSonySource is an ImageView where the other panel's
 * source field is a TextView.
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

/**
 * Overrides getRoot from TextSource and adds no behaviour of its own to the views it holds.
 * Listeners, text and images are left to callers.
 */
public final class LayoutRemotePanelSonyBinding implements TextSource {
  /**
   * Private; the cast to ConstraintLayout happens in bind only after all 27 children were found,
   * so a root of another class fails late with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the first lookup in bind. If it is absent, every other id goes unchecked and only this
   * one is reported.
   */
  @NonNull
  public final ImageView remoteSonyAudio;

  @NonNull
  public final ImageView remoteSonyBack;

  @NonNull
  public final ImageView remoteSonyBlue;

  @NonNull
  public final ImageView remoteSonyChannel;

  @NonNull
  public final ImageView remoteSonyChannelDown;

  /**
   * One of just two TextView fields. bind's cast requires the layout to declare a TextView or a
   * subclass under this id.
   */
  @NonNull
  public final TextView remoteSonyChannelText;

  @NonNull
  public final ImageView remoteSonyChannelUp;

  @NonNull
  public final ImageView remoteSonyCloseCaption;

  @NonNull
  public final ImageView remoteSonyForward;

  @NonNull
  public final ImageView remoteSonyGreen;

  @NonNull
  public final ImageView remoteSonyGuide;

  @NonNull
  public final ImageView remoteSonyHelp;

  @NonNull
  public final ImageView remoteSonyHome;

  @NonNull
  public final ImageView remoteSonyKeyboard;

  @NonNull
  public final ImageView remoteSonyMute;

  @NonNull
  public final ImageView remoteSonyPlayPause;

  @NonNull
  public final ImageView remoteSonyRed;

  @NonNull
  public final ImageView remoteSonyRetreat;

  @NonNull
  public final ImageView remoteSonySetting;

  /**
   * Declared as an ImageView. If the layout puts a view that is not an ImageView under this id,
   * bind's cast throws ClassCastException instead of binding.
   */
  @NonNull
  public final ImageView remoteSonySource;

  @NonNull
  public final ImageView remoteSonySyncMenu;

  @NonNull
  public final ImageView remoteSonyVolume;

  @NonNull
  public final ImageView remoteSonyVolumeDown;

  @NonNull
  public final TextView remoteSonyVolumeText;

  @NonNull
  public final ImageView remoteSonyVolumeUp;

  @NonNull
  public final ImageView remoteSonyYellow;

  /**
   * Plain View type, so bind assigns it with no cast and accepts any view class.
   */
  @NonNull
  public final View viewInCenterHorSony;

  /**
   * Only bind calls this, and only after every lookup returned non-null. The values are stored as
   * given, in a parameter order matching the lookup order.
   */
  private LayoutRemotePanelSonyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView remoteSonyAudio, @NonNull ImageView remoteSonyBack,
      @NonNull ImageView remoteSonyBlue, @NonNull ImageView remoteSonyChannel,
      @NonNull ImageView remoteSonyChannelDown, @NonNull TextView remoteSonyChannelText,
      @NonNull ImageView remoteSonyChannelUp, @NonNull ImageView remoteSonyCloseCaption,
      @NonNull ImageView remoteSonyForward, @NonNull ImageView remoteSonyGreen,
      @NonNull ImageView remoteSonyGuide, @NonNull ImageView remoteSonyHelp,
      @NonNull ImageView remoteSonyHome, @NonNull ImageView remoteSonyKeyboard,
      @NonNull ImageView remoteSonyMute, @NonNull ImageView remoteSonyPlayPause,
      @NonNull ImageView remoteSonyRed, @NonNull ImageView remoteSonyRetreat,
      @NonNull ImageView remoteSonySetting, @NonNull ImageView remoteSonySource,
      @NonNull ImageView remoteSonySyncMenu, @NonNull ImageView remoteSonyVolume,
      @NonNull ImageView remoteSonyVolumeDown, @NonNull TextView remoteSonyVolumeText,
      @NonNull ImageView remoteSonyVolumeUp, @NonNull ImageView remoteSonyYellow,
      @NonNull View viewInCenterHorSony) {
    this.rootView = rootView;
    this.remoteSonyAudio = remoteSonyAudio;
    this.remoteSonyBack = remoteSonyBack;
    this.remoteSonyBlue = remoteSonyBlue;
    this.remoteSonyChannel = remoteSonyChannel;
    this.remoteSonyChannelDown = remoteSonyChannelDown;
    this.remoteSonyChannelText = remoteSonyChannelText;
    this.remoteSonyChannelUp = remoteSonyChannelUp;
    this.remoteSonyCloseCaption = remoteSonyCloseCaption;
    this.remoteSonyForward = remoteSonyForward;
    this.remoteSonyGreen = remoteSonyGreen;
    this.remoteSonyGuide = remoteSonyGuide;
    this.remoteSonyHelp = remoteSonyHelp;
    this.remoteSonyHome = remoteSonyHome;
    this.remoteSonyKeyboard = remoteSonyKeyboard;
    this.remoteSonyMute = remoteSonyMute;
    this.remoteSonyPlayPause = remoteSonyPlayPause;
    this.remoteSonyRed = remoteSonyRed;
    this.remoteSonyRetreat = remoteSonyRetreat;
    this.remoteSonySetting = remoteSonySetting;
    this.remoteSonySource = remoteSonySource;
    this.remoteSonySyncMenu = remoteSonySyncMenu;
    this.remoteSonyVolume = remoteSonyVolume;
    this.remoteSonyVolumeDown = remoteSonyVolumeDown;
    this.remoteSonyVolumeText = remoteSonyVolumeText;
    this.remoteSonyVolumeUp = remoteSonyVolumeUp;
    this.remoteSonyYellow = remoteSonyYellow;
    this.viewInCenterHorSony = viewInCenterHorSony;
  }

  /**
   * Returns the same root object bind received, on every call. Adding or removing it from a parent
   * therefore acts on the live panel tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater cannot apply the layout root's container-specific layout
   * parameters. The caller attaches the returned root itself.
   */
  @NonNull
  public static LayoutRemotePanelSonyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only to build layout parameters. attachToRoot stays false so the
   * inflater returns the panel root, which is what bind needs.
   */
  @NonNull
  public static LayoutRemotePanelSonyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_remote_panel_sony, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    // The add happens before bind, so a failing bind leaves the panel already inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever inflate overload is used, the result depends on bind finding every required child.
    return bind(root);
  }

  /**
   * Resolves 27 ids in a fixed sequence, and the first null result ends the search. Later ids are
   * never looked up or reported. Success returns from inside the labeled block; failure breaks out
   * to the shared throw below.
   */
  @NonNull
  public static LayoutRemotePanelSonyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The block ends in a return, so control passes beyond it only by a break from a failed
    // lookup.
    missingId: {
      id = R.id.remote_sony_audio;
      // Casting null is allowed, so an absent view reaches the null test. A present view of
      // another class throws ClassCastException on this line instead.
      ImageView remoteSonyAudio = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_audio, rootView);
      if (remoteSonyAudio == null) {
        break missingId;
      }

      id = R.id.remote_sony_back;
      ImageView remoteSonyBack = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_back, rootView);
      if (remoteSonyBack == null) {
        break missingId;
      }

      id = R.id.remote_sony_blue;
      ImageView remoteSonyBlue = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_blue, rootView);
      if (remoteSonyBlue == null) {
        break missingId;
      }

      id = R.id.remote_sony_channel;
      ImageView remoteSonyChannel = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_channel, rootView);
      if (remoteSonyChannel == null) {
        break missingId;
      }

      id = R.id.remote_sony_channel_down;
      ImageView remoteSonyChannelDown = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_channel_down, rootView);
      if (remoteSonyChannelDown == null) {
        break missingId;
      }

      id = R.id.remote_sony_channel_text;
      // Example: if the first five lookups succeed and this one returns null, id equals
      // R.id.remote_sony_channel_text at the break, and the message names that id.
      TextView remoteSonyChannelText = (TextView) MirrorEventType.findChildView(R.id.remote_sony_channel_text, rootView);
      if (remoteSonyChannelText == null) {
        break missingId;
      }

      id = R.id.remote_sony_channel_up;
      ImageView remoteSonyChannelUp = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_channel_up, rootView);
      if (remoteSonyChannelUp == null) {
        break missingId;
      }

      id = R.id.remote_sony_close_caption;
      ImageView remoteSonyCloseCaption = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_close_caption, rootView);
      if (remoteSonyCloseCaption == null) {
        break missingId;
      }

      id = R.id.remote_sony_forward;
      ImageView remoteSonyForward = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_forward, rootView);
      if (remoteSonyForward == null) {
        break missingId;
      }

      id = R.id.remote_sony_green;
      ImageView remoteSonyGreen = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_green, rootView);
      if (remoteSonyGreen == null) {
        break missingId;
      }

      id = R.id.remote_sony_guide;
      ImageView remoteSonyGuide = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_guide, rootView);
      if (remoteSonyGuide == null) {
        break missingId;
      }

      id = R.id.remote_sony_help;
      ImageView remoteSonyHelp = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_help, rootView);
      if (remoteSonyHelp == null) {
        break missingId;
      }

      id = R.id.remote_sony_home;
      ImageView remoteSonyHome = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_home, rootView);
      if (remoteSonyHome == null) {
        break missingId;
      }

      id = R.id.remote_sony_keyboard;
      ImageView remoteSonyKeyboard = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_keyboard, rootView);
      if (remoteSonyKeyboard == null) {
        break missingId;
      }

      id = R.id.remote_sony_mute;
      ImageView remoteSonyMute = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_mute, rootView);
      if (remoteSonyMute == null) {
        break missingId;
      }

      id = R.id.remote_sony_play_pause;
      ImageView remoteSonyPlayPause = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_play_pause, rootView);
      if (remoteSonyPlayPause == null) {
        break missingId;
      }

      id = R.id.remote_sony_red;
      ImageView remoteSonyRed = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_red, rootView);
      if (remoteSonyRed == null) {
        break missingId;
      }

      id = R.id.remote_sony_retreat;
      ImageView remoteSonyRetreat = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_retreat, rootView);
      if (remoteSonyRetreat == null) {
        break missingId;
      }

      id = R.id.remote_sony_setting;
      ImageView remoteSonySetting = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_setting, rootView);
      if (remoteSonySetting == null) {
        break missingId;
      }

      id = R.id.remote_sony_source;
      // Cast to ImageView, unlike the TextView cast used for the matching field of the other
      // panel.
      ImageView remoteSonySource = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_source, rootView);
      if (remoteSonySource == null) {
        break missingId;
      }

      id = R.id.remote_sony_sync_menu;
      ImageView remoteSonySyncMenu = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_sync_menu, rootView);
      if (remoteSonySyncMenu == null) {
        break missingId;
      }

      id = R.id.remote_sony_volume;
      ImageView remoteSonyVolume = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_volume, rootView);
      if (remoteSonyVolume == null) {
        break missingId;
      }

      id = R.id.remote_sony_volume_down;
      ImageView remoteSonyVolumeDown = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_volume_down, rootView);
      if (remoteSonyVolumeDown == null) {
        break missingId;
      }

      id = R.id.remote_sony_volume_text;
      TextView remoteSonyVolumeText = (TextView) MirrorEventType.findChildView(R.id.remote_sony_volume_text, rootView);
      if (remoteSonyVolumeText == null) {
        break missingId;
      }

      id = R.id.remote_sony_volume_up;
      ImageView remoteSonyVolumeUp = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_volume_up, rootView);
      if (remoteSonyVolumeUp == null) {
        break missingId;
      }

      id = R.id.remote_sony_yellow;
      ImageView remoteSonyYellow = (ImageView) MirrorEventType.findChildView(R.id.remote_sony_yellow, rootView);
      if (remoteSonyYellow == null) {
        break missingId;
      }

      id = R.id.view_in_center_hor_sony;
      // This is the only lookup without a cast; its result is stored directly as a View.
      View viewInCenterHorSony = MirrorEventType.findChildView(R.id.view_in_center_hor_sony, rootView);
      if (viewInCenterHorSony == null) {
        break missingId;
      }

      // Reached only after all 27 checks passed. The ConstraintLayout cast on rootView is the last
      // step that can still fail.
      return new LayoutRemotePanelSonyBinding((ConstraintLayout) rootView, remoteSonyAudio,
          remoteSonyBack, remoteSonyBlue, remoteSonyChannel, remoteSonyChannelDown,
          remoteSonyChannelText, remoteSonyChannelUp, remoteSonyCloseCaption, remoteSonyForward,
          remoteSonyGreen, remoteSonyGuide, remoteSonyHelp, remoteSonyHome, remoteSonyKeyboard,
          remoteSonyMute, remoteSonyPlayPause, remoteSonyRed, remoteSonyRetreat, remoteSonySetting,
          remoteSonySource, remoteSonySyncMenu, remoteSonyVolume, remoteSonyVolumeDown,
          remoteSonyVolumeText, remoteSonyVolumeUp, remoteSonyYellow, viewInCenterHorSony);
    }
    // id is reassigned before each lookup, so here it holds the failing id. getResourceName turns
    // it into the package:type/entry name, which for the example above ends in
    // id/remote_sony_channel_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's NonNull return true: no caller ever gets an instance with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
