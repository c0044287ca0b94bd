package app.ads4;

import android.view.View;

import org.json.JSONObject;

/** Visits one view of the tree a ViewWalker walks, adding what it reads to the tree's JSON. */
public interface ViewVisitor {
    void visit(View view, ViewWalker walker, JSONObject json, boolean includeOnlyVisibleChildren);
}
