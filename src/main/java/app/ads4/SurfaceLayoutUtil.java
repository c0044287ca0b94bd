package app.ads4;

import android.view.Gravity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Small layout helper that sizes a surface view inside its container.
 *
 * <p>{@link #fitSurfaceView(SurfaceView, int, int, int, int)} fits the video's aspect ratio
 * into the given bounds and centers it. Layout params that are not
 * {@link FrameLayout.LayoutParams} are left as they are.
 */
public abstract class SurfaceLayoutUtil {

    /**
     * Float division, so a zero video width or height gives Infinity or NaN factors instead of
     * throwing.
     */
    public static void fitSurfaceView(final SurfaceView surfaceView, final int videoWidth, final int videoHeight, final int maxWidth, final int maxHeight) {
        if (surfaceView == null) return;
        float desiredWidth = (float) maxWidth;
        float desiredHeight = (float) maxHeight;
        float heightFactor = (float) maxHeight / (float) videoHeight;
        float widthFactor = desiredWidth / (float) videoWidth;
        float aspectRatio = (float) videoWidth / (float) videoHeight;
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        Object candidate = null;
        FrameLayout.LayoutParams newParams = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
        if (newParams != null) {
            candidate = newParams;
            // The larger factor shows which side limits the fit. Video 1920x1080 in 1000x1000
            // gives about 0.52 against 0.93, so width becomes 1000 and height becomes (int) 562.5,
            // which is 562.
            if (widthFactor > heightFactor) {
                newParams.width = (int) (desiredHeight * aspectRatio);
                newParams.height = maxHeight;
            } else {
                newParams.width = maxWidth;
                newParams.height = (int) (desiredWidth / aspectRatio);
            }
            newParams.gravity = Gravity.CENTER;
        }
        // candidate stays null when the existing params are not FrameLayout params, and the view
        // keeps them.
        if (candidate != null) surfaceView.setLayoutParams((FrameLayout.LayoutParams) candidate);
    }
}
