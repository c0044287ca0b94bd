/*
 * Sets a render node's horizontal pivot to the given value; the other method is empty, and
 * ScalePivotHelper sets the vertical pivot.
 */
package app.wrap.render;

import android.graphics.RenderNode;

public final class PivotXHelper {

    public static void setPivotX(RenderNode node, float pivotX) {
        node.setPivotX(pivotX);
    }

    public static void noOp() { }
}
