/*
 * A Runnable that stops the DLNA service's server when run.
 */
package app.connect.launcher;

import com.connectsdk.service.DLNAService;

public final class StopTask implements Runnable {
    public final DLNAService service;

    public StopTask(DLNAService s) {
        service = s;
    }

    @Override
    public void run() {
        service.server.stop();
    }

}
