/*
 * Single calls used around drawing and a foreground service: submitting a frame request, clearing
 * a web view's render process client, setting camera distance and outline clipping on a render
 * node, and starting a service in the foreground with the media projection type.
 */
package app.wrap.render;

import android.app.Notification;
import android.graphics.HardwareRenderer;
import android.graphics.RenderNode;
import android.webkit.WebView;

import com.dalvevan.capture.MirrorService;

public final class RenderDrawHelper {

    /**
     * ScalePivotHelper.enableWaitForPresent can set wait-for-present on the same request before it
     * is submitted here.
     */
    public static void syncAndDraw(HardwareRenderer.FrameRenderRequest request) {
        request.syncAndDraw();
    }

    public static void clearWebViewRenderClient(android.webkit.WebView webView) {
        webView.setWebViewRenderProcessClient(null);
    }

    public static void setCameraDistance(RenderNode node, float distance) {
        node.setCameraDistance(distance);
    }

    public static void setClipToOutline(RenderNode node, boolean clip) {
        node.setClipToOutline(clip);
    }

    public static void startForegroundWithType(MirrorService service, int notifId,
                                               Notification notification) {
        // The foreground service type is fixed to media projection; notifId and notification are
        // passed through as given.
        service.startForeground(notifId, notification,
                android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
    }
}
