/*
 * Contract for visiting a view's children with a visitor, controlled by two flags.
 */
package app.ads4;

import android.view.View;

import org.json.JSONObject;

public interface ViewWalker {
    void walkChildren(View view, JSONObject jsonObject, ViewVisitor viewVisitor, boolean includeShadedTrees, boolean includeOnlyVisibleChildren);
}
