/*
 * Creates a new hardware renderer on each call and sets a render node's rotation about the X axis.
 */
package app.wrap.render;

import android.graphics.HardwareRenderer;
import android.graphics.RenderNode;

public final class RendererFactory {

    public static HardwareRenderer newHardwareRenderer() {
        return new HardwareRenderer();
    }

    public static void setRotationX(RenderNode node, float rotationX) {
        node.setRotationX(rotationX);
    }
}
