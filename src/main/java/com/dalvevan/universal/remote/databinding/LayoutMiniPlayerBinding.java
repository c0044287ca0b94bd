/*
 * Binds the inflated mini player layout to typed view references. inflate builds the view tree
 * from its layout resource and hands the root to bind. bind looks up each required child by id,
 * casts it to its widget type and stores it in a final field. A missing child stops binding with
 * an exception that names the id, so a returned binding holds a non-null reference in every field.
 * The root must be a ConstraintLayout and is exposed through getRoot.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.SeekBar;

import binding.MirrorEventType;
import binding.TextSource;

public final class LayoutMiniPlayerBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView iconContainer;

  @NonNull
  public final TextView imageCountDown;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView mediaThumb;

  @NonNull
  public final ImageView miniAction;

  /**
   * Not a separate child: bind assigns the root view itself here, so miniContent and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout miniContent;

  @NonNull
  public final SeekBar miniSeekBar;

  @NonNull
  public final View thumbBg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every reference for
   * null.
   */
  private LayoutMiniPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView iconContainer, @NonNull TextView imageCountDown,
      @NonNull ImageView ivClose, @NonNull ImageView ivLoading, @NonNull ImageView mediaThumb,
      @NonNull ImageView miniAction, @NonNull ConstraintLayout miniContent,
      @NonNull SeekBar miniSeekBar, @NonNull View thumbBg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.imageCountDown = imageCountDown;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.mediaThumb = mediaThumb;
    this.miniAction = miniAction;
    this.miniContent = miniContent;
    this.miniSeekBar = miniSeekBar;
    this.thumbBg = thumbBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build the root's layout params from it
    // while the attach step below stays separate; bind then runs the same way whether or not the
    // root was attached.
    View root = inflater.inflate(R.layout.layout_mini_player, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiniPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the listed order, and the first null breaks out of this block, skipping the
    // return; id still holds that lookup's resource id. For example, if icon_container and
    // image_count_down resolve but iv_close does not, id is R.id.iv_close when the message is
    // built.
    missingId: {
      id = R.id.icon_container;
      CardView iconContainer = (CardView) MirrorEventType.findChildView(id, rootView);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.image_count_down;
      TextView imageCountDown = (TextView) MirrorEventType.findChildView(id, rootView);
      if (imageCountDown == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.media_thumb;
      ImageView mediaThumb = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (mediaThumb == null) {
        break missingId;
      }

      id = R.id.mini_action;
      ImageView miniAction = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (miniAction == null) {
        break missingId;
      }

      // No lookup or null check here because the root itself is used; a root that is not a
      // ConstraintLayout throws ClassCastException at this cast, before the later lookups run.
      ConstraintLayout miniContent = (ConstraintLayout) rootView;

      id = R.id.mini_seek_bar;
      SeekBar miniSeekBar = (SeekBar) MirrorEventType.findChildView(id, rootView);
      if (miniSeekBar == null) {
        break missingId;
      }

      id = R.id.thumb_bg;
      // Kept as a plain View with no cast, so a view of any widget type with this id is accepted.
      View thumbBg = MirrorEventType.findChildView(id, rootView);
      if (thumbBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) MirrorEventType.findChildView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutMiniPlayerBinding((ConstraintLayout) rootView, iconContainer, imageCountDown,
          ivClose, ivLoading, mediaThumb, miniAction, miniContent, miniSeekBar, thumbBg, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
