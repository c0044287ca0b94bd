/*
 * Wraps one inflated panel layout and exposes its 23 child views as typed final fields, so callers
 * can reach them without doing their own lookups. Instances come from inflate, which builds the
 * view tree from the layout resource and can attach it to a parent, and then from bind, which
 * finds every child by id under the given root. bind either returns a fully populated instance or
 * throws at the first absent id. The private constructor only stores what bind found, so a
 * returned instance never holds a null view, and getRoot hands back the same ConstraintLayout that
 * bind was given.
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
 * Implements TextSource, whose getRoot method this class overrides. Every view reference is fixed
 * at construction and cannot change afterwards.
 */
public final class LayoutRemotePanelSamsungBinding implements TextSource {
  /**
   * The top-level view of the bound tree, exposed only through getRoot. bind casts its argument to
   * ConstraintLayout as its last step, so a root of any other class fails with ClassCastException,
   * and only after all children were found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and is set once by the constructor. bind throws rather than
   * leave any of them null, and the NonNull annotations rely on that.
   */
  @NonNull
  public final ImageView remoteSamsungBack;

  @NonNull
  public final ImageView remoteSamsungBlue;

  @NonNull
  public final ImageView remoteSamsungChannel;

  @NonNull
  public final ImageView remoteSamsungChannelDown;

  /**
   * This is one of five TextView fields. bind casts its lookup to TextView, so the layout must
   * declare a TextView or a subclass under this id.
   */
  @NonNull
  public final TextView remoteSamsungChannelText;

  @NonNull
  public final ImageView remoteSamsungChannelUp;

  @NonNull
  public final TextView remoteSamsungEManual;

  @NonNull
  public final ImageView remoteSamsungExit;

  @NonNull
  public final ImageView remoteSamsungGreen;

  @NonNull
  public final ImageView remoteSamsungHome;

  @NonNull
  public final ImageView remoteSamsungKeyboard;

  @NonNull
  public final TextView remoteSamsungMenu;

  @NonNull
  public final ImageView remoteSamsungMute;

  @NonNull
  public final ImageView remoteSamsungPlayPause;

  @NonNull
  public final ImageView remoteSamsungRed;

  @NonNull
  public final ImageView remoteSamsungSearch;

  @NonNull
  public final TextView remoteSamsungSource;

  @NonNull
  public final ImageView remoteSamsungVolume;

  @NonNull
  public final ImageView remoteSamsungVolumeDown;

  @NonNull
  public final TextView remoteSamsungVolumeText;

  @NonNull
  public final ImageView remoteSamsungVolumeUp;

  @NonNull
  public final ImageView remoteSamsungYellow;

  /**
   * Typed as a plain View. bind stores the lookup result without a cast, so any view class is
   * accepted under this id.
   */
  @NonNull
  public final View viewInCenterHor;

  /**
   * Private, so instances exist only after bind has seen every lookup succeed. The parameters
   * arrive in the order bind found them and are stored without further checks.
   */
  private LayoutRemotePanelSamsungBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView remoteSamsungBack, @NonNull ImageView remoteSamsungBlue,
      @NonNull ImageView remoteSamsungChannel, @NonNull ImageView remoteSamsungChannelDown,
      @NonNull TextView remoteSamsungChannelText, @NonNull ImageView remoteSamsungChannelUp,
      @NonNull TextView remoteSamsungEManual, @NonNull ImageView remoteSamsungExit,
      @NonNull ImageView remoteSamsungGreen, @NonNull ImageView remoteSamsungHome,
      @NonNull ImageView remoteSamsungKeyboard, @NonNull TextView remoteSamsungMenu,
      @NonNull ImageView remoteSamsungMute, @NonNull ImageView remoteSamsungPlayPause,
      @NonNull ImageView remoteSamsungRed, @NonNull ImageView remoteSamsungSearch,
      @NonNull TextView remoteSamsungSource, @NonNull ImageView remoteSamsungVolume,
      @NonNull ImageView remoteSamsungVolumeDown, @NonNull TextView remoteSamsungVolumeText,
      @NonNull ImageView remoteSamsungVolumeUp, @NonNull ImageView remoteSamsungYellow,
      @NonNull View viewInCenterHor) {
    this.rootView = rootView;
    this.remoteSamsungBack = remoteSamsungBack;
    this.remoteSamsungBlue = remoteSamsungBlue;
    this.remoteSamsungChannel = remoteSamsungChannel;
    this.remoteSamsungChannelDown = remoteSamsungChannelDown;
    this.remoteSamsungChannelText = remoteSamsungChannelText;
    this.remoteSamsungChannelUp = remoteSamsungChannelUp;
    this.remoteSamsungEManual = remoteSamsungEManual;
    this.remoteSamsungExit = remoteSamsungExit;
    this.remoteSamsungGreen = remoteSamsungGreen;
    this.remoteSamsungHome = remoteSamsungHome;
    this.remoteSamsungKeyboard = remoteSamsungKeyboard;
    this.remoteSamsungMenu = remoteSamsungMenu;
    this.remoteSamsungMute = remoteSamsungMute;
    this.remoteSamsungPlayPause = remoteSamsungPlayPause;
    this.remoteSamsungRed = remoteSamsungRed;
    this.remoteSamsungSearch = remoteSamsungSearch;
    this.remoteSamsungSource = remoteSamsungSource;
    this.remoteSamsungVolume = remoteSamsungVolume;
    this.remoteSamsungVolumeDown = remoteSamsungVolumeDown;
    this.remoteSamsungVolumeText = remoteSamsungVolumeText;
    this.remoteSamsungVolumeUp = remoteSamsungVolumeUp;
    this.remoteSamsungYellow = remoteSamsungYellow;
    this.viewInCenterHor = viewInCenterHor;
  }

  /**
   * Returns the same root object passed to bind, not a new inflation. For callers of inflate, this
   * is the tree built there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the layout root's container-specific layout
   * parameters are not resolved. The caller must add the returned root wherever it belongs.
   */
  @NonNull
  public static LayoutRemotePanelSamsungBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand. This way the inflated panel
   * root, not the parent, is what reaches bind, while passing parent still lets the inflater build
   * layout parameters for it.
   */
  @NonNull
  public static LayoutRemotePanelSamsungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_remote_panel_samsung, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first one not found, so when several are absent
   * only the earliest in this sequence is reported. The labeled block lets every failing check
   * jump to one shared throw, while the success path returns from inside the block.
   */
  @NonNull
  public static LayoutRemotePanelSamsungBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The block's last statement is a return, so control passes beyond it only through a break
    // from a failed lookup.
    missingId: {
      id = R.id.remote_samsung_back;
      // Casting null is allowed, so an absent view still reaches the null test. A present view of
      // another class throws ClassCastException on this line instead of the missing-view
      // exception.
      ImageView remoteSamsungBack = (ImageView) MirrorEventType.findChildView(R.id.remote_samsung_back, rootView);
      if (remoteSamsungBack == null) {
        break missingId;
      }

      id = R.id.remote_samsung_blue;
      // Example: if the back lookup succeeds but this one returns null, id still holds
      // R.id.remote_samsung_blue when the break fires, and the exception names that resource.
      ImageView remoteSamsungBlue = (ImageView) MirrorEventType.findChildView(R.id.remote_samsung_blue, rootView);
      if (remoteSamsungBlue == null) {
        break missingId;
      }

      id = R.id.remote_samsung_channel;
      ImageView remoteSamsungChannel = (ImageView) MirrorEventType.findChildView(R.id.remote_samsung_channel, rootView);
      if (remoteSamsungChannel == null) {
        break missingId;
      }

      id = R.id.remote_samsung_channel_down;
      ImageView remoteSamsungChannelDown = (ImageView) MirrorEventType.findChildView(R.id.remote_samsung_channel_down, rootView);
      if (remoteSamsungChannelDown == null) {
        break missingId;
      }

      id = R.id.remote_samsung_channel_text;
      TextView remoteSamsungChannelText = (TextView) MirrorEventType.findChildView(R.id.remote_samsung_channel_text, rootView);
      if (remoteSamsungChannelText == null) {
        break missingId;
      }

      id = R.id.remote_samsung_channel_up;
      ImageView remoteSamsungChannelUp = (ImageView) MirrorEventType.findChildView(R.id.remote_samsung_channel_up, rootView);
      if (remoteSamsungChannelUp == null) {
        break missingId;
      }

      id = R.id.remote_samsung_e_manual;
      TextView remoteSamsungEManual = (TextView) MirrorEventType.findChildView(R.id.remote_samsung_e_manual, rootView);
      if (remoteSamsungEManual == null) {
        break missingId;
      }

      id = R.id.remote_samsung_exit;
      ImageView remoteSamsungExit = (ImageView) MirrorEventType.findChildView(R.id.remote_samsung_exit, rootView);
      if (remoteSamsungExit == null) {
        break missingId;
      }

      id = R.id.remote_samsung_green;
      ImageView remoteSamsungGreen = (ImageView) MirrorEventType.findChildView(R.id.remote_samsung_green, rootView);
      if (remoteSamsungGreen == null) {
        break missingId;
      }

      id = R.id.remote_samsung_home;
      ImageView remoteSamsungHome = (ImageView) MirrorEventType.findChildView(R.id.remote_samsung_home, rootView);
      if (remoteSamsungHome == null) {
        break missingId;
      }

      id = R.id.remote_samsung_keyboard;
      ImageView remoteSamsungKeyboard = (ImageView) MirrorEventType.findChildView(R.id.remote_samsung_keyboard, rootView);
      if (remoteSamsungKeyboard == null) {
        break missingId;
      }

      id = R.id.remote_samsung_menu;
      TextView remoteSamsungMenu = (TextView) MirrorEventType.findChildView(R.id.remote_samsung_menu, rootView);
      if (remoteSamsungMenu == null) {
        break missingId;
      }

      id = R.id.remote_samsung_mute;
      ImageView remoteSamsungMute = (ImageView) MirrorEventType.findChildView(R.id.remote_samsung_mute, rootView);
      if (remoteSamsungMute == null) {
        break missingId;
      }

      id = R.id.remote_samsung_play_pause;
      ImageView remoteSamsungPlayPause = (ImageView) MirrorEventType.findChildView(R.id.remote_samsung_play_pause, rootView);
      if (remoteSamsungPlayPause == null) {
        break missingId;
      }

      id = R.id.remote_samsung_red;
      ImageView remoteSamsungRed = (ImageView) MirrorEventType.findChildView(R.id.remote_samsung_red, rootView);
      if (remoteSamsungRed == null) {
        break missingId;
      }

      id = R.id.remote_samsung_search;
      ImageView remoteSamsungSearch = (ImageView) MirrorEventType.findChildView(R.id.remote_samsung_search, rootView);
      if (remoteSamsungSearch == null) {
        break missingId;
      }

      id = R.id.remote_samsung_source;
      TextView remoteSamsungSource = (TextView) MirrorEventType.findChildView(R.id.remote_samsung_source, rootView);
      if (remoteSamsungSource == null) {
        break missingId;
      }

      id = R.id.remote_samsung_volume;
      ImageView remoteSamsungVolume = (ImageView) MirrorEventType.findChildView(R.id.remote_samsung_volume, rootView);
      if (remoteSamsungVolume == null) {
        break missingId;
      }

      id = R.id.remote_samsung_volume_down;
      ImageView remoteSamsungVolumeDown = (ImageView) MirrorEventType.findChildView(R.id.remote_samsung_volume_down, rootView);
      if (remoteSamsungVolumeDown == null) {
        break missingId;
      }

      id = R.id.remote_samsung_volume_text;
      TextView remoteSamsungVolumeText = (TextView) MirrorEventType.findChildView(R.id.remote_samsung_volume_text, rootView);
      if (remoteSamsungVolumeText == null) {
        break missingId;
      }

      id = R.id.remote_samsung_volume_up;
      ImageView remoteSamsungVolumeUp = (ImageView) MirrorEventType.findChildView(R.id.remote_samsung_volume_up, rootView);
      if (remoteSamsungVolumeUp == null) {
        break missingId;
      }

      id = R.id.remote_samsung_yellow;
      ImageView remoteSamsungYellow = (ImageView) MirrorEventType.findChildView(R.id.remote_samsung_yellow, rootView);
      if (remoteSamsungYellow == null) {
        break missingId;
      }

      id = R.id.view_in_center_hor;
      // This is the only lookup stored without a cast.
      View viewInCenterHor = MirrorEventType.findChildView(R.id.view_in_center_hor, rootView);
      if (viewInCenterHor == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null. The ConstraintLayout cast on rootView
      // is the last step that can still fail.
      return new LayoutRemotePanelSamsungBinding((ConstraintLayout) rootView, remoteSamsungBack,
          remoteSamsungBlue, remoteSamsungChannel, remoteSamsungChannelDown,
          remoteSamsungChannelText, remoteSamsungChannelUp, remoteSamsungEManual,
          remoteSamsungExit, remoteSamsungGreen, remoteSamsungHome, remoteSamsungKeyboard,
          remoteSamsungMenu, remoteSamsungMute, remoteSamsungPlayPause, remoteSamsungRed,
          remoteSamsungSearch, remoteSamsungSource, remoteSamsungVolume, remoteSamsungVolumeDown,
          remoteSamsungVolumeText, remoteSamsungVolumeUp, remoteSamsungYellow, viewInCenterHor);
    }
    // id holds the value from the last assignment before the break, which is the lookup that
    // failed. getResourceName gives it in package:type/entry form, which for the example above
    // ends in id/remote_samsung_blue.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a
    // partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
