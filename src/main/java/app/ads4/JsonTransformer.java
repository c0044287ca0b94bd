/*
 * Single-method contract that maps one JSONObject to another.
 */
package app.ads4;

import org.json.JSONObject;

public interface JsonTransformer {
    JSONObject transform(JSONObject jSONObject);
}
