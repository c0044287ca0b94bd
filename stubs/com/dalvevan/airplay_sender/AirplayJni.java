// Stands in for the AirPlay sender's native library (libairplay_jni, a device-side part that can't be had): what
// AirplayController's native methods do, over plain HTTP to the receiver's port: asks it to show a PIN on connect,
// sends the PIN and the remote keys, and calls AirplayController back as the library does. Under Robolectric a shadow
// binds the native methods to it; on a device the real library is loaded instead.
package com.dalvevan.airplay_sender;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class AirplayJni {
    private static String ip;
    private static int port;

    private AirplayJni() {
    }

    public static void connect(final String ip, final int port) {
        AirplayJni.ip = ip;
        AirplayJni.port = port;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = post("/pair-pin-start", "");
                if (code == 200) AirplayController.INSTANCE.onRequirePin(ip);
                else AirplayController.INSTANCE.onError(ip, 1);
            }
        }, "airplay-jni").start();
    }

    public static void pin(final String ip, final int port, final String pin) {
        AirplayJni.ip = ip;
        AirplayJni.port = port;
        new Thread(new Runnable() {
            @Override
            public void run() {
                AirplayController.INSTANCE.onConnectResult(ip, post("/pair-setup-pin", pin) == 200);
            }
        }, "airplay-jni").start();
    }

    public static void sendKey(final String key) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                post("/remote/key", key);
            }
        }, "airplay-jni").start();
    }

    static int post(String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + ip + ":" + port + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            return code;
        } catch (Exception e) {
            return -1;
        }
    }
}
