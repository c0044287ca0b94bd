// Stands in for a Vizio SmartCast TV (a device, not rebuilt): its HTTP API on port 7345: PIN pairing (/pairing/start,
// /pairing/pair) that hands out an auth token, key presses (/key_command/, KEYLIST of codeset and code), its picture
// settings and inputs, its apps (/app/list, their availability file, /app/launch) and their icons.
package tv;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.util.Map;

import java.util.UUID;

public final class VizioTv extends HttpTv {
    private int pairingToken;
    private String authToken;
    private int volume = 20;
    /** The apps the TV holds: id, name, and the namespace and app id it launches each by (none: not offered to phones). */
    private final String[][] apps = {{"1", "YouTube", "5", "1"}, {"3", "Netflix", "3", "1"}, {"34", "Prime Video", "4", "4"}, {"57", "Demo Mode"}};
    /** Everything the TV printed, in order. */

    public VizioTv() {
        super("VIZIO SmartCast TV", "127.0.0.9", 7345, "urn:dial-multiscreen-org:service:dial:1", "VIZIO");
    }

    @Override
    protected synchronized NanoHTTPD.Response answer(String method, String path, String body, Map<String, String> headers) {
        if (path.equals("/pairing/start")) {
            showPin();
            pairingToken = new java.util.Random().nextInt(100000);
            return ok("\"ITEM\":{\"PAIRING_REQ_TOKEN\":" + pairingToken + ",\"CHALLENGE_TYPE\":1}");
        }
        if (path.equals("/pairing/pair")) {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            if (pin == null || !pin.equals(request.get("RESPONSE_VALUE").getAsString())
                    || request.get("PAIRING_REQ_TOKEN").getAsInt() != pairingToken) {
                print("wrong PIN");
                return reply(400, "application/json", "{\"STATUS\":{\"RESULT\":\"INVALID_PIN\"}}");
            }
            authToken = UUID.randomUUID().toString();
            print("paired");
            return ok("\"ITEM\":{\"AUTH_TOKEN\":\"" + authToken + "\"}");
        }
        if (path.startsWith("/appservice/app_availability_prod.json")) {
            JsonObject available = new JsonObject();
            for (String[] app : apps) if (app.length > 2) available.add(app[0], JsonParser.parseString("{\"NAME_SPACE\":" + app[2] + ",\"APP_ID\":\"" + app[3] + "\"}"));
            return reply(200, "application/json", available.toString());
        }
        if (path.startsWith("/icon/")) {
            byte[] png = RokuTv.icon(path.substring(6));
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "image/png", new ByteArrayInputStream(png), png.length);
        }
        if (path.startsWith("/key_command") || path.startsWith("/menu_native") || path.startsWith("/app/")) {
            if (authToken == null || !authToken.equals(headers.get("auth"))) return reply(403, "application/json", "{\"STATUS\":{\"RESULT\":\"BLOCKED\"}}");
        }
        if (path.startsWith("/key_command")) {
            JsonObject keyPress = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("KEYLIST").get(0).getAsJsonObject();
            int codeset = keyPress.get("CODESET").getAsInt();
            int code = keyPress.get("CODE").getAsInt();
            key(codeset + "/" + code);
            if (codeset == 5 && code < 2) print("volume " + (volume += code == 1 ? 1 : -1));
            return ok("\"ITEMS\":[]");
        }
        if (path.startsWith("/menu_native/dynamic/tv_settings/picture")) {
            return ok("\"ITEMS\":[{\"CNAME\":\"picture_mode\",\"NAME\":\"Picture Mode\",\"VALUE\":\"Calibrated\"},"
                    + "{\"CNAME\":\"volume\",\"NAME\":\"Volume\",\"VALUE\":" + volume + "}]");
        }
        if (path.startsWith("/menu_native/dynamic/tv_settings/devices/name_input")) {
            return ok("\"ITEMS\":[{\"CNAME\":\"hdmi1\",\"NAME\":\"HDMI-1\"},{\"CNAME\":\"cast\",\"NAME\":\"CAST\"}]");
        }
        if (path.equals("/app/list")) {
            JsonArray list = new JsonArray();
            for (String[] app : apps) {
                JsonObject entry = JsonParser.parseString("{\"mobileAppInfo\":{\"app_icon_image_url\":\"http://" + address + ":" + port + "/icon/" + app[0] + "\"}}").getAsJsonObject();
                entry.addProperty("id", app[0]);
                entry.addProperty("name", app[1]);
                list.add(entry);
            }
            return reply(200, "application/json", list.toString());
        }
        if (path.equals("/app/launch")) {
            JsonObject value = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("VALUE");
            for (String[] app : apps) {
                if (app.length > 2 && app[2].equals(value.get("NAME_SPACE").getAsString()) && app[3].equals(value.get("APP_ID").getAsString())) {
                    print("launch " + app[1]);
                    return ok("\"ITEMS\":[]");
                }
            }
            return reply(400, "application/json", "{\"STATUS\":{\"RESULT\":\"INVALID_PARAMETER\"}}");
        }
        return reply(404, "application/json", "{\"STATUS\":{\"RESULT\":\"URI_NOT_FOUND\"}}");
    }

    private static NanoHTTPD.Response ok(String fields) {
        return reply(200, "application/json", "{\"STATUS\":{\"RESULT\":\"SUCCESS\"}," + fields + "}");
    }
}
