/*
 * Creates and checks the view binding for the dialog_interstitial_ad_loading layout, which has a
 * loading image and a loading text. inflate inflates the layout and passes its root to bind. bind
 * requires both children by ID, throws NullPointerException naming the first missing one, and
 * otherwise returns a binding whose root is cast to ConstraintLayout.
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

public final class DialogInterstitialAdLoadingBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so bind's cast fails with ClassCastException if the view with this ID is
   * of another class.
   */
  @NonNull
  public final ImageView loading;

  @NonNull
  public final TextView tvLoading;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private DialogInterstitialAdLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loading, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.loading = loading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInterstitialAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInterstitialAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent by hand below, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_interstitial_ad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInterstitialAdLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored before the lookup so that, if loading is missing, the throw below reports
      // this ID and tv_loading is never searched.
      id = R.id.loading;
      ImageView loading = (ImageView) MirrorEventType.findChildView(id, rootView);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = (TextView) MirrorEventType.findChildView(id, rootView);
      if (tvLoading == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found.
      return new DialogInterstitialAdLoadingBinding((ConstraintLayout) rootView, loading,
          tvLoading);
    }
    // Reached only by a break, and turns the ID of the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
