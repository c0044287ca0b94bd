/*
 * Routes two-argument callbacks by `kind`. Kind 0 handles a dialog command for a `RemoteFragment`,
 * and every other kind parses `WebOsSession` messages by `MessageType`. For session messages, the
 * JSON payload is turned into `TvAppInfo`, `ChannelInfo`, `SourceInfo` or `ExternalInputInfo`
 * objects and copied onto the session's `listener`, a `DeviceSession`. Listeners that wait for one
 * answer, for channels or external inputs, receive one post through `Util.postSuccess` and are
 * then set to null, so a later message reaches them only if they are set again. `target`, `p1` and
 * `p2` are cast without checks, so the caller must pair each `kind` with matching argument types
 * or a `ClassCastException` is thrown.
 */
package app.ui.callbacks

import app.connect.TokenCache2
import app.connect.launcher.DeviceSession
import app.channel.ChannelInfo
import device.DeviceEvent
import device.RemoteDevice
import app.tvremote.MessageType
import app.tvremote.SourceInfo
import app.tvremote.TvAppInfo
import app.tvremote.WebOsSession
import app.ui2.UniversalNotifyDialog
import remote.viewmodel.DeviceViewModel2
import com.dalvevan.universal.remote.ui.RemoteFragment
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.core.Util
import org.json.JSONObject

/**
 * `target` is a `RemoteFragment` when `kind` is 0 and a `WebOsSession` for any other value, and
 * `kind` also fixes what `p1` and `p2` must be.
 */
class DeviceResponseHandler(
    val target: Any,
    val kind: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // Only `SEND` causes work, and any other command type is ignored.
                val command = p1 as UniversalNotifyDialog.CommandType
                if (command == UniversalNotifyDialog.CommandType.SEND) {
                    val fragment = target as RemoteFragment
                    val device: RemoteDevice? = fragment.remoteDevice
                    if (device != null) {
                        // When `remoteManager` is null or gives no pair code, an empty string is
                        // sent as the text.
                        DeviceViewModel2.sendEvent(device, DeviceEvent.CommandType.SEND_TEXT, fragment.remoteManager?.getPairCode() ?: "")
                    }
                }
            }
            else -> {
                val messageType = p1 as MessageType
                val msg = p2 as JSONObject
                val session = target as WebOsSession
                when (messageType) {
                    // The token is rebuilt as JSON and stored under `session.uuid`. For example,
                    // refreshtoken "abc", refreshtoken_time "1700" and duration 30 are saved as
                    // refreshToken "abc", refreshtoken_time 1700 and refreshtoken_duration_day 30,
                    // with time 0 and duration 0 used when those keys are absent.
                    MessageType.SUB_GET_TOKEN -> {
                        val refreshToken = msg.optString("refreshtoken", "")
                        val refreshTokenTime = msg.optString("refreshtoken_time", "0")
                        val timestamp = refreshTokenTime.toLong()
                        val keyLength = msg.optInt("refreshtoken_duration_day", 0)
                        // With an empty or missing refresh token nothing is saved and the session
                        // state is left as it was.
                        if (refreshToken.isNotEmpty()) {
                            val tokenJson = JSONObject()
                            tokenJson.put("clientId", session.params?.first ?: "")
                            tokenJson.put("username", session.params?.second ?: "")
                            tokenJson.put("refreshToken", refreshToken)
                            tokenJson.put("refreshtoken_time", timestamp)
                            tokenJson.put("refreshtoken_duration_day", keyLength)
                            TokenCache2.saveToken(session.uuid, tokenJson.toString())
                            // The session is marked connected and ready only after the token has
                            // been saved, and `notifyStateChanged` runs last so observers see both
                            // fields already set.
                            val deviceSession = session.listener
                            if (deviceSession != null) {
                                deviceSession.state = DeviceSession.State.CONNECTED
                                deviceSession.isReady = true
                                deviceSession.notifyStateChanged()
                            }
                        }
                    }
                    MessageType.SUB_GET_APPS -> {
                        // Without an `app_list` array, neither the channels nor `pendingMessages`
                        // change.
                        val apps = msg.optJSONArray("app_list")
                        if (apps != null) {
                            val appList = arrayListOf<TvAppInfo>()
                            for (i in 0 until apps.length()) {
                                val app = apps.optJSONObject(i)
                                val url = app.optString("url", "")
                                // A missing flag counts as uninstalled, because the default is
                                // true.
                                val uninstalled = app.optBoolean("isunInstalled", true)
                                val name = app.optString("name", "")
                                val from = app.optString("from", "")
                                val storeType = app.optInt("storeType", 0)
                                val appId = app.optString("appId", "")
                                val move = app.optBoolean("move", false)
                                val favorite = app.optBoolean("isFavorite", false)
                                val rawIcon = app.optString("httpIcon", "").replace("https://", "")
                                var icon: String? = rawIcon
                                if (rawIcon.isEmpty()) {
                                    icon = null
                                }
                                val iconUrl = if (icon != null) "https://$icon" else ""
                                appList.add(TvAppInfo(url, uninstalled, name, from, storeType, appId, move, favorite, iconUrl, app))
                            }
                            val deviceSession2 = session.listener
                            if (deviceSession2 != null) {
                                // Channels are rebuilt only while a channel listener is waiting.
                                // The listener is cleared after one post, so later app lists leave
                                // `channels` untouched until a new listener is set.
                                if (deviceSession2.channelListener != null) {
                                    val channels = arrayListOf<ChannelInfo>()
                                    for (i in appList.indices) {
                                        val app = appList[i]
                                        val channelInfo = ChannelInfo(deviceSession2.deviceId, app.appId, app.name, app.httpIcon)
                                        channelInfo.isCollect = app.isFavorite
                                        channels.add(channelInfo)
                                    }
                                    deviceSession2.channels.clear()
                                    deviceSession2.channels.addAll(channels)
                                    // The same list that was just copied into `channels` is passed
                                    // to the listener.
                                    Util.postSuccess(deviceSession2.channelListener, channels as List<Any>)
                                    deviceSession2.channelListener = null
                                }
                            }
                            // `pendingMessages` is replaced with the full app list whether or not
                            // a listener was present.
                            session.pendingMessages.clear()
                            session.pendingMessages.addAll(appList)
                        }
                    }
                    MessageType.SUB_REQUEST_SOURCE_LIST -> {
                        // The payload key is read as spelled here, and when that array is absent
                        // the session's inputs are kept.
                        val sources = msg.optJSONArray("sourece_list")
                        if (sources != null) {
                            val sourceList = arrayListOf<SourceInfo>()
                            for (i in 0 until sources.length()) {
                                val source = sources.optJSONObject(i)
                                val sourceId = source.optString("sourceid", "")
                                val sourceName = source.optString("sourcename", "")
                                val displayName = source.optString("displayname", "")
                                val displayName2 = source.optString("displayname2", "")
                                val httpIcon = source.optString("httpIcon", "")
                                val isSignal = source.optString("is_signal", "")
                                val hasSignal = source.optString("has_signal", "")
                                val isLock = source.optString("is_lock", "")
                                val hotelMode = source.optString("hotel_mode", "")
                                sourceList.add(SourceInfo(sourceId, sourceName, displayName, displayName2, httpIcon, isSignal, hasSignal, isLock, hotelMode))
                            }
                            // `externalInputs` is rebuilt whenever a listener session exists, even
                            // if nobody is waiting for the result. Only id, name and icon carry
                            // over from each source.
                            val deviceSession3 = session.listener
                            if (deviceSession3 != null) {
                                deviceSession3.externalInputs.clear()
                                for (i in sourceList.indices) {
                                    val src = sourceList[i]
                                    val inputInfo = ExternalInputInfo()
                                    inputInfo.id = src.sourceId
                                    inputInfo.name = src.sourceName
                                    inputInfo.iconURL = src.httpIcon
                                    deviceSession3.externalInputs.add(inputInfo)
                                }
                                if (deviceSession3.externalInputListener != null) {
                                    // The listener receives the session's own `externalInputs`
                                    // list, then it is cleared so it fires once.
                                    Util.postSuccess(deviceSession3.externalInputListener, deviceSession3.externalInputs)
                                    deviceSession3.externalInputListener = null
                                }
                            }
                        }
                    }
                    MessageType.SUB_CHANGE_VOLUME -> {
                        // -1 marks a missing volume, so a payload that actually reports -1 is
                        // ignored too. Any other value is forwarded as a float, for example 25
                        // becomes 25.0.
                        val volume = msg.optInt("volume_value", -1)
                        if (volume != -1) {
                            val deviceSession4 = session.listener
                            if (deviceSession4 != null) {
                                deviceSession4.volumeListener?.onSuccess(volume.toFloat())
                            }
                        }
                    }
                    else -> { }
                }
            }
        }
    }
}
