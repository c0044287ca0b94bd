/*
 * Works out the current screen orientation by combining the display size from DeviceMetrics with
 * the display's rotation. It first decides whether the current size looks portrait, flips that for
 * quarter-turn rotations to learn the screen's natural shape, then maps rotation 0 to 3 onto one
 * of eight Orientation values. needsWindowFix checks a window-background condition on API 26 for
 * an impression activity.
 */
package app.ads4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chartboost.sdk.view.CBImpressionActivity;

public abstract class OrientationUtils {
    public static final Orientation getScreenOrientation(Context context, DeviceMetrics dataManager) {
        // A null context returns PORTRAIT without reading any metrics.
        if (context == null) {
            return Orientation.PORTRAIT;
        }
        try {
            // Any exception in the try, including one from a null dataManager, ends in the catch
            // and yields LANDSCAPE.
            DisplaySize dimensions = dataManager.getDisplaySize();
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            boolean portrait = false;
            Display defaultDisplay;
            int rotation;
            // Without a window manager or default display, rotation 0 is assumed.
            if (windowManager != null && (defaultDisplay = windowManager.getDefaultDisplay()) != null) {
                rotation = defaultDisplay.getRotation();
            } else {
                rotation = 0;
            }
            int width = dimensions.width;
            int height = dimensions.height;
            // A square size falls back to the configuration: 2 is
            // Configuration.ORIENTATION_LANDSCAPE, and any other value counts as portrait.
            if (width == height ? context.getResources().getConfiguration().orientation != 2 : width < height) {
                portrait = true;
            }
            Orientation orientation;
            // Rotations 1 and 3 swap the screen's natural orientation.
            if (rotation != 0 && rotation != 2 ? !portrait : portrait) {
                // Natural-portrait case: rotations 0 to 3 give PORTRAIT, LANDSCAPE_LEFT,
                // PORTRAIT_REVERSE and LANDSCAPE_RIGHT. For example, 1920x1080 at rotation 1 gives
                // portrait false, flipped to true, so LANDSCAPE_LEFT.
                if (rotation != 0) {
                    if (rotation != 1) {
                        if (rotation != 2) {
                            if (rotation != 3) {
                                orientation = Orientation.PORTRAIT;
                            } else {
                                orientation = Orientation.LANDSCAPE_RIGHT;
                            }
                        } else {
                            orientation = Orientation.PORTRAIT_REVERSE;
                        }
                    } else {
                        orientation = Orientation.LANDSCAPE_LEFT;
                    }
                } else {
                    orientation = Orientation.PORTRAIT;
                }
                return orientation;
            }
            // Natural-landscape case: rotations 0 to 3 give LANDSCAPE, PORTRAIT_LEFT,
            // LANDSCAPE_REVERSE and PORTRAIT_RIGHT, and an unknown rotation gives LANDSCAPE.
            if (rotation != 0) {
                if (rotation != 1) {
                    if (rotation != 2) {
                        if (rotation != 3) {
                            orientation = Orientation.LANDSCAPE;
                        } else {
                            orientation = Orientation.PORTRAIT_RIGHT;
                        }
                    } else {
                        orientation = Orientation.LANDSCAPE_REVERSE;
                    }
                } else {
                    orientation = Orientation.PORTRAIT_LEFT;
                }
            } else {
                orientation = Orientation.LANDSCAPE;
            }
            return orientation;
        } catch (Exception e) {
            Logger2.logError("Cannot getOrientation", e);
            return Orientation.LANDSCAPE;
        }
    }

    /**
     * True only on API 26 for an app targeting above 26, and only when the window, its decor view
     * or its background is missing, or the background alpha is not 255 (fully opaque).
     */
    public static final boolean needsWindowFix(CBImpressionActivity cBImpressionActivity) {
        Drawable background;
        if (Build.VERSION.SDK_INT != 26 || cBImpressionActivity.getApplicationInfo().targetSdkVersion <= 26) {
            return false;
        }
        Window window = cBImpressionActivity.getWindow();
        if (window == null) {
            return true;
        }
        View decorView = window.getDecorView();
        if (decorView == null || (background = decorView.getBackground()) == null || background.getAlpha() != 255) {
            return true;
        }
        return false;
    }
}
