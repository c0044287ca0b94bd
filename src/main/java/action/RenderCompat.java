/*
 * Static wrappers over newer Android APIs with fixed arguments: a render node named for the
 * overscroll effect, a 1280 by 720 at 60 frames per second performance point, an audio capture
 * policy, render-node clipping turned off, and the cast service moved to the foreground with a
 * fixed notification id and service type.
 */
package action;

import android.app.Notification;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.media.MediaCodecInfo;

import com.dalvevan.universal.remote.cast.CastFGService;

public final class RenderCompat {
    public static RenderNode createOverscrollRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createDefaultPerformancePoint() {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(1);
    }

    public static void disableClipToBounds(RenderNode renderNode) {
        renderNode.setClipToBounds(false);
    }

    public static void startForeground(CastFGService castFGService, Notification notification) {
        castFGService.startForeground(19991, notification, 2);
    }
}
