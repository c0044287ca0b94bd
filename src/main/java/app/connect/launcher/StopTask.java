package app.connect.launcher;

/**
 * Wraps server.stop() as a Runnable so it can be run on another thread.
 */
public final class StopTask implements Runnable {
    public final DeviceServiceBase service;

    public StopTask(DeviceServiceBase s) {
        service = s;
    }

    @Override
    public void run() {
        service.server.stop();
    }

}
