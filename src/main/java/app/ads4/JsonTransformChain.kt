/*
 * Composes JSON transformers, so each one in list order receives the previous output, and an empty
 * list returns the input unchanged.
 */
package app.ads4

import org.json.JSONObject

class JsonTransformChain : JsonTransformer {
    val transforms = ArrayList<JsonTransformer>()

    fun applyAll(response: JSONObject): JSONObject {
        var result = response
        for (transform in transforms) {
            result = transform.transform(result)
        }
        return result
    }

    override fun transform(json: JSONObject): JSONObject = applyAll(json)
}
