/*
 * Parses a String value into a JSONObject; any other type fails the cast.
 */
package app.ads4

import kotlin.Function1 as ResultCallback2
import org.json.JSONObject

internal object JsonObjectFactory : ResultCallback2<Any?, JSONObject> {
    override fun invoke(value: Any?): JSONObject = JSONObject(value as String)
}
