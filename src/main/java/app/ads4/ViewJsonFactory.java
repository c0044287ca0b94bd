package app.ads4;

import android.view.WindowManager;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JSON that the measurement script gets; keeps the display it measures views on. */
public final class ViewJsonFactory {
    public static WindowManager windowManager;
    public static float density;

    private ViewJsonFactory() {
    }

    /** A value that JSON refuses is logged and left out. */
    /** A view's bounds in density-independent pixels: x, y, width and height. */
    public static JSONObject create(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        float scale = density > 0f ? density : 1f;
        put(json, "x", x / scale);
        put(json, "y", y / scale);
        put(json, "width", width / scale);
        put(json, "height", height / scale);
        return json;
    }

    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logger2.INSTANCE.error("JSONException during JSONObject.put for name [" + key + "]", e);
        }
    }
}
