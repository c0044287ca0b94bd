/*
 * Supplies a new empty JSONObject on each call; instance is one shared supplier.
 */
package app.ads4

import org.json.JSONObject

internal class JsonObjectSupplier : () -> JSONObject {
    override fun invoke() = JSONObject()

    companion object {
        val instance = JsonObjectSupplier()
    }
}
