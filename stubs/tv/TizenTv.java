// Stands in for a Samsung Tizen TV (a device, not rebuilt): SSDP target DIAL, its description and the app launch
// API on HTTP 8001, the remote-control channel on wss 8002 (asks to allow a new phone, then hands it a token; keys,
// text, installed apps and their icons as JSON events).
package tv;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;


public class TizenTv extends StandInTv {
    public static final int HTTP_PORT = 8001;
    public static final int WSS_PORT = 8002;
    /** Installed apps by id. */
    final Map<String, String> apps = new LinkedHashMap<>();
    /** Tokens of the phones the viewer allowed. */
    final Set<String> tokens = new CopyOnWriteArraySet<>();
    final StringBuilder text = new StringBuilder();
    String runningApp = "";
    int volume = 15;
    private HttpWsServer http;
    private HttpWsServer wss;

    public TizenTv() {
        super("[TV] Samsung Q60 Series", "127.0.0.3");
        apps.put("3201907018807", "Netflix");
        apps.put("111299001912", "YouTube");
        apps.put("3201601007250", "Prime Video");
    }

    @Override
    public List<String> searchTargets() {
        return Collections.singletonList("urn:dial-multiscreen-org:service:dial:1");
    }

    @Override
    public String location() {
        return "http://" + address + ":" + HTTP_PORT + "/ms/dial.xml";
    }

    @Override
    public void start() throws Exception {
        http = new HttpWsServer(address, HTTP_PORT, null, r -> {
            if (r.path.equals("/ms/dial.xml")) return new Object[] {200, "text/xml", description()};
            if (r.path.startsWith("/api/v2/applications/") && r.method.equals("POST")) {
                String id = r.path.substring("/api/v2/applications/".length());
                if (!apps.containsKey(id)) return new Object[] {404, "application/json", "{\"ok\":false}"};
                runningApp = id;
                print("launch " + apps.get(id) + " (" + id + ")");
                return new Object[] {200, "application/json", "{\"ok\":true}"};
            }
            return null;
        });
        wss = new HttpWsServer(address, WSS_PORT, selfSignedTls(), new HttpWsServer.Handler() {
            @Override
            public Object[] http(HttpWsServer.Request r) {
                return null;
            }

            @Override
            public void open(HttpWsServer.Ws ws) {
                String token = query(ws.request.query, "token");
                String phone = query(ws.request.query, "name");
                if (token == null || !tokens.contains(token)) {
                    // A phone the TV does not know: the TV asks the viewer, who allows it.
                    print("asks to allow \"" + phone + "\": allowed");
                    token = UUID.randomUUID().toString().substring(0, 8);
                    tokens.add(token);
                }
                JsonObject data = new JsonObject();
                data.addProperty("id", UUID.randomUUID().toString());
                data.addProperty("token", token);
                ws.send(event("ms.channel.connect", data).toString());
            }

            @Override
            public void text(HttpWsServer.Ws ws, String message) {
                JsonObject reply = answer(JsonParser.parseString(message).getAsJsonObject());
                if (reply != null) ws.send(reply.toString());
            }
        });
    }

    @Override
    public void stop() {
        if (http != null) http.close();
        if (wss != null) wss.close();
    }

    private String description() {
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\" xmlns:sec=\"http://www.sec.co.kr/dlna\">"
                + "<device><deviceType>urn:dial-multiscreen-org:device:dial:1</deviceType><friendlyName>" + name
                + "</friendlyName><manufacturer>Samsung Electronics</manufacturer><modelName>QN55Q60</modelName>"
                + "<modelDescription>Samsung TV Tizen</modelDescription><UDN>uuid:" + uuid() + "</UDN>"
                + "<sec:ProductCap>Tizen,Y2019,WebURIPlayable,NavigateInHome</sec:ProductCap></device></root>";
    }

    /** The TV's answer to one message of the channel, from its own state; null where none is sent. */
    synchronized JsonObject answer(JsonObject message) {
        if (!"ms.remote.control".equals(RokuTv.get(message, "method")) && !"ms.channel.emit".equals(RokuTv.get(message, "method"))) {
            return null;
        }
        JsonObject params = message.getAsJsonObject("params");
        String type = RokuTv.get(params, "TypeOfRemote");
        if (type.equals("SendRemoteKey")) {
            String key = RokuTv.get(params, "DataOfCmd");
            if (key.equals("KEY_VOLUP")) volume = Math.min(100, volume + 1);
            if (key.equals("KEY_VOLDOWN")) volume = Math.max(0, volume - 1);
            print("key " + key + (key.startsWith("KEY_VOL") ? " volume " + volume : ""));
            return null;
        }
        if (type.equals("SendInputString")) {
            text.setLength(0);
            text.append(new String(Base64.getMimeDecoder().decode(RokuTv.get(params, "Cmd")), StandardCharsets.UTF_8));
            print("text \"" + text + "\"");
            return null;
        }
        String event = RokuTv.get(params, "event");
        if (event.equals("ed.installedApp.get")) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> app : apps.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("appId", app.getKey());
                item.addProperty("name", app.getValue());
                item.addProperty("app_type", 2);
                item.addProperty("icon", "/opt/share/webappservice/apps_icon/" + app.getKey() + ".png");
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("data", list);
            return event(event, data);
        }
        if (event.equals("ed.apps.icon")) {
            String path = RokuTv.get(params.getAsJsonObject("data"), "iconPath");
            String id = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
            JsonObject data = new JsonObject();
            data.addProperty("iconPath", path);
            data.addProperty("imageBase64", Base64.getEncoder().encodeToString(RokuTv.icon(id)));
            return event(event, data);
        }
        return null;
    }

    private static JsonObject event(String name, JsonObject data) {
        JsonObject event = new JsonObject();
        event.addProperty("event", name);
        event.add("data", data);
        return event;
    }

    private static String query(String query, String name) {
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
