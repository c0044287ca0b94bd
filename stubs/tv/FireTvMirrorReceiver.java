// Stands in for the mirror receiver app on a Fire TV (a device, not rebuilt), at the Fire TV's address 127.0.0.5:
// it answers the phone's probe on TCP 55555 and 57777 with a line saying it is online and its HTTP port (8749), takes
// POST /mirror there (action play or stop) and for play hands back its video and audio ports (8750, 8751), then reads the framed packets the phone's
// sender writes on them ([kind][flags][timestamp 8][size 4][bytes]) and prints each frame and the bytes received.
package tv;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class FireTvMirrorReceiver extends StandInTv {
    public static final int HTTP_PORT = 8749, VIDEO_PORT = 8750, AUDIO_PORT = 8751;
    public volatile int frames, audioPackets;
    public volatile long bytes;
    public volatile boolean mirroring;
    private final List<ServerSocket> servers = new ArrayList<>();
    private HttpWsServer http;

    public FireTvMirrorReceiver() {
        super("Fire TV mirror receiver", "127.0.0.5");
    }

    @Override
    public String location() {
        return "http://" + address + ":" + HTTP_PORT + "/";
    }

    @Override
    public void start() throws Exception {
        for (int port : new int[] {55555, 57777}) listen(port, this::probe);
        listen(VIDEO_PORT, s -> stream(s, true));
        listen(AUDIO_PORT, s -> stream(s, false));
        http = new HttpWsServer(address, HTTP_PORT, null, request -> {
            if (!request.method.equals("POST") || !request.path.equals("/mirror")) return null;
            print("mirror request " + request.body());
            if (request.body().contains("\"action\":\"stop\"")) return new Object[] {200, "application/json", "{\"status\":0}"};
            String body = mirroring ? "{\"status\":1,\"errorMessage\":\"isMirroring\"}"
                    : "{\"status\":0,\"data\":{\"videoPort\":" + VIDEO_PORT + ",\"audioPort\":" + AUDIO_PORT + "}}";
            return new Object[] {200, "application/json", body};
        });
    }

    @Override
    public void stop() {
        for (ServerSocket server : servers) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
        }
        if (http != null) http.close();
    }

    private void listen(int port, Consumer<Socket> serve) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName(address), port));
        servers.add(server);
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    daemon(() -> serve.accept(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    private static void daemon(Runnable body) {
        Thread t = new Thread(body, "tv-fire-mirror");
        t.setDaemon(true);
        t.start();
    }

    private void probe(Socket socket) {
        try (Socket s = socket; OutputStream out = s.getOutputStream()) {
            print("probe on " + s.getLocalPort());
            out.write(("{\"state\":\"app online\",\"port\":" + HTTP_PORT + "}\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    private void stream(Socket socket, boolean video) {
        if (video) mirroring = true;
        print((video ? "video" : "audio") + " stream opened");
        try (Socket s = socket; DataInputStream in = new DataInputStream(s.getInputStream())) {
            while (true) {
                int kind = in.read();
                if (kind < 0) break;
                int flags = in.readUnsignedByte();
                long timestamp = in.readLong();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                bytes += data.length;
                if (kind == 'V') {
                    if ((flags & 2) == 0) frames++;
                    print("video " + ((flags & 2) != 0 ? "config" : (flags & 1) != 0 ? "key frame" : "frame") + " "
                            + data.length + " bytes at " + timestamp + " ms");
                } else {
                    audioPackets++;
                    print("audio " + data.length + " bytes at " + timestamp + " ms");
                }
            }
        } catch (IOException ignored) {
        }
        if (video) {
            mirroring = false;
            print("video stream closed after " + bytes + " bytes");
        }
    }
}
