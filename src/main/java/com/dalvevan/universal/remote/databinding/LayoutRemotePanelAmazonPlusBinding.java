/*
 * Inflates layout_remote_panel_amazon_plus and binds eleven ImageViews to final fields, keeping
 * the ConstraintLayout root private behind getRoot. Both inflate overloads end in bind, which
 * resolves the ids in a fixed order. bind constructs the binding only when all eleven are present.
 * The first missing id stops the remaining lookups and is reported by its resource name.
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

import binding.TextSource;
import binding.MirrorEventType;

public final class LayoutRemotePanelAmazonPlusBinding implements TextSource {
  /**
   * Returned by getRoot. It is set only through bind, from the view bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All eleven view fields are assigned once in the constructor and never reassigned. They keep
   * pointing at the tree bind was called on, even if that tree changes later.
   */
  @NonNull
  public final ImageView remoteAmazonPlusBack;

  @NonNull
  public final ImageView remoteAmazonPlusForward;

  @NonNull
  public final ImageView remoteAmazonPlusHome;

  @NonNull
  public final ImageView remoteAmazonPlusKeyboard;

  @NonNull
  public final ImageView remoteAmazonPlusMenu;

  @NonNull
  public final ImageView remoteAmazonPlusMute;

  @NonNull
  public final ImageView remoteAmazonPlusPlayPause;

  @NonNull
  public final ImageView remoteAmazonPlusRetreat;

  @NonNull
  public final ImageView remoteAmazonPlusSearch;

  @NonNull
  public final ImageView remoteAmazonPlusVolDown;

  @NonNull
  public final ImageView remoteAmazonPlusVolUp;

  /**
   * Takes the eleven ImageViews in the same order bind finds them. It is private, so every
   * instance passes through bind's null checks.
   */
  private LayoutRemotePanelAmazonPlusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView remoteAmazonPlusBack, @NonNull ImageView remoteAmazonPlusForward,
      @NonNull ImageView remoteAmazonPlusHome, @NonNull ImageView remoteAmazonPlusKeyboard,
      @NonNull ImageView remoteAmazonPlusMenu, @NonNull ImageView remoteAmazonPlusMute,
      @NonNull ImageView remoteAmazonPlusPlayPause, @NonNull ImageView remoteAmazonPlusRetreat,
      @NonNull ImageView remoteAmazonPlusSearch, @NonNull ImageView remoteAmazonPlusVolDown,
      @NonNull ImageView remoteAmazonPlusVolUp) {
    this.rootView = rootView;
    this.remoteAmazonPlusBack = remoteAmazonPlusBack;
    this.remoteAmazonPlusForward = remoteAmazonPlusForward;
    this.remoteAmazonPlusHome = remoteAmazonPlusHome;
    this.remoteAmazonPlusKeyboard = remoteAmazonPlusKeyboard;
    this.remoteAmazonPlusMenu = remoteAmazonPlusMenu;
    this.remoteAmazonPlusMute = remoteAmazonPlusMute;
    this.remoteAmazonPlusPlayPause = remoteAmazonPlusPlayPause;
    this.remoteAmazonPlusRetreat = remoteAmazonPlusRetreat;
    this.remoteAmazonPlusSearch = remoteAmazonPlusSearch;
    this.remoteAmazonPlusVolDown = remoteAmazonPlusVolDown;
    this.remoteAmazonPlusVolUp = remoteAmazonPlusVolUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemotePanelAmazonPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds getRoot() wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemotePanelAmazonPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the panel root, which bind expects. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.layout_remote_panel_amazon_plus, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching means bind works on the same root whether or not it has been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutRemotePanelAmazonPlusBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eleven lookups sets id first, so a break leaves id at the one that failed. With
    // mute absent, back through menu are found in five lookups, the sixth fails, and play_pause
    // onward are skipped.
    missingId: {
      id = R.id.remote_amazon_plus_back;
      // Each cast assumes an ImageView. A view of another type with this id throws
      // ClassCastException, not the missing-view exception.
      ImageView remoteAmazonPlusBack = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonPlusBack == null) {
        break missingId;
      }

      id = R.id.remote_amazon_plus_forward;
      ImageView remoteAmazonPlusForward = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonPlusForward == null) {
        break missingId;
      }

      id = R.id.remote_amazon_plus_home;
      ImageView remoteAmazonPlusHome = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonPlusHome == null) {
        break missingId;
      }

      id = R.id.remote_amazon_plus_keyboard;
      ImageView remoteAmazonPlusKeyboard = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonPlusKeyboard == null) {
        break missingId;
      }

      id = R.id.remote_amazon_plus_menu;
      ImageView remoteAmazonPlusMenu = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonPlusMenu == null) {
        break missingId;
      }

      id = R.id.remote_amazon_plus_mute;
      ImageView remoteAmazonPlusMute = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonPlusMute == null) {
        break missingId;
      }

      id = R.id.remote_amazon_plus_play_pause;
      ImageView remoteAmazonPlusPlayPause = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonPlusPlayPause == null) {
        break missingId;
      }

      id = R.id.remote_amazon_plus_retreat;
      ImageView remoteAmazonPlusRetreat = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonPlusRetreat == null) {
        break missingId;
      }

      id = R.id.remote_amazon_plus_search;
      ImageView remoteAmazonPlusSearch = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonPlusSearch == null) {
        break missingId;
      }

      id = R.id.remote_amazon_plus_vol_down;
      ImageView remoteAmazonPlusVolDown = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonPlusVolDown == null) {
        break missingId;
      }

      id = R.id.remote_amazon_plus_vol_up;
      ImageView remoteAmazonPlusVolUp = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonPlusVolUp == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass, so the constructor never receives null. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      return new LayoutRemotePanelAmazonPlusBinding((ConstraintLayout) rootView,
          remoteAmazonPlusBack, remoteAmazonPlusForward, remoteAmazonPlusHome,
          remoteAmazonPlusKeyboard, remoteAmazonPlusMenu, remoteAmazonPlusMute,
          remoteAmazonPlusPlayPause, remoteAmazonPlusRetreat, remoteAmazonPlusSearch,
          remoteAmazonPlusVolDown, remoteAmazonPlusVolUp);
    }
    // getResourceName gives the package:type/name form of the failing id for the message; for
    // example, the mute id's name when mute was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
