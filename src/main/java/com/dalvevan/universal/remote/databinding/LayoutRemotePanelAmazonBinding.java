/*
 * Inflates layout_remote_panel_amazon and binds eight ImageViews, one per id, plus the
 * ConstraintLayout root. Callers either inflate a fresh tree or hand an existing one to bind. Both
 * paths resolve the ids in the fixed order back, forward, home, keyboard, menu, play_pause,
 * retreat, search, and stop at the first one not found. A successful bind yields an instance whose
 * fields are all non-null and final, so the references stay tied to that one view tree.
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

public final class LayoutRemotePanelAmazonBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields keep the order that the constructor and bind use. Adding a view means adding a
   * field, a constructor parameter and a lookup step together.
   */
  @NonNull
  public final ImageView remoteAmazonBack;

  @NonNull
  public final ImageView remoteAmazonForward;

  @NonNull
  public final ImageView remoteAmazonHome;

  @NonNull
  public final ImageView remoteAmazonKeyboard;

  @NonNull
  public final ImageView remoteAmazonMenu;

  @NonNull
  public final ImageView remoteAmazonPlayPause;

  @NonNull
  public final ImageView remoteAmazonRetreat;

  @NonNull
  public final ImageView remoteAmazonSearch;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutRemotePanelAmazonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView remoteAmazonBack, @NonNull ImageView remoteAmazonForward,
      @NonNull ImageView remoteAmazonHome, @NonNull ImageView remoteAmazonKeyboard,
      @NonNull ImageView remoteAmazonMenu, @NonNull ImageView remoteAmazonPlayPause,
      @NonNull ImageView remoteAmazonRetreat, @NonNull ImageView remoteAmazonSearch) {
    this.rootView = rootView;
    this.remoteAmazonBack = remoteAmazonBack;
    this.remoteAmazonForward = remoteAmazonForward;
    this.remoteAmazonHome = remoteAmazonHome;
    this.remoteAmazonKeyboard = remoteAmazonKeyboard;
    this.remoteAmazonMenu = remoteAmazonMenu;
    this.remoteAmazonPlayPause = remoteAmazonPlayPause;
    this.remoteAmazonRetreat = remoteAmazonRetreat;
    this.remoteAmazonSearch = remoteAmazonSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemotePanelAmazonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the tree detached, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemotePanelAmazonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root. With true, the inflater would return the
    // parent, and bind would receive the parent instead.
    View root = inflater.inflate(R.layout.layout_remote_panel_amazon, parent, false);
    // Needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemotePanelAmazonBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eight steps overwrites id before its lookup, so id always names the view being
    // checked. If, say, remote_amazon_menu is missing, the first four lookups succeed, the block
    // is left at the fifth, and the three later ids are not looked up.
    missingId: {
      id = R.id.remote_amazon_back;
      // The cast assumes an ImageView. A view of another class with this id throws
      // ClassCastException instead of breaking out of the block.
      ImageView remoteAmazonBack = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonBack == null) {
        break missingId;
      }

      id = R.id.remote_amazon_forward;
      ImageView remoteAmazonForward = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonForward == null) {
        break missingId;
      }

      id = R.id.remote_amazon_home;
      ImageView remoteAmazonHome = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonHome == null) {
        break missingId;
      }

      id = R.id.remote_amazon_keyboard;
      ImageView remoteAmazonKeyboard = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonKeyboard == null) {
        break missingId;
      }

      id = R.id.remote_amazon_menu;
      ImageView remoteAmazonMenu = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonMenu == null) {
        break missingId;
      }

      id = R.id.remote_amazon_play_pause;
      ImageView remoteAmazonPlayPause = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonPlayPause == null) {
        break missingId;
      }

      id = R.id.remote_amazon_retreat;
      ImageView remoteAmazonRetreat = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonRetreat == null) {
        break missingId;
      }

      id = R.id.remote_amazon_search;
      ImageView remoteAmazonSearch = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (remoteAmazonSearch == null) {
        break missingId;
      }

      return new LayoutRemotePanelAmazonBinding((ConstraintLayout) rootView, remoteAmazonBack,
          remoteAmazonForward, remoteAmazonHome, remoteAmazonKeyboard, remoteAmazonMenu,
          remoteAmazonPlayPause, remoteAmazonRetreat, remoteAmazonSearch);
    }
    // Resolves id to its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
