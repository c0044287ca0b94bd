/*
 * A timer task that, when it fires, stops the service's polling, cancels the fetch tagged with a
 * fixed label and sets the play state to Unknown.
 */
package app.connect.launcher;

import com.connectsdk.service.capability.MediaControl;

import java.util.TimerTask;

public final class StartCastStateTask extends TimerTask {
    public final RokuService service;

    public StartCastStateTask(RokuService s) {
        super();
        service = s;
    }

    @Override
    public void run() {
        service.cancelPollTask();
        // The label string tells the service which pending fetch to cancel.
        service.cancelFetch(" checkForStartCastStateTimer ");
        service.setPlayState(MediaControl.PlayStateStatus.Unknown);
    }
}
