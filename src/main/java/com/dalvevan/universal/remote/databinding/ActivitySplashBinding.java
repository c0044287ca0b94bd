/*
 * Creates and checks the view binding for the activity_splash layout. It follows the same
 * inflate-then-bind path as the other bindings, except that the content field is the root view
 * itself rather than a looked-up child. bind looks up the loading card and the Lottie logo by ID
 * and throws if either is missing.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvevan.universal.remote.R;

import binding.TextSource;
import binding.MirrorEventType;

public final class ActivitySplashBinding implements TextSource {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout splashContent;

  @NonNull
  public final CardView splashLoading;

  @NonNull
  public final LottieAnimationView splashLogo;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout splashContent, @NonNull CardView splashLoading,
      @NonNull LottieAnimationView splashLogo) {
    this.rootView = rootView;
    this.splashContent = splashContent;
    this.splashLoading = splashLoading;
    this.splashLogo = splashLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done here: the root is cast directly, so a root that is not a
      // ConstraintLayout fails with ClassCastException before any child is searched.
      ConstraintLayout splashContent = (ConstraintLayout) rootView;

      // The ID is set before the lookup so that the error message can name it if the view is
      // missing.
      id = R.id.splash_loading;
      CardView splashLoading = (CardView) MirrorEventType.findChildView(id, rootView);
      if (splashLoading == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      LottieAnimationView splashLogo = (LottieAnimationView) MirrorEventType.findChildView(id, rootView);
      if (splashLogo == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as splashContent, so getRoot() and
      // splashContent return the same view.
      return new ActivitySplashBinding((ConstraintLayout) rootView, splashContent, splashLoading,
          splashLogo);
    }
    // Reached only through a break, with id holding the splash_loading or splash_logo ID,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
