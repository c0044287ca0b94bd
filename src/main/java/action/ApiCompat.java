/*
 * Static wrappers, each making one call into a newer Android platform API: an audio playback
 * capture builder from a media projection, a render node's X translation and outline, a force-dark
 * opt-out on a view, and system gesture insets on an insets builder. doNothing has an empty body.
 */
package action;

import android.graphics.Insets;
import android.graphics.Outline;
import android.graphics.RenderNode;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;
import android.view.View;
import android.view.WindowInsets;

public final class ApiCompat {
    public static AudioPlaybackCaptureConfiguration.Builder createAudioCaptureBuilder(MediaProjection mediaProjection) {
        return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
    }

    public static void doNothing() {
    }

    public static void applyTranslationX(RenderNode renderNode, float f) {
        renderNode.setTranslationX(f);
    }

    public static void applyOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }

    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
}
