/*
 * Handles a mini player click by marking the view as kept hidden, running one dispatch task
 * through the main-thread runner and posting a second one 100 ms later.
 */
package app.ui2;

import android.view.View;

import com.dalvevan.universal.remote.customView.MiniPlayerView;

import app.dispatch2.DispatchTask;
import app.util6.MainThreadRunner;
import ui.layout.DispatchRunnable;

public final class PlayClickListener implements View.OnClickListener {
    public final MiniPlayerView view;

    public PlayClickListener(MiniPlayerView miniPlayerView) {
        this.view = miniPlayerView;
    }

    @Override
    public final void onClick(View view) {
        int i = MiniPlayerView.INITIAL_STATE;
        MiniPlayerView miniPlayerView = this.view;
        DispatchRunnable command = new DispatchRunnable(miniPlayerView, 16);
        // keepHidden is set before either task is queued, so both tasks see it as true.
        miniPlayerView.keepHidden = true;
        MainThreadRunner.runOnMainThread(new DispatchTask(miniPlayerView, 11));
        // The DispatchRunnable is created at the start of the click but runs only after the 100 ms
        // delay on the main handler, after the immediate DispatchTask has been handed off.
        MainThreadRunner.mainHandler.postDelayed(command, 100L);
    }
}
