/*
 * Issues a GET request through the client with the given URL and headers and no body.
 */
package app.ads4

import java.util.LinkedHashMap

internal class HttpGetJob(
    private val client: com.chartboost.sdk.impl.OooO0O0_2,
    private val url: String,
    private val headers: LinkedHashMap<String, String>,
) {
    suspend fun execute() = client.OooO0OO(url, headers, "GET", null)
}
