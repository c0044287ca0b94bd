// Stand-in for the Smaato SDK (an ad network, not served here): holds the surface a video ad draws on; no video ad plays here.
package com.smaato.sdk.video.vast.widget;

import android.view.Surface;

public final class VastSurfaceHolder {
    private VastSurfaceHolder() {}

    /** Told when the surface is ready, with its size. */
    public interface OnSurfaceAvailableListener {
        void onSurfaceAvailable(Surface surface, int width, int height);
    }

    /** Told when the surface goes away. */
    public interface OnSurfaceDestroyedListener {
        void onSurfaceDestroyed(Surface surface);
    }
}
