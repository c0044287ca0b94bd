// Stands in for an Apple TV (a device, not rebuilt): the AirPlay receiver's HTTP port 7000 on 127.0.0.12: PIN pairing
// (/pair-pin-start shows a PIN, /pair-setup-pin takes it) and remote keys (/remote/key) once paired. It is found by
// mDNS (_raop._tcp, "<id>@Apple TV"), not by SSDP.
package tv;

import fi.iki.elonen.NanoHTTPD;

import java.util.Map;

public final class AppleTv extends HttpTv {
    private boolean paired;

    public AppleTv() {
        super("Apple TV", "127.0.0.12", 7000, null, "Apple Inc.");
    }

    @Override
    protected synchronized NanoHTTPD.Response answer(String method, String path, String body, Map<String, String> headers) {
        if (path.equals("/pair-pin-start")) {
            showPin();
            return reply(200, "text/plain", "");
        }
        if (path.equals("/pair-setup-pin")) {
            paired = pin != null && pin.equals(body.trim());
            print(paired ? "paired" : "wrong PIN");
            return reply(paired ? 200 : 470, "text/plain", "");
        }
        if (path.equals("/remote/key")) {
            if (!paired) return reply(403, "text/plain", "");
            key(body.trim());
            return reply(200, "text/plain", "");
        }
        return reply(404, "text/plain", "");
    }
}
