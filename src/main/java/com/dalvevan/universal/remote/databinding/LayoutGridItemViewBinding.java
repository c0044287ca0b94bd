/*
 * Binds the layout_grid_item_view layout to typed references for its two images, time label, card
 * container and name label. inflate creates the view tree from the layout resource and passes it
 * to bind. bind fetches the five children by id in turn and builds the binding only if all of them
 * exist; otherwise it throws, naming the missing id.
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

import binding.MirrorEventType;
import binding.TextSource;

public final class LayoutGridItemViewBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumImg;

  @NonNull
  public final TextView albumTime;

  @NonNull
  public final ImageView albumTimeMask;

  @NonNull
  public final CardView imageContent;

  @NonNull
  public final TextView itemName;

  private LayoutGridItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albumImg, @NonNull TextView albumTime,
      @NonNull ImageView albumTimeMask, @NonNull CardView imageContent,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.albumImg = albumImg;
    this.albumTime = albumTime;
    this.albumTimeMask = albumTimeMask;
    this.imageContent = imageContent;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added by hand so the returned
    // binding wraps the item layout itself, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_grid_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridItemViewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.album_img;
      ImageView albumImg = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (albumImg == null) {
        break missingId;
      }

      id = R.id.album_time;
      TextView albumTime = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (albumTime == null) {
        break missingId;
      }

      id = R.id.album_time_mask;
      ImageView albumTimeMask = (ImageView) MirrorEventType.findChildViewById(id, rootView);
      if (albumTimeMask == null) {
        break missingId;
      }

      id = R.id.image_content;
      // A view with this id that is not a CardView makes the cast throw ClassCastException rather
      // than reach the null check.
      CardView imageContent = (CardView) MirrorEventType.findChildViewById(id, rootView);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = (TextView) MirrorEventType.findChildViewById(id, rootView);
      if (itemName == null) {
        break missingId;
      }

      // The view passed to bind must itself be a ConstraintLayout, or this cast throws.
      return new LayoutGridItemViewBinding((ConstraintLayout) rootView, albumImg, albumTime,
          albumTimeMask, imageContent, itemName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, e.g.
    // "com.dalvevan.universal.remote:id/album_time_mask", and throws Resources.NotFoundException
    // if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
