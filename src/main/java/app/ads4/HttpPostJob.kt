/*
 * Sends the body string as a POST request to the given path with the headers, through the client,
 * and returns the result of the suspending call.
 */
package app.ads4

import java.util.LinkedHashMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal class HttpPostJob(
    private val body: String,
    private val client: com.chartboost.sdk.impl.OooO0O0_2,
    private val path: String,
    private val headers: LinkedHashMap<String, String>,
) {
    /**
     * The body is encoded as a UTF-8 application/json request body.
     */
    suspend fun execute() = client.OooO0OO(
        path,
        headers,
        "POST",
        body.toRequestBody("application/json; charset=utf-8".toMediaType())
    )
}
