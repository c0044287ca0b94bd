/*
 * Resets a render node's pivot so its transforms use the default pivot again; it also holds an
 * empty method.
 */
package app.wrap.render;

import android.graphics.RenderNode;

public final class PivotHelper {

    public static void resetPivot(RenderNode node) {
        node.resetPivot();
    }

    public static void noOp() { }
}
