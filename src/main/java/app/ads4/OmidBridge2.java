/*
 * Declares bridge operations for activation, initialization, session lookup, state queries,
 * enabled checks and sending data, plus a helper that fills in default arguments.
 */
package app.ads4;

import android.content.Context;

public interface OmidBridge2 {

    abstract class OmidBridgeDefaults {

        // Bits of the mask select which arguments fall back to their defaults
        public static void sendDefault(OmidBridge2 bridge, String data, boolean untrackedOnly, int flags) {
            // Bit 1 replaces data with null and bit 4 forces untrackedOnly to false; indent is
            // always 0. With flags 5 the call becomes send(null, 0, false).
            bridge.send((flags & 1) != 0 ? null : data, 0, (flags & 4) != 0 ? false : untrackedOnly);
        }
    }

    void activate(Context context);

    VideoAsset getSession(String str);

    int getState(VideoAsset event);

    void init(String str, String str2, boolean enabled, AppRequestListener listener);

    boolean isEnabled(String eventId);

    void send(String data, int indent, boolean untrackedOnly);
}
