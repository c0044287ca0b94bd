/*
 * Wraps a layout whose root is itself an ImageView. inflate builds it from
 * R.layout.layout_cast_viewpager_item_view, and bind performs no child lookup.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvevan.universal.remote.R;

import binding.TextSource;

public final class LayoutCastViewpagerItemViewBinding implements TextSource {
  @NonNull
  private final ImageView rootView;

  /**
   * Holds the same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final ImageView ivPicture;

  private LayoutCastViewpagerItemViewBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivPicture) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastViewpagerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastViewpagerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cast_viewpager_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCastViewpagerItemViewBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below silently, so it is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an ImageView.
    ImageView ivPicture = (ImageView) rootView;

    return new LayoutCastViewpagerItemViewBinding((ImageView) rootView, ivPicture);
  }
}
