// Stands in for an LG webOS TV (a device, not rebuilt): the SSAP websocket on port 3000 (register with PIN pairing,
// requests by ssap:// URI, volume, the launcher opening its web browser at a page, its channel list and tuning to one)
// and its pointer input socket (button presses, pointer moves and clicks); its description on port 3001.
package tv;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class WebOsTv extends HttpTv {
    private static final String POINTER_PATH = "/resources/pointer/netinput.pointer.sock";
    private WebSocketServer ssap;
    private String clientKey;
    private int volume = 15;
    /** The TV's channels by id: number and name. */
    private final Map<String, String[]> channels = new LinkedHashMap<>();
    /** The TV's own web browser, which the launcher's open request points at a page. */
    public final BrowserClient browser = new BrowserClient();

    public WebOsTv() {
        super("[LG] webOS TV", "127.0.0.6", 3001, "urn:lge-com:service:webos-second-screen:1", "LG Electronics");
        channels.put("1_7_1_0_0_1_0", new String[] {"7-1", "KABC-HD"});
        channels.put("1_11_1_0_0_2_0", new String[] {"11-1", "KTTV"});
        channels.put("1_28_1_0_0_3_0", new String[] {"28-1", "KCET"});
    }

    @Override
    protected NanoHTTPD.Response answer(String method, String path, String body, Map<String, String> headers) {
        return reply(404, "text/plain", "");
    }

    @Override
    public void start() throws Exception {
        super.start();
        ssap = new WebSocketServer(new InetSocketAddress(address, 3000)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                conn.setAttachment(handshake.getResourceDescriptor());
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                if (POINTER_PATH.equals(conn.getAttachment())) {
                    for (String line : message.split("\n")) if (line.startsWith("name:")) key(line.substring(5));
                    if (message.startsWith("type:move") || message.startsWith("type:click")) key(message.trim().replace('\n', ' '));
                } else {
                    request(conn, JsonParser.parseString(message).getAsJsonObject());
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }

            @Override
            public void onStart() {
            }
        };
        ssap.setReuseAddr(true);
        ssap.start();
    }

    private synchronized void request(WebSocket conn, JsonObject message) {
        String id = message.has("id") ? message.get("id").getAsString() : "";
        JsonObject payload = message.has("payload") && message.get("payload").isJsonObject()
                ? message.getAsJsonObject("payload") : new JsonObject();
        String type = message.get("type").getAsString();
        if (type.equals("register")) {
            if (clientKey != null && payload.has("client-key") && clientKey.equals(payload.get("client-key").getAsString())) {
                send(conn, "registered", id, "{\"client-key\":\"" + clientKey + "\"}");
                return;
            }
            showPin();
            send(conn, "response", id, "{\"pairingType\":\"PIN\",\"returnValue\":true}");
            return;
        }
        String uri = message.has("uri") ? message.get("uri").getAsString() : "";
        if (uri.equals("ssap://pairing/setPin")) {
            if (pin != null && pin.equals(payload.get("pin").getAsString())) {
                clientKey = UUID.randomUUID().toString();
                print("paired");
                send(conn, "response", id, "{\"returnValue\":true}");
                send(conn, "registered", "register_0", "{\"client-key\":\"" + clientKey + "\"}");
            } else {
                print("wrong PIN");
                send(conn, "error", id, "{\"returnValue\":false,\"errorText\":\"wrong PIN\"}");
            }
            return;
        }
        if (clientKey == null) {
            send(conn, "error", id, "{\"returnValue\":false,\"errorText\":\"401 insufficient permissions\"}");
        } else if (uri.equals("ssap://com.webos.service.networkinput/getPointerInputSocket")) {
            send(conn, "response", id, "{\"returnValue\":true,\"socketPath\":\"ws://" + address + ":3000" + POINTER_PATH + "\"}");
        } else if (uri.equals("ssap://audio/volumeUp") || uri.equals("ssap://audio/volumeDown")) {
            key(uri.substring(13));
            print("volume " + (volume += uri.endsWith("Up") ? 1 : -1));
            send(conn, "response", id, "{\"returnValue\":true}");
        } else if (uri.equals("ssap://system.launcher/open")) {
            String target = payload.get("target").getAsString();
            print("browser opens " + target);
            send(conn, "response", id, "{\"returnValue\":true,\"id\":\"com.webos.app.browser\"}");
            new Thread(() -> {
                try {
                    browser.open(target);
                } catch (Exception e) {
                    print("browser failed: " + e);
                }
            }).start();
        } else if (uri.equals("ssap://tv/getChannelList")) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String[]> entry : channels.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("channelId", entry.getKey());
                item.addProperty("channelNumber", entry.getValue()[0]);
                item.addProperty("channelName", entry.getValue()[1]);
                list.add(item);
            }
            send(conn, "response", id, "{\"returnValue\":true,\"channelList\":" + list + "}");
        } else if (uri.equals("ssap://tv/openChannel")) {
            String[] wanted = channels.get(payload.has("channelId") ? payload.get("channelId").getAsString() : "");
            if (wanted == null) {
                send(conn, "error", id, "{\"returnValue\":false,\"errorText\":\"no such channel\"}");
                return;
            }
            print("channel " + wanted[0] + " " + wanted[1]);
            send(conn, "response", id, "{\"returnValue\":true}");
        } else {
            print("request " + uri);
            send(conn, "response", id, "{\"returnValue\":true}");
        }
    }

    private static void send(WebSocket conn, String type, String id, String payload) {
        conn.send("{\"type\":\"" + type + "\",\"id\":\"" + id + "\",\"payload\":" + payload + "}");
    }

    @Override
    public void stop() {
        super.stop();
        browser.stop();
        try {
            if (ssap != null) ssap.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
