/*
 * Sets clip-to-bounds and elevation on a render node, and sets a view's transition visibility.
 */
package app.wrap.render;

import android.graphics.RenderNode;
import android.view.View;

public final class RenderVisualHelper {

    public static void setClipToBounds(RenderNode node, boolean clip) {
        node.setClipToBounds(clip);
    }

    /**
     * Visibility comes before the view, like OutlineShadowHelper.setOutlineShadowColor.
     */
    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void setElevation(RenderNode node, float elevation) {
        node.setElevation(elevation);
    }
}
