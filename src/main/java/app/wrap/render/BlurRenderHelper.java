/*
 * Creates a render node labelled for a blur effect and turns off overlapping rendering on a node
 * passed in.
 */
package app.wrap.render;

import android.graphics.RenderNode;

public final class BlurRenderHelper {

    /**
     * Each call makes a separate node, and nothing here keeps a reference to it.
     */
    public static RenderNode newBlurEffectNode() {
        return new RenderNode("BlurEffect");
    }

    /**
     * BlurRenderHelper clears the same flag that RenderCompositeHelper.enableOverlappingRendering
     * sets to true.
     */
    public static void disableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(false);
    }
}
