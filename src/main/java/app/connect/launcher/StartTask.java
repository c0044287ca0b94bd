package app.connect.launcher;

/**
 * Wraps server.start() as a Runnable so it can be run on another thread.
 */
public final class StartTask implements Runnable {
    public final DeviceServiceBase service;

    public StartTask(DeviceServiceBase s) {
        service = s;
    }

    @Override
    public void run() {
        service.server.start();
    }

}
