/*
 * Sets a render node's vertical scale and pivot, and marks a frame render request to wait until
 * the frame is presented.
 */
package app.wrap.render;

import android.graphics.HardwareRenderer;
import android.graphics.RenderNode;

public final class ScalePivotHelper {

    public static void setScaleY(RenderNode node, float scaleY) {
        node.setScaleY(scaleY);
    }

    public static void setPivotY(RenderNode node, float pivotY) {
        node.setPivotY(pivotY);
    }

    public static HardwareRenderer.FrameRenderRequest enableWaitForPresent(
            HardwareRenderer.FrameRenderRequest request) {
        // Returns the request from the setter so it can be chained into
        // RenderDrawHelper.syncAndDraw.
        return request.setWaitForPresent(true);
    }
}
