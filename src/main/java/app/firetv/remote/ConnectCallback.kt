/*
 * Handles the reply to a connect request. A missing response or a non-2xx status goes to
 * handleConnectFailure with a ThreadStartAction for the same ip and device. On success, retryCount
 * is reset. If no token is cached for the ip, the app list is fetched; otherwise a token check is
 * posted whose result lands in CheckTokenCallback.
 */
package app.firetv.remote

import android.util.Log
import com.applovin.impl.mediation.OooOO0o_2
import com.common.impl.amazon.https.TokenCache
import okhttp3.Response
import java.io.IOException

class ConnectCallback(
    private val deviceId: String,
    private val ip: String,
) : Function2<Response?, IOException?, Unit> {
    override fun invoke(
        response: Response?,
        error: IOException?,
    ) {
        if (response == null) {
            Log.e("HttpsRemoteController", "connect failed!", error)
            RemoteCommands.handleConnectFailure(deviceId, ThreadStartAction(ip, deviceId))
        } else {
            if (response.isSuccessful) {
                RemoteCommands.retryCount = 0
                if (TokenCache.getToken(ip).length == 0) {
                    RemoteCommands.fetchAppList(deviceId)
                } else {
                    RemoteCommands.workHandler.post(
                        OooOO0o_2(deviceId, ip, CheckTokenCallback(ip, deviceId), 6),
                    )
                }
            } else {
                RemoteCommands.handleConnectFailure(deviceId, ThreadStartAction(ip, deviceId))
            }
            // The response is closed only on the non-null path, and its body is not read here.
            response.close()
        }
    }
}
