/*
 * Holds a requested start position and offset and applies them on the first layout pass that has
 * items, then clears them. A restored instance state drops any request that is still pending, so
 * the saved scroll position is used instead of it.
 */
package com.dalvevan.universal.remote.customView;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class InitPositionLinearLayoutManager extends LinearLayoutManager {
    /**
     * A value of -1 means no request is pending. Only pendingPosition is tested, and pendingOffset
     * is passed to the scroll call as it stands, so callers should set both fields before the
     * layout pass.
     */
    public int pendingPosition = -1;
    public int pendingOffset = -1;

    public InitPositionLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public InitPositionLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Apply the pending initial position once there are items to lay out
        if (pendingPosition != -1 && state.getItemCount() > 0) {
            // Scrolling before super lays out makes this pass start at the requested item. With
            // zero items the request stays pending for a later pass.
            scrollToPositionWithOffset(pendingPosition, pendingOffset);
            pendingPosition = -1;
            pendingOffset = -1;
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Clearing before super restores keeps a stale request from overriding the saved position
        // on the next layout pass.
        pendingPosition = -1;
        pendingOffset = -1;
        super.onRestoreInstanceState(state);
    }
}
