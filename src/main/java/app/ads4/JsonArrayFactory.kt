/*
 * Exposes the JSONArray collection constructor as a replaceable function value.
 */
package app.ads4

import org.json.JSONArray

internal object JsonArrayFactory : (Collection<Any?>) -> JSONArray {

    override fun invoke(collection: Collection<Any?>): JSONArray {
        return JSONArray(collection)
    }
}
