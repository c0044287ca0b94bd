package app.ads4

import org.json.JSONException
import org.json.JSONObject

/** Puts a value into the object; a value JSON can't hold is logged and left out. */
fun JSONObject.putSafely(key: String, value: Any?) {
    try {
        put(key, value)
    } catch (e: JSONException) {
        Logger2.e("Cannot put $key into JSON", e)
    }
}
