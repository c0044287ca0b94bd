/*
 * Runnable that asks the Graph API "app" node for the auto_event_setup_enabled field, keyed by the
 * advertiser id from OooO00o_2. It saves the returned boolean, with the construction timestamp,
 * into the shared settings object OooOO0O_2.OooO0oo and hands that object to
 * OooOO0O_2.OooO00o.OooOOO0. It runs only when ClassLoadChecker has not flagged OooOO0O_2. It
 * clears the shared OooOO0O_2.OooO0Oo flag when the try body completes.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.GraphRequest;
import com.facebook.OooO0OO_2;
import com.facebook.OooO0oO_2;
import com.facebook.OooOO0O_2;
import com.facebook.internal.OooO00o_2;
import com.facebook.internal.OooOO0o_2;
import com.facebook.internal.OooOOO0_2;

import app.guard.ClassLoadChecker;

import org.json.JSONObject;

public final class AutoEventSetupChecker implements Runnable {

    /**
     * Fixed by whoever creates the task and stored as the settings' OooO0Oo value, rather than the
     * moment the reply arrives.
     */
    public final long timestamp;

    public AutoEventSetupChecker(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        final long timeLineStamp = timestamp;
        final Class<OooOO0O_2> aClass = OooOO0O_2.class;

        // A flagged class returns at once: no request is sent and OooO0Oo keeps its current value.
        if (ClassLoadChecker.isFlagged(aClass)) {
            return;
        }

        try {
            String str;
            OooOO0o_2 secureInstance;

            // Both tests short-circuit; secureInstance is assigned inside the condition and must
            // be non-null with OooO0oO true, otherwise control skips straight to clearing the
            // flag.
            if (com.facebook.OooOO0O_2.OooO0oO.OooO00o()
                    && ((secureInstance = OooOOO0_2.OooOO0O(OooO0OO_2.OooO0O0(), false)) != null && secureInstance.OooO0oO)) {
                final Context context = OooO0OO_2.OooO00o();
                OooO00o_2 identifiers = OooO00o_2.OooO00o_3.OooO00o(context);
                str = null;
                if (identifiers != null && identifiers.OooO00o() != null) {
                    str = identifiers.OooO00o();
                }
                // With no id available no request is made, though the flag is still cleared below.
                if (str != null) {
                    final Bundle parameters = new Bundle();
                    parameters.putString("advertiser_id", str);
                    parameters.putString("fields", "auto_event_setup_enabled");
                    final String graphRequestField = GraphRequest.OooOO0;
                    final String str1 = "app";
                    final GraphRequest events = GraphRequest.OooO0OO_2.OooO0oO(null, str1, null);
                    events.OooO0Oo = parameters;
                    final OooO0oO_2 response = events.OooO0OO();
                    final JSONObject graphObject = response.OooO0O0;
                    // A response without a JSON body leaves settings untouched; a body lacking the
                    // key stores false through the optBoolean default.
                    if (graphObject != null) {
                        com.facebook.OooOO0O_2.OooO00o_2 settings = com.facebook.OooOO0O_2.OooO0oo;
                        settings.OooO0OO = graphObject.optBoolean("auto_event_setup_enabled", false);
                        settings.OooO0Oo = timeLineStamp;
                        OooOO0O_2.OooO00o.OooOOO0(settings);
                    }
                }
            }
            // Reached when the request path finishes or a condition fails; an exception earlier in
            // the try skips this line, leaving the flag unchanged.
            com.facebook.OooOO0O_2.OooO0Oo.set(false);
        } catch (Throwable th2) {
            // Errors as well as exceptions land here, so nothing thrown escapes run().
            ClassLoadChecker.handleThrowable(aClass, th2);
        }
    }
}
