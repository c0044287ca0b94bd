/*
 * A Runnable that starts the DLNA service's server when run.
 */
package app.connect.launcher;

import com.connectsdk.service.DLNAService;

public final class StartTask implements Runnable {
    public final DLNAService service;

    public StartTask(DLNAService s) {
        service = s;
    }

    @Override
    public void run() {
        service.server.start();
    }

}
