/*
 * Turns the raw bytes of a bid response into a JSONObject, decoding them with the holder's default
 * charset, and wraps the object in a ParseResult. A body that is not valid JSON instead yields a
 * ParseResult with no object and a No Bid error. prepare does nothing, and the constructor hands
 * every argument to NetworkRequest2 unchanged.
 */
package app.ads4;

import com.chartboost.sdk.internal.Model.CBError;

import java.nio.charset.Charset;

import network.ParseResult;

import org.json.JSONException;
import org.json.JSONObject;

import text.CharsetHolder;

public final class JsonBidResponseParser extends NetworkRequest2 {

    @Override
    public final ParseResult parseServerResponse(NetworkResponse2 response2) {
        try {
            // A null response is read as zero bytes instead of raising a NullPointerException.
            byte[] bytes = response2 != null ? response2.data : new byte[0];
            Charset charset = CharsetHolder.defaultCharset;
            JSONObject jsonObject = new JSONObject(new java.lang.String(bytes, charset));
            return new ParseResult(jsonObject, null);
        } catch (JSONException e2) {
            Logger2.error("parseServerResponse", e2);
            // Parse failures are reported as HTTP_NOT_FOUND with the message No Bid, so callers
            // see a missing bid instead of a JSON exception.
            CBError error = new CBError(CBError.OooO0OO_2.HTTP_NOT_FOUND, "No Bid");
            return new ParseResult(null, error);
        }
    }

    @Override
    public final void prepare() {
    }

    public JsonBidResponseParser(java.lang.String endpoint, java.lang.String body, DeviceInfo2 deviceInfo, RequestPriority priority, NetworkRequest2.NetworkRequestCallback requestCallback, SessionEventListener sessionEventListener, SessionInfo activeSession, int retryCount) {
        super( endpoint,  body,  deviceInfo,  priority,  requestCallback,  sessionEventListener,  activeSession,  retryCount);
    }


}
