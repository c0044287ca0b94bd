/*
 * Forwards a mini player click to MiniPlayerView.Companion.togglePlayback for the view captured at
 * construction.
 */
package app.ui2;

import android.view.View;

import com.dalvevan.universal.remote.customView.MiniPlayerView;

public final class StopPlayerClickListener implements View.OnClickListener {
    public final MiniPlayerView view;

    public StopPlayerClickListener(MiniPlayerView miniPlayerView) {
        this.view = miniPlayerView;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view passed to onClick is ignored, and the toggle always targets the stored
        // MiniPlayerView.
        MiniPlayerView.Companion.togglePlayback(this.view);
    }
}
