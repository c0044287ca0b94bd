/*
 * A Runnable whose kind picks between two actions. Kind 0 POSTs the command string as a JSON body
 * over HTTPS to the device's media scan endpoint on port 8080. The request carries the cached
 * client token and RemoteCommands.apiKey as headers, and its outcome goes to SendCommandCallback.
 * Any other kind casts the four fields and forwards them to kc.b.
 */
package app.firetv.remote

import com.common.impl.amazon.https.TokenCache
import com.inmobi.media.Cc
import com.inmobi.media.ec
import com.inmobi.media.kc
import com.inmobi.media.lc
import com.inmobi.media.tf
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The fields are untyped, and run casts them according to kind, so values that do not match kind
 * fail with a cast error at run time.
 */
class MediaCommandTask(
    val ip: Any?,
    val command: Any?,
    val deviceId: Any?,
    val cb: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 0) {
            val realIp = ip as String
            val realCmd = command as String
            val url = "https://" + realIp + ":8080/v1/media?action=scan"
            HttpRequester
                .request(
                    false,
                    url,
                    hashMapOf(
                        Pair("Content-Type", "application/json"),
                        Pair(
                            "x-client-token",
                            TokenCache.getToken(deviceId as String),
                        ),
                        Pair(
                            "x-api-key",
                            RemoteCommands.apiKey,
                        ),
                    ),
                    realCmd.toRequestBody(
                        "application/json; charset=utf-8".toMediaTypeOrNull(),
                    ),
                    SendCommandCallback(realIp, realCmd, cb as ((Boolean) -> Unit)?),
                )
        } else {
            kc.b(ip as tf?, command as Cc?, deviceId as lc?, cb as ec?)
        }
    }
}
