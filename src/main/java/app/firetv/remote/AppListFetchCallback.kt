/*
 * Handles the reply to the TV's app-list request. It turns a JSON array of apps into ChannelInfo
 * entries in the shared RemoteCommands.appList and hands that list to the listener. It reports the
 * device as disconnected when the request failed without a timeout, or when the TV refused it as
 * unauthorized.
 */
package app.firetv.remote

import device.DeviceEvent2
import android.util.Log
import app.ads.ListItemsMapper
import app.channel.ChannelInfo
import device.ConnectionState
import okhttp3.Response as HttpResponse
import java.io.IOException
import java.net.SocketTimeoutException
import org.json.JSONArray

class AppListFetchCallback(
    val deviceId: String,
    val ipAddress: String,
    val listener: ListItemsMapper
) : Function2<HttpResponse?, IOException?, Any?> {
    override fun invoke(response: HttpResponse?, error: IOException?): Any? {
        val httpResponse = response
        val ioError = error
        if (httpResponse == null) {
            // A timeout alone does not mark the device disconnected; any other failure does,
            // including a null error.
            if (ioError !is SocketTimeoutException) {
                RemoteCommands.notifyStatus(deviceId, DeviceEvent2.DeviceEventType.DEVICE_STATUS, ConnectionState.DISCONNECTED, null)
            }
            Log.e("HttpsRemoteController", "fetch apps failed!", ioError)
            return Unit
        }
        val isSuccessful = httpResponse.isSuccessful
        val body = httpResponse.body
        if (isSuccessful && body != null) {
            val responseText = body.string()
            val apps = RemoteCommands.appList
            if (responseText != null && responseText.length != 0) {
                // If parsing fails midway, entries added before the failure stay in the list and
                // the listener still receives it.
                try {
                    val jsonArray = JSONArray(responseText)
                    // The list is cleared only when the array has entries, so an empty array []
                    // keeps the previously fetched apps, while a reply with two apps replaces the
                    // old list with those two.
                    if (jsonArray.length() > 0) {
                        apps.clear()
                    }
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        // Each entry is tagged with this TV's IP address after the Amazon_http_
                        // prefix; optString yields an empty string for a missing key.
                        val source = "Amazon_http_" + ipAddress
                        val appId = jsonObject.optString("appId")
                        val name = jsonObject.optString("name")
                        val iconUri = jsonObject.optString("iconArtSmallUri")
                        apps.add(ChannelInfo(source, appId, name, iconUri))
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            // The listener receives the shared appList instance itself, so a later fetch changes
            // the contents it was given.
            listener.invoke(apps)
            httpResponse.close()
            return Unit
        }
        val code = httpResponse.code
        val responseText = if (code == 403 && body != null) body.string() else null
        // Only a 403 whose body contains unauthorized, in any letter case, marks the device
        // disconnected; other error codes just close the response.
        if (code == 403 && responseText != null && responseText.contains("unauthorized", true)) {
            RemoteCommands.notifyStatus(deviceId, DeviceEvent2.DeviceEventType.DEVICE_STATUS, ConnectionState.DISCONNECTED, null)
        }
        httpResponse.close()
        return Unit
    }
}
