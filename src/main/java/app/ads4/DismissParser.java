/*
 * Builds a ClickThroughUrl from a JSON object's url and shouldDismiss fields, and copes with a
 * null object or missing fields.
 */
package app.ads4;

import org.json.JSONException;
import org.json.JSONObject;

public final class DismissParser {
    public static ClickThroughUrl parse(final JSONObject jsonObject) {
        String optString;
        if (jsonObject != null) {
            optString = jsonObject.optString("url", "");
        }
        else {
            optString = null;
        }
        String s;
        // A null object and a missing url field both end as an empty url.
        if ((s = optString) == null) {
            s = "";
        }
        Boolean b;
        // shouldDismiss stays null rather than false when the field is missing or is not a
        // boolean.
        if (jsonObject != null) {
            try {
                b = jsonObject.getBoolean("shouldDismiss");
            }
            catch (JSONException ex) {
                b = null;
            }
        }
        else {
            b = null;
        }
        return new ClickThroughUrl(s, b);
    }
}
