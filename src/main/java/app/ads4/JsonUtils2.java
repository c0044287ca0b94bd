package app.ads4;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils2 {

    /**
     * Name and value go to JSONObject.put unchanged.
     */
    public final static class JsonField {
        public final String name;
        public final Object value;

        public JsonField(String name, Object value) {
            this.name = name;
            this.value = value;
        }
    }

    /// Traverses a sequence of nested JSONObject keys and returns the deepest
    /// JSONObject reached, or null if any intermediate key is missing or not
    /// a JSONObject. With zero keys, returns the input unchanged.
    public static JSONObject getNestedObject(JSONObject root, String... keys) {
        JSONObject current = root;
        for (String key : keys) {
            if (current == null)
                return null;
            current = current.optJSONObject(key);
        }
        return current;
    }

    /// Builds a JSONObject from a sequence of JsonField entries. Failures are
    /// logged and skipped so callers always get an object back.
    public static JSONObject buildJson(JsonField... fields) {
        JSONObject o = new JSONObject();
        // A later field with the same name overwrites an earlier one.
        for (JsonField f : fields) {
            putSafely(o, f.name, f.value);
        }
        return o;
    }

    /**
     * A JSONException, such as one for a null key or a non-finite double, is logged, and the key
     * is then left absent.
     */
    public static void putSafely(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            Logger2.error("put (" + key + ")", e);
        }
    }

}
