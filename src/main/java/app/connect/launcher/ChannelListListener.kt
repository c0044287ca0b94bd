/*
 * Turns a channel-list response into the fetcher's channel list using two requests. onSuccess
 * parses the response as a JSON array and, when it is not empty, sends a GET for an availability
 * document. The inner listener then rebuilds fetcher.channels from the first array and reports
 * only the count to callback. The outer listener clears the fetcher's fetching flag on every path,
 * including right after the second request is sent. A non-string response, an empty array or any
 * parse failure ends as an error on callback.
 */
package app.connect.launcher

import app.channel.ChannelInfo
import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ExtendFromServiceCommand
import com.connectsdk.service.command.ServiceCommandError
import org.json.JSONArray
import org.json.JSONObject

class ChannelListListener(val channelFetcher: RokuSettingsStore, val callback: ResponseListener<*>) : ResponseListener<Any> {
    override fun onError(serviceCommandError: ServiceCommandError?) {
        Util.postError(this.callback, serviceCommandError)
        this.channelFetcher.fetching = false
    }

    override fun onSuccess(response: Any?) {
        val fetcher: RokuSettingsStore = this.channelFetcher
        if (response is String) {
            try {
                val channelArray = JSONArray(response as String)
                if (channelArray.length() > 0) {
                    // Keeps only the channels that are known apps with mobile app info in the availability list
                    val availabilityListener = object : ResponseListener<Any> {
                        override fun onError(serviceCommandError: ServiceCommandError?) {
                            Util.postError(callback, serviceCommandError)
                        }

                        override fun onSuccess(response: Any?) {
                            @Suppress("UNCHECKED_CAST")
                            val listener: ResponseListener<Any?> = callback as ResponseListener<Any?>
                            // Cleared before the loop, so the list holds only this response's
                            // channels; if parsing stops partway, the entries added so far stay in
                            // the list.
                            fetcher.channels.clear()
                            try {
                                var i = 0
                                while (i < channelArray.length()) {
                                    val channelObject: JSONObject = channelArray[i] as JSONObject
                                    val id: String = channelObject.optString("id")
                                    // Entries with an empty id, or an id absent from appIds, are
                                    // skipped without any report.
                                    if (!id.isEmpty() && fetcher.appIds!!.containsKey(id)) {
                                        val mobileAppInfo: JSONObject? = channelObject.optJSONObject("mobileAppInfo")
                                        if (mobileAppInfo != null) {
                                            val uUID: String = fetcher.device.uuid
                                            val name: String = channelObject.optString("name")
                                            val iconUrl: String = mobileAppInfo.optString("app_icon_image_url")
                                            fetcher.channels.add(ChannelInfo(uUID, id, name, iconUrl))
                                        }
                                    }
                                    i += 1
                                }
                                // The success value is the number of kept channels, not the list:
                                // 10 entries of which 3 are known and carry mobileAppInfo give 3.
                                Util.postSuccess(listener, fetcher.channels.size)
                                fetcher.fetching = false
                            } catch (e: Exception) {
                                Util.postError(listener, ServiceCommandError("getChannelOpenCMDList onSuccess parse Response failed" + response))
                            }
                        }
                    }
                    // The URL is read from a system property, with a built-in default.
                    // availabilityListener uses this reply only in its error text, and filters
                    // channelArray captured from the first response.
                    val command = ExtendFromServiceCommand<ResponseListener<Any>>(fetcher, System.getProperty("vizio.app.availability", "http://scfs.vizio.com/appservice/app_availability_prod.json"), null, ParsedResponseListener(fetcher, availabilityListener))
                    command.setHttpMethod("GET")
                    command.send()
                    // fetching is cleared as soon as the request is sent, before the availability
                    // reply arrives.
                    fetcher.fetching = false
                    return
                }
            } catch (e: Exception) {
                // reported as a parse failure below
            }
        }
        // Reached for a non-string response, an empty array, or any exception while parsing or
        // sending.
        Util.postError(this.callback, ServiceCommandError("getChannelList onSuccess parse Response Failed: $response"))
        fetcher.fetching = false
    }
}
