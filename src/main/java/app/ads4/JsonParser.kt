/*
 * Parses a String into a JSONObject; input that is not a String throws ClassCastException.
 */
package app.ads4

import kotlin.Function1 as ResultCallback2
import org.json.JSONObject

object JsonParser : ResultCallback2<Any, Any> {
    override fun invoke(it: Any): Any = JSONObject(it as String)
}
