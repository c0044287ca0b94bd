/*
 * Wraps a context in a ThemeWrapperContext when the view's attributes or default style name a
 * materialThemeOverlay, then reapplies the view's own android:theme or app theme on top. When no
 * overlay is set, or the context already wraps that same overlay, the original context is returned
 * unchanged.
 */
package app.theme;

import contextwrap.ThemeWrapperContext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvevan.universal.remote.R;

public final class ThemeOverlayHelper {
  public static final int[] themeAttrs = new int[] {android.R.attr.theme, R.attr.theme};
  public static final int[] overlayAttrs = new int[] {R.attr.materialThemeOverlay};

  @NonNull
  public static Context wrapContext(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes) {
    TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
    // A value of 0 means no overlay resource was found.
    int themeOverlayId = a.getResourceId(0, 0);
    a.recycle();

    boolean hasMatchingUnderlyingContext =
        context instanceof ThemeWrapperContext
            && ((ThemeWrapperContext) context).themeOverlayId == themeOverlayId;

    boolean shouldWrap = themeOverlayId != 0 && !hasMatchingUnderlyingContext;

    if (shouldWrap) {
      ThemeWrapperContext wrapper = new ThemeWrapperContext(context, themeOverlayId);
      // The theme ids are read from the original context, not the wrapper.
      a = context.obtainStyledAttributes(attrs, themeAttrs);
      int androidThemeId = a.getResourceId(0, 0);
      int appThemeId = a.getResourceId(1, 0);
      a.recycle();

      // android:theme takes precedence; the app-namespace theme is used only when android:theme is
      // absent.
      int themeId = androidThemeId != 0 ? androidThemeId : appThemeId;

      if (themeId != 0) {
        // Passing true lets the view theme's values replace those the overlay set.
        wrapper.getTheme().applyStyle(themeId, true);
      }
      return wrapper;
    }

    return context;
  }
}
