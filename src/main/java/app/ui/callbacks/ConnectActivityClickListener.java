/*
 * Handles two controls on the connect screen, chosen by mode. Mode 0 leaves the screen: it starts
 * MainActivity only when ZalvaTecManager reports no IR emitter and MainActivity.resumed is false,
 * then posts a delayed task on the shared main handler and finishes. Any other mode starts the
 * rotate animation.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import app.zalvatec.ZalvaTecManager;
import app.util6.MainThreadRunner;
import com.dalvevan.universal.remote.ui.ConnectActivity;
import com.dalvevan.universal.remote.ui.MainActivity;

public final class ConnectActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final ConnectActivity activity;

    public ConnectActivityClickListener(ConnectActivity connectActivity, int i) {
        this.mode = i;
        this.activity = connectActivity;
    }

    @Override
    public final void onClick(View view) {
        ConnectActivity connectActivity = this.activity;
        switch (this.mode) {
            case 0:
                connectActivity.getViewModel();
                if (!ZalvaTecManager.INSTANCE.hasIrEmitter() && !MainActivity.resumed) {
                    connectActivity.startActivity(new Intent(connectActivity, MainActivity.class));
                }
                com.applovin.impl.OooOO0o_2 delayedTask = new com.applovin.impl.OooOO0o_2(connectActivity, 11);
                // onClick runs on the main thread, so the task posted here runs at least 500 ms
                // later, after finish() below has been called.
                MainThreadRunner.mainHandler.postDelayed(delayedTask, 500L);
                connectActivity.finish();
                return;
            default:
                connectActivity.startRotateAnimation();
                return;
        }
    }
}
