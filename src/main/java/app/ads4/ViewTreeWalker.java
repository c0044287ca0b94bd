/*
 * Visits the direct children of a view group through a ViewVisitor, either in child index order or
 * sorted by z elevation, and gives a view's on-screen bounds as JSON. The visitor receives this
 * walker, so it can call walkChildren again to go deeper, and the visible-only flag is passed on
 * unchanged. getViewBounds overwrites the one screenLocation array on every call.
 */
package app.ads4;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

// Walks a view's children bottom-up and collect view properties.
public final class ViewTreeWalker implements ViewWalker {
    public final int[] screenLocation = new int[2];

    @Override
    public final void walkChildren(View view, JSONObject jsonObject, ViewVisitor viewVisitor, boolean includeShadedTrees, boolean includeOnlyVisibleChildren) {
        // Views that are not groups have no children, so nothing is visited.
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            int i = 0;
            if (includeShadedTrees) {
                // Group the children by their z value so they can be visited from the lowest to the highest.
                HashMap<Float, ArrayList<View>> zBuckets = new HashMap<>();
                for (i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // Children with equal z share a bucket and keep their index order in it; for
                    // example, z values 2, 0, 2 give bucket 0 holding child 1 and bucket 2 holding
                    // children 0 and 2.
                    ArrayList<View> bucket = zBuckets.get(child.getZ());
                    if (bucket == null) {
                        bucket = new ArrayList<>();
                        zBuckets.put(child.getZ(), bucket);
                    }
                    bucket.add(child);
                }
                ArrayList<Float> bucketKeys = new ArrayList<>(zBuckets.keySet());
                // HashMap key order is not sorted, so sorting the keys ascending is what makes
                // lower z be visited first.
                Collections.sort(bucketKeys);
                for (float key: bucketKeys) {
                    ArrayList<View> bucketViews = zBuckets.get(key);
                    for (View subChild: bucketViews) {
                        viewVisitor.visit(subChild, this, jsonObject, includeOnlyVisibleChildren);
                    }
                }
            } else {
                // i is still 0 here, so every child is visited in index order.
                while(i < parent.getChildCount()) {
                    View child = parent.getChildAt(i);
                    viewVisitor.visit(child, this, jsonObject, includeOnlyVisibleChildren);
                    i++;
                }
            }
        }

    }

    final public JSONObject getViewBounds(View view) {
        if (view == null) {
            // A null view yields all-zero bounds instead of failing.
            return ViewJsonFactory.create(0, 0, 0, 0);
        } else {
            int width = view.getWidth();
            int height = view.getHeight();
            // Fills screenLocation with x at index 0 and y at index 1.
            view.getLocationOnScreen(screenLocation);
            return ViewJsonFactory.create(screenLocation[0], screenLocation[1], width, height);
        }
    }
}
