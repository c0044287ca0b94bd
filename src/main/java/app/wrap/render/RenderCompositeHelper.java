/*
 * Each method forwards its arguments to one platform call: render-node flags, audio-capture
 * usages, service binding or media-session creation. The audio method adds a usage to a capture
 * configuration builder and returns the builder for chaining.
 * RenderLayoutHelper.addMatchingUsageDefault adds a different usage to the same kind of builder,
 * so both can be applied to one capture setup. No state is shared between methods.
 */
package app.wrap.render;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.session.MediaSession;
import android.os.Bundle;

import com.dalvevan.airplay_mirror_sender.exoplayer.CastMediaSessionService;

import java.util.concurrent.ExecutorService;

public final class RenderCompositeHelper {

    /**
     * Sets the flag that BlurRenderHelper.disableOverlappingRendering clears.
     */
    public static void enableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(true);
    }

    public static void applySpotShadowColor(RenderNode node, int color) {
        node.setSpotShadowColor(color);
    }

    public static AudioPlaybackCaptureConfiguration.Builder addUsageFilter(
            AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(AudioAttributes.USAGE_GAME);
    }

    /**
     * Returns the boolean that bindService reports; the connection callbacks are delivered on the
     * given executor.
     */
    public static boolean bindServiceWithExecutor(Context context, Intent intent,
                                                   ExecutorService executor,
                                                   ServiceConnection connection) {
        // flags 1 = BIND_AUTO_CREATE
        return context.bindService(intent, 1, executor, connection);
    }

    /**
     * The service acts as the session's context; tag and extras are passed through unchanged.
     */
    public static MediaSession createMediaSession(CastMediaSessionService service,
                                                   String tag,
                                                   Bundle extras) {
        return new MediaSession(service, tag, extras);
    }
}
