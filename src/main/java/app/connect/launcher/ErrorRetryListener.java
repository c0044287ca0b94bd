/*
 * Response callback for a BraviaService command that refreshes the device status on every outcome,
 * success or error. On an error whose code is 403 it also schedules a DispatchTask, built with
 * this listener and the value 16, on the main-thread handler to run after 5000 ms.
 */
package app.connect.launcher;

import android.os.Handler;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import app.dispatch2.DispatchTask;
import app.util6.MainThreadRunner;

public final class ErrorRetryListener implements ResponseListener<Object> {
    public final BraviaService owner;

    public ErrorRetryListener(BraviaService braviaService) {
        this.owner = braviaService;
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onError(ServiceCommandError serviceCommandError) {
        BraviaService.fetchDeviceStatus(this.owner);
        // Any other error code only triggers the status refresh.
        if (403 == serviceCommandError.getCode()) {
            Handler handler = MainThreadRunner.mainHandler;
            MainThreadRunner.mainHandler.postDelayed(new DispatchTask(this, 16), 5000L);
        }
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onSuccess(Object obj) {
        BraviaService.fetchDeviceStatus(this.owner);
    }
}
