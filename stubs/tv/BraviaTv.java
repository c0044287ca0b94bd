// Stands in for a Sony Bravia TV (a device, not rebuilt): SSDP media renderer, its description, and the JSON-RPC
// services at /sony/<service> on HTTP 80 (registration with a PIN the TV shows, system, audio, avContent's inputs,
// appControl) with IRCC keys as SOAP.
package tv;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BraviaTv extends StandInTv {
    /** The app names no port in its URLs: plain HTTP. */
    public static final int PORT = 80;
    /** Apps by uri. */
    final Map<String, String> apps = new LinkedHashMap<>();
    /** External inputs by uri, and the one on screen. */
    final Map<String, String> inputs = new LinkedHashMap<>();
    String input = "extInput:hdmi?port=1";
    /** Names of IRCC codes this TV knows, by code. */
    final Map<String, String> ircc = new LinkedHashMap<>();
    final Set<String> cookies = new CopyOnWriteArraySet<>();
    /** The PIN on the screen while a phone registers, else null. */
    public volatile String pin;
    int volume = 12;
    boolean muted;
    String text = "";
    private HttpWsServer server;

    public BraviaTv() {
        super("BRAVIA KD-55X80J", "127.0.0.4");
        apps.put("com.sony.dtv.com.netflix.ninja.com.netflix.ninja.MainActivity", "Netflix");
        apps.put("com.sony.dtv.com.google.android.youtube.tv.com.google.android.apps.youtube.tv.activity.ShellActivity", "YouTube");
        apps.put("com.sony.dtv.com.sony.dtv.screnmirroring.Main", "Screen mirroring");
        for (int port = 1; port <= 3; port++) inputs.put("extInput:hdmi?port=" + port, "HDMI " + port);
        String[][] codes = {{"Up", "AAAAAQAAAAEAAAB0Aw=="}, {"Down", "AAAAAQAAAAEAAAB1Aw=="}, {"Left", "AAAAAQAAAAEAAAA0Aw=="},
            {"Right", "AAAAAQAAAAEAAAAzAw=="}, {"Confirm", "AAAAAQAAAAEAAABlAw=="}, {"Home", "AAAAAQAAAAEAAABgAw=="},
            {"Return", "AAAAAgAAAJcAAAAjAw=="}, {"VolumeUp", "AAAAAQAAAAEAAAASAw=="}, {"VolumeDown", "AAAAAQAAAAEAAAATAw=="},
            {"Mute", "AAAAAQAAAAEAAAAUAw=="}, {"PowerOff", "AAAAAQAAAAEAAAAvAw=="}, {"Num0", "AAAAAQAAAAEAAAAJAw=="}};
        for (String[] code : codes) ircc.put(code[1], code[0]);
        for (int n = 1; n <= 9; n++) {
            byte[] raw = {0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, (byte) (n - 1), 3};
            ircc.put(Base64.getEncoder().encodeToString(raw), "Num" + n);
        }
    }

    @Override
    public List<String> searchTargets() {
        return Collections.singletonList("urn:schemas-upnp-org:device:MediaRenderer:1");
    }

    @Override
    public String location() {
        return "http://" + address + ":" + PORT + "/dmr.xml";
    }

    @Override
    public void start() throws Exception {
        server = new HttpWsServer(address, PORT, null, this::http);
    }

    @Override
    public void stop() {
        if (server != null) server.close();
    }

    private String description() {
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>" + name
                + "</friendlyName><manufacturer>Sony Corporation</manufacturer><modelName>KD-55X80J</modelName>"
                + "<UDN>uuid:" + uuid() + "</UDN></device></root>";
    }

    synchronized Object[] http(HttpWsServer.Request r) {
        if (r.path.equals("/dmr.xml")) return new Object[] {200, "text/xml", description()};
        if (!r.path.startsWith("/sony/")) return null;
        String service = r.path.substring(6);
        if (service.equals("IRCC")) {
            Matcher m = Pattern.compile("<IRCCCode>\\s*([^<\\s]+)\\s*</IRCCCode>").matcher(r.body());
            if (!m.find()) return new Object[] {400, "text/xml", ""};
            if (!authorized(r)) return new Object[] {403, "text/xml", ""};
            String key = ircc.getOrDefault(m.group(1), m.group(1));
            if (key.equals("VolumeUp")) volume = Math.min(100, volume + 1);
            if (key.equals("VolumeDown")) volume = Math.max(0, volume - 1);
            if (key.equals("Mute")) muted = !muted;
            print("key " + key + (key.startsWith("Volume") ? " volume " + volume : ""));
            return new Object[] {200, "text/xml", "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><u:X_SendIRCCResponse xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\"/></s:Body></s:Envelope>"};
        }
        JsonObject call = JsonParser.parseString(r.body()).getAsJsonObject();
        String method = RokuTv.get(call, "method");
        JsonObject reply = new JsonObject();
        reply.add("id", call.get("id"));
        JsonArray result = new JsonArray();
        String cookie = null;
        switch (method) {
            case "getSupportedApiInfo": {
                JsonArray services = new JsonArray();
                for (String name : new String[] {"system", "IRCC", "accessControl", "audio", "avContent", "appControl"}) {
                    JsonObject item = new JsonObject();
                    item.addProperty("service", name);
                    JsonArray apis = new JsonArray();
                    JsonObject api = new JsonObject();
                    api.addProperty("name", "getVersions");
                    api.add("versions", JsonParser.parseString("[{\"version\":\"1.0\"}]"));
                    apis.add(api);
                    item.add("apis", apis);
                    services.add(item);
                }
                result.add(services);
                break;
            }
            case "actRegister": {
                String auth = r.headers.get("authorization");
                String given = auth == null ? null
                        : new String(Base64.getMimeDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).substring(1);
                if (given == null || pin == null || !given.equals(pin)) {
                    // A new phone: the TV shows a PIN and refuses until the phone sends it.
                    pin = String.format("%04d", new Random().nextInt(10000));
                    print("shows PIN " + pin);
                    return new Object[] {401, "application/json", "{\"error\":[401,\"Unauthorized\"],\"id\":" + call.get("id") + "}"};
                }
                pin = null;
                cookie = "auth=" + Long.toHexString(new Random().nextLong());
                cookies.add(cookie);
                print("registered " + RokuTv.get(call.getAsJsonArray("params").get(0).getAsJsonObject(), "nickname"));
                break;
            }
            case "getSystemInformation":
                result.add(JsonParser.parseString("{\"product\":\"TV\",\"model\":\"KD-55X80J\",\"generation\":\"5.2.0\",\"name\":\"BRAVIA\"}"));
                break;
            case "getRemoteControllerInfo": {
                result.add(JsonParser.parseString("{\"bundled\":true,\"type\":\"IR_REMOTE_BUNDLE_TYPE_AEP_N\"}"));
                JsonArray codes = new JsonArray();
                for (Map.Entry<String, String> code : ircc.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", code.getValue());
                    item.addProperty("value", code.getKey());
                    codes.add(item);
                }
                result.add(codes);
                break;
            }
            case "getVolumeInformation":
                result.add(JsonParser.parseString("[{\"target\":\"speaker\",\"volume\":" + volume + ",\"mute\":" + muted
                        + ",\"maxVolume\":100,\"minVolume\":0}]"));
                break;
            case "getPowerStatus":
                result.add(JsonParser.parseString("{\"status\":\"active\"}"));
                break;
            case "getCurrentExternalInputsStatus": {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, String> in : inputs.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("uri", in.getKey());
                    item.addProperty("title", in.getValue());
                    item.addProperty("connection", true);
                    item.addProperty("icon", "meta:hdmi");
                    list.add(item);
                }
                result.add(list);
                break;
            }
            case "setPlayContent": {
                JsonElement uri = call.getAsJsonArray("params").get(0).getAsJsonObject().get("uri");
                String id = uri == null ? "" : uri.getAsString();
                if (!inputs.containsKey(id)) return error(call, 404, "no such input " + id);
                input = id;
                print("input " + inputs.get(id));
                break;
            }
            case "getApplicationList": {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, String> app : apps.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("uri", app.getKey());
                    item.addProperty("title", app.getValue());
                    item.addProperty("icon", "http://" + address + "/icon/" + app.getValue() + ".png");
                    list.add(item);
                }
                result.add(list);
                break;
            }
            case "setActiveApp": {
                JsonElement uri = call.getAsJsonArray("params").get(0).getAsJsonObject().get("uri");
                String id = uri == null ? "" : uri.getAsString();
                if (!apps.containsKey(id)) return error(call, 404, "no such app " + id);
                print("launch " + apps.get(id));
                break;
            }
            case "setTextForm":
                text = call.getAsJsonArray("params").get(0).getAsString();
                print("text \"" + text + "\"");
                break;
            default:
                return error(call, 12, "no such method " + method);
        }
        if (cookie == null && !method.equals("getSupportedApiInfo") && !authorized(r)) return error(call, 403, "Forbidden");
        reply.add("result", result);
        Object[] answer = {200, "application/json", reply.toString()};
        return cookie == null ? answer : new Object[] {200, "application/json", reply.toString(), cookie};
    }

    private boolean authorized(HttpWsServer.Request r) {
        String cookie = r.headers.get("cookie");
        return cookie != null && cookies.contains(cookie.trim());
    }

    private static Object[] error(JsonObject call, int code, String message) {
        return new Object[] {200, "application/json", "{\"error\":[" + code + ",\"" + message + "\"],\"id\":" + call.get("id") + "}"};
    }
}
