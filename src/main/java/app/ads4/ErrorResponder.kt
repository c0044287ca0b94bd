/*
 * Declares a responder that answers LoadParams through a LoadResult callback. Its helper writes
 * error and response into a JSON object, logs any put failure, and returns the object's text.
 */
package app.ads4

import org.json.JSONObject

interface ErrorResponder {
    fun sendResponse(request: LoadParams, callback: (LoadResult) -> Unit)
    abstract class ErrorJsonBuilder {
        companion object {
            fun buildErrorJson(json: JSONObject, error: String, response: String?): String {
                try {
                    json.put("error", error)
                    json.put("response", response)
                } catch (e: Exception) {
                    Logger2.log("Cannot create error json for the event", e)
                }
                return json.toString()
            }
        }
    }
}
