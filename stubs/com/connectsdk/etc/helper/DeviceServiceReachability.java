// Stands in for Connect SDK: watches that a device's address still answers and tells its listener when it stops.
package com.connectsdk.etc.helper;

import java.net.InetAddress;

public class DeviceServiceReachability {
    public interface DeviceServiceReachabilityListener {
        void onLoseReachability(DeviceServiceReachability reachability);
    }

    private static final int TIMEOUT_MS = 10000;

    private final InetAddress ipAddress;
    private DeviceServiceReachabilityListener listener;
    private Thread thread;

    public DeviceServiceReachability(InetAddress ipAddress) {
        this.ipAddress = ipAddress;
    }

    public static DeviceServiceReachability getReachability(String ipAddress, DeviceServiceReachabilityListener listener) {
        try {
            DeviceServiceReachability reachability = new DeviceServiceReachability(InetAddress.getByName(ipAddress));
            reachability.listener = listener;
            return reachability;
        } catch (Exception e) {
            return null;
        }
    }

    public void start() {
        if (thread != null) return;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!Thread.currentThread().isInterrupted()) {
                        if (!ipAddress.isReachable(TIMEOUT_MS)) {
                            if (listener != null) listener.onLoseReachability(DeviceServiceReachability.this);
                            return;
                        }
                        Thread.sleep(TIMEOUT_MS);
                    }
                } catch (Exception ignored) {
                }
            }
        }, "DeviceServiceReachability");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        if (thread != null) thread.interrupt();
        thread = null;
    }

    public boolean isRunning() {
        return thread != null;
    }
}
