package contextwrap;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * A theme wrapper that keeps the overlay it applies, so ThemeOverlayHelper does not wrap a context
 * twice in the same overlay.
 */
public class ThemeWrapperContext extends ContextThemeWrapper {
    public final int themeOverlayId;

    public ThemeWrapperContext(Context base, int themeOverlayId) {
        super(base, themeOverlayId);
        this.themeOverlayId = themeOverlayId;
    }
}
