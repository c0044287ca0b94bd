// Stands in for a Hisense VIDAA TV (a device, not rebuilt) on 127.0.0.10: answers the media-renderer search with a
// description naming Hisense (HTTP 38400), and runs the TV's remote broker on port 36669: a small MQTT 5 broker
// (connect, subscribe, QoS 0 publish, ping) whose own client is the TV: it shows a PIN when a new phone connects,
// answers the code, hands out a token and takes keys (printed; the volume keys change its volume); it answers its app
// list and launches the app asked for (printed).
package tv;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;

public final class HisenseTv extends HttpTv {
    public static final int BROKER_PORT = 36669;
    private final Map<Socket, Set<String>> subscriptions = new ConcurrentHashMap<>();
    private ServerSocket broker;
    private volatile int volume = 20;
    /** The installed apps: name by app id. */
    private final Map<String, String> apps = new LinkedHashMap<>();
    /** Each line printed. */

    public HisenseTv() {
        super("Hisense VIDAA TV", "127.0.0.10", 38400, "urn:schemas-upnp-org:device:MediaRenderer:1", "Hisense");
        apps.put("netflix", "Netflix");
        apps.put("youtube", "YouTube");
        apps.put("prime_video", "Prime Video");
    }

    @Override
    protected NanoHTTPD.Response answer(String method, String path, String body, Map<String, String> headers) {
        return reply(404, "text/plain", "");
    }

    @Override
    public void start() throws Exception {
        super.start();
        broker = new ServerSocket(BROKER_PORT, 5, InetAddress.getByName(address));
        Thread accept = new Thread(() -> {
            while (!broker.isClosed()) {
                try {
                    Socket phone = broker.accept();
                    new Thread(() -> serve(phone), name + " broker").start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, name + " broker accept");
        accept.setDaemon(true);
        accept.start();
    }

    @Override
    public void stop() {
        super.stop();
        try {
            if (broker != null) broker.close();
        } catch (IOException ignored) {
        }
    }

    private static int varInt(InputStream in) throws IOException {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            int b = in.read();
            if (b < 0) throw new IOException("closed");
            value |= (b & 0x7f) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    private static void writeVarInt(ByteArrayOutputStream out, int value) {
        do {
            int b = value & 0x7f;
            value >>>= 7;
            out.write(value > 0 ? b | 0x80 : b);
        } while (value > 0);
    }

    private static String text(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readUnsignedShort()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static void send(Socket socket, int header, byte[] body) throws IOException {
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        packet.write(header);
        writeVarInt(packet, body.length);
        packet.write(body, 0, body.length);
        synchronized (socket) {
            OutputStream out = socket.getOutputStream();
            packet.writeTo(out);
            out.flush();
        }
    }

    /** One phone's connection: each packet read in turn. */
    private void serve(Socket socket) {
        subscriptions.put(socket, new CopyOnWriteArraySet<>());
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            while (true) {
                int header = in.read();
                if (header < 0) return;
                byte[] body = new byte[varInt(in)];
                new DataInputStream(in).readFully(body);
                DataInputStream packet = new DataInputStream(new java.io.ByteArrayInputStream(body));
                switch (header >> 4) {
                    case 1: // CONNECT: accepted, whatever credentials the phone computed
                        text(packet);
                        packet.skipBytes(4);
                        packet.skipBytes(varInt(packet));
                        print("phone connected as " + text(packet));
                        send(s, 0x20, new byte[]{0, 0, 0});
                        break;
                    case 8: { // SUBSCRIBE
                        int id = packet.readUnsignedShort();
                        packet.skipBytes(varInt(packet));
                        ByteArrayOutputStream ack = new ByteArrayOutputStream();
                        ack.write(id >> 8);
                        ack.write(id);
                        ack.write(0);
                        while (packet.available() > 0) {
                            subscriptions.get(s).add(text(packet));
                            packet.readByte();
                            ack.write(0);
                        }
                        send(s, 0x90, ack.toByteArray());
                        break;
                    }
                    case 3: { // PUBLISH, at most once
                        String topic = text(packet);
                        if ((header & 0x06) != 0) packet.readUnsignedShort();
                        packet.skipBytes(varInt(packet));
                        byte[] payload = new byte[packet.available()];
                        packet.readFully(payload);
                        received(topic, new String(payload, StandardCharsets.UTF_8));
                        break;
                    }
                    case 12: // PINGREQ
                        send(s, 0xd0, new byte[0]);
                        break;
                    case 14: // DISCONNECT
                        return;
                    default:
                        break;
                }
            }
        } catch (IOException e) {
            print("phone gone: " + e.getMessage());
        } finally {
            subscriptions.remove(socket);
        }
    }

    /** The TV publishes to each phone subscribed to the topic. */
    private void publish(String topic, String payload) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] name = topic.getBytes(StandardCharsets.UTF_8);
        body.write(name.length >> 8);
        body.write(name.length);
        body.write(name, 0, name.length);
        body.write(0);
        byte[] bytes = payload.getBytes(StandardCharsets.UTF_8);
        body.write(bytes, 0, bytes.length);
        for (Map.Entry<Socket, Set<String>> phone : subscriptions.entrySet()) {
            if (!phone.getValue().contains(topic)) continue;
            try {
                send(phone.getKey(), 0x30, body.toByteArray());
            } catch (IOException ignored) {
            }
        }
    }

    /** What the TV does with each message a phone publishes under /remoteapp/tv/. */
    private void received(String topic, String payload) {
        String[] parts = topic.split("/");
        if (parts.length < 7) return;
        String client = parts[4], action = parts[6];
        String mobile = "/remoteapp/mobile/" + client + "/";
        switch (action) {
            case "vidaa_app_connect":
                showPin();
                publish(mobile + "ui_service/data/authentication", "\"\"");
                break;
            case "authenticationcode": {
                boolean good = pin != null && payload.contains("\"" + pin + "\"");
                print(good ? "paired" : "wrong PIN");
                publish(mobile + "ui_service/data/authenticationcode", good ? "{\"result\":1}" : "{\"result\":0,\"info\":\"wrong PIN\"}");
                break;
            }
            case "gettoken":
                // Answered a moment later: the phone subscribes to the answer right after asking.
                new Thread(() -> {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ignored) {
                    }
                    publish(mobile + "platform_service/data/tokenissuance", "{\"refreshtoken\":\"token-" + client
                            + "\",\"refreshtoken_time\":\"" + System.currentTimeMillis() / 1000 + "\",\"refreshtoken_duration_day\":30}");
                }).start();
                break;
            case "sendkey":
                if (payload.equals("KEY_VOLUMEUP")) volume++;
                if (payload.equals("KEY_VOLUMEDOWN")) volume--;
                key(payload);
                break;
            case "applist": {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, String> app : apps.entrySet()) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("appId", app.getKey());
                    entry.addProperty("name", app.getValue());
                    entry.addProperty("isunInstalled", false);
                    list.add(entry);
                }
                publish(mobile + "ui_service/data/applist", list.toString());
                break;
            }
            case "launchapp": {
                String id = JsonParser.parseString(payload).getAsJsonObject().get("appId").getAsString();
                print(apps.containsKey(id) ? "launch " + apps.get(id) + " (" + id + ")" : "no app " + id);
                break;
            }
            default:
                print(action + " " + payload);
        }
    }
}
