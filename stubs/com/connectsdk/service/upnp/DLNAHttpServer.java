// Stands in for Connect SDK: the local HTTP endpoint that takes the UPnP event NOTIFY calls of subscribed services.
package com.connectsdk.service.upnp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class DLNAHttpServer {
    private ServerSocket welcomeSocket;
    private volatile boolean running;

    public synchronized void start() {
        if (running) return;
        try {
            welcomeSocket = new ServerSocket(0);
        } catch (Exception e) {
            return;
        }
        running = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        Socket socket = welcomeSocket.accept();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        String line;
                        while ((line = reader.readLine()) != null && !line.isEmpty()) {
                            // headers are read and dropped; the event body is not used
                        }
                        OutputStream out = socket.getOutputStream();
                        out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                        out.flush();
                        socket.close();
                    } catch (Exception e) {
                        if (!running) return;
                    }
                }
            }
        }, "DLNAHttpServer");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        running = false;
        try {
            if (welcomeSocket != null) welcomeSocket.close();
        } catch (Exception ignored) {
        }
        welcomeSocket = null;
    }

    public int getPort() {
        return welcomeSocket == null ? -1 : welcomeSocket.getLocalPort();
    }

    public boolean isRunning() {
        return running;
    }
}
