// Stands in for a Samsung TV before Tizen (a 2014 set; a device, not rebuilt): its pairing over HTTP on port 8080 (the
// PIN page at /ws/apps/CloudPINPage, then /ws/pairing steps 0 to 2). The hello that step 1 carries is sealed with keys
// that the app keeps hidden (empty here, so the app's hello comes empty) and this TV does not hold, so it reads no hello
// and turns each one down, saying its size.
package tv;

import fi.iki.elonen.NanoHTTPD;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SamsungLegacyTv extends HttpTv {
    /** The hellos step 1 brought, in order. */
    public final List<String> hellos = new CopyOnWriteArrayList<>();

    public SamsungLegacyTv() {
        super("Samsung Smart TV 2014", "127.0.0.8", 8080, "urn:samsung.com:device:RemoteControlReceiver:1", "Samsung Electronics");
    }

    @Override
    protected synchronized NanoHTTPD.Response answer(String method, String path, String body, Map<String, String> headers) {
        if (path.equals("/ws/apps/CloudPINPage")) {
            showPin();
            return reply(201, "text/plain", "");
        }
        if (path.startsWith("/ws/pairing?step=0")) {
            print("pairing step 0");
            return reply(200, "application/json", "{}");
        }
        if (path.startsWith("/ws/pairing?step=")) {
            if (path.charAt(17) == '1') hellos.add(body);
            print("pairing step " + path.charAt(17) + ": a server hello of " + body.length() + " characters, not read");
            return reply(400, "application/json", "{\"error\":\"server hello not read\"}");
        }
        return reply(404, "text/plain", "not found");
    }
}
