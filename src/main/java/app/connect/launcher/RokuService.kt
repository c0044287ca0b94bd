/*
 * Drives a Roku device through two channels: an ecp-2 WebSocket session on port 8060 for
 * remote-control requests, and a plain TCP socket on port 9231 to a receiver app for casting.
 * Every session request is a JSON object from newRequest, wrapped in a ServiceCommand and handed
 * to sendCommand, which queues it and opens the WebSocket on first use. handleEvent answers the
 * authenticate challenge. A 20x authenticate reply in handleResponse then lets flushCommands send
 * the queue, recording each command in sentCommands with a 20 s timeout until deliverResponse
 * matches its response-id. Media goes either to channel 15985 as an input request or, when the
 * MIME type starts with receiverAppId, to the receiver app. connect must run before any media
 * call, because it creates the handler those paths post to.
 */
package app.connect.launcher

import brand.DeviceBrand
import com.connectsdk.service.DeviceService
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.text.TextUtils
import android.util.Base64
import app.connect.ValueCache
import app.dispatch.TaskRunnable
import app.tasks.DispatchTask
import app.util6.MainThreadRunner
import app.channel.ChannelInfo
import com.connectsdk.core.AppInfo
import com.connectsdk.core.C
import com.connectsdk.core.MediaInfo
import com.connectsdk.core.Util
import com.connectsdk.discovery.DiscoveryFilter
import com.connectsdk.etc.helper.DeviceServiceReachability
import com.connectsdk.service.capability.CapabilityMethods
import com.connectsdk.service.capability.CapabilityMethods.CapabilityPriorityLevel
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.DeviceInfoControl
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.Launcher.AppInfoListener
import com.connectsdk.service.capability.Launcher.AppLaunchListener
import com.connectsdk.service.capability.Launcher.AppListListener
import com.connectsdk.service.capability.Launcher.AppStateListener
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaControl.DurationListener
import com.connectsdk.service.capability.MediaControl.PlayStateListener
import com.connectsdk.service.capability.MediaControl.PlayStateStatus
import com.connectsdk.service.capability.MediaControl.PositionListener
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.MediaPlayer.LaunchListener
import com.connectsdk.service.capability.MediaPlayer.MediaInfoListener
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.TextInputControl.TextInputStatusListener
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.VolumeControl.MuteListener
import com.connectsdk.service.capability.VolumeControl.VolumeListener
import com.connectsdk.service.capability.listeners.ErrorListener
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.NotSupportedServiceSubscription
import com.connectsdk.service.command.ServiceCommand
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.command.ServiceSubscription
import com.connectsdk.service.command.URLServiceSubscription
import com.connectsdk.service.config.ServiceConfig
import com.connectsdk.service.config.ServiceDescription
import com.connectsdk.service.roku.RokuActiveAppParser
import com.connectsdk.service.roku.RokuApplicationListParser
import com.connectsdk.service.roku.RokuMediaInfoXMLParser
import com.connectsdk.service.sessions.LaunchSession
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.Socket
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger
import javax.xml.parsers.SAXParserFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements nine capability interfaces and returns itself from each capability getter. Many
 * interface methods post notSupported at once and send nothing to the device.
 */
class RokuService(description: ServiceDescription?, config: ServiceConfig?) : DeviceService(description, config), Launcher, MediaPlayer, MediaControl, KeyControl, TextInputControl, KeyValueControl, DeviceInfoControl, VolumeControl,ChannelControl{

    /**
     * Returns HIGH for each of the nine implemented interfaces and NOT_SUPPORTED for any other
     * class. The comparison uses == on Class objects, so a subinterface of one of them still gets
     * NOT_SUPPORTED.
     */
    override fun getCapabilityLevel(clazz: Class<out CapabilityMethods?>): CapabilityPriorityLevel {
        var level = CapabilityPriorityLevel.NOT_SUPPORTED
        if (clazz == MediaPlayer::class.java) {
            level = CapabilityPriorityLevel.HIGH
        } else if (clazz == MediaControl::class.java) {
            level = CapabilityPriorityLevel.HIGH
        } else if (clazz == Launcher::class.java) {
            level = CapabilityPriorityLevel.HIGH
        } else if (clazz == TextInputControl::class.java) {
            level = CapabilityPriorityLevel.HIGH
        } else if (clazz == KeyControl::class.java) {
            level = CapabilityPriorityLevel.HIGH
        } else if (clazz == DeviceInfoControl::class.java) {
            level = CapabilityPriorityLevel.HIGH
        } else if (clazz == KeyValueControl::class.java) {
            level = CapabilityPriorityLevel.HIGH
        } else if (clazz == VolumeControl::class.java) {
            level = CapabilityPriorityLevel.HIGH
        } else if (clazz == ChannelControl::class.java) {
            level = CapabilityPriorityLevel.HIGH
        }
        return level
    }

    override fun isConnected(): Boolean {
        return connected
    }

    /**
     * Synchronized on this instance, like sendCommand and cancelPollTask, so teardown cannot run
     * in the middle of a sendCommand call on another thread.
     */
    @Synchronized
    override fun disconnect() {
        tearDown()
    }

    override fun connect() {
        // A HandlerThread can be started only once. tearDown keeps handler set, so a later connect
        // reuses the same thread instead of calling start again, which would throw.
        if (handler == null) {
            handlerThread.start()
            handler = Handler(handlerThread.looper)
        }
        // Drops queued, in-flight and timed-out commands left over from an earlier session before
        // new requests go out.
        clearPending()
        // A non-empty deviceInfo map lets connect report success without a round trip. Otherwise a
        // query-device-info request decides the outcome: success sets connected, and an error goes
        // to connectionListener.
        if (deviceInfo == null || deviceInfo!!.isEmpty()) {
            requestDeviceInfo(nextRequestId(), object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                    connected = true
                    reportConnected(true)
                }

                override fun onError(error: ServiceCommandError) {
                    if (connectionListener != null) {
                        connectionListener!!.onConnectionFailure(this@RokuService, error)
                    }
                }
            })
        } else {
            connected = true
            reportConnected(true)
        }
    }

    override fun setServiceDescription(serviceDescription: ServiceDescription) {
        this.serviceDescription = serviceDescription
        // Forces port 8060 on every description. requestChannel reads this port when it builds
        // icon URLs; the WebSocket URL in sendCommand hardcodes 8060 itself.
        this.serviceDescription!!.setPort(8060)
    }

    override fun updateCapabilities() {
        // Advertises a fixed list that does not depend on deviceInfo or isTv.
        val roku_capabilities: MutableList<String> = ArrayList()
        roku_capabilities.add("KeyControl.Up")
        roku_capabilities.add("KeyControl.Down")
        roku_capabilities.add("KeyControl.Left")
        roku_capabilities.add("KeyControl.Right")
        roku_capabilities.add("KeyControl.OK")
        roku_capabilities.add("KeyControl.Back")
        roku_capabilities.add("KeyControl.Home")
        roku_capabilities.add("KeyControl.SendKey")
        roku_capabilities.add("Launcher.App")
        roku_capabilities.add("Launcher.App.Params")
        roku_capabilities.add("Launcher.App.List")
        roku_capabilities.add("Launcher.AppStore")
        roku_capabilities.add("Launcher.AppStore.Params")
        roku_capabilities.add("Launcher.App.Close")
        roku_capabilities.add("MediaPlayer.Display.Image")
        roku_capabilities.add("MediaPlayer.Play.Video")
        roku_capabilities.add("MediaPlayer.Play.Audio")
        roku_capabilities.add("MediaPlayer.Close")
        roku_capabilities.add("MediaPlayer.MetaData.Title")
        roku_capabilities.add("MediaControl.FastForward")
        roku_capabilities.add("MediaControl.Rewind")
        roku_capabilities.add("MediaControl.Play")
        roku_capabilities.add("MediaControl.Pause")
        roku_capabilities.add("TextInputControl.Send")
        roku_capabilities.add("TextInputControl.Delete")
        roku_capabilities.add("TextInputControl.Enter")
        setCapabilities(roku_capabilities)
    }


    fun releaseSocketHolder() {
        // Closes the holder's socket, interrupts its thread and drops the reference. Does nothing
        // when socketHolder is null.
        socketHolder?.let {
            it.close()
            socketHolder = null
        }
    }

    /**
     * Types text as individual Lit_ key presses when no text field id is known. It first queues
     * Backspace presses to erase what the previous call typed, then one URI-encoded Lit_ press per
     * character, and stores length + 1 as the count to erase next time. Example: typing "ab"
     * queues Lit_a and Lit_b and sets pendingBackspaces to 3. Typing "abc" next queues three
     * Backspace, then Lit_a, Lit_b, Lit_c, and sets it to 4. A call made while keyQueueBusy is set
     * returns without queueing anything.
     */
    fun typeLiteral(text: String) {
        if (keyQueueBusy) return
        keyQueueBusy = true
        val queue: MutableList<String> = keyQueue
        while (pendingBackspaces > 0) {
            queue.add("Backspace")
            pendingBackspaces--
        }
        // Empty text only erases: the pending backspaces are queued and the counter is left at 0.
        if (!text.isEmpty()) {
            pendingBackspaces = text.length + 1
            for (ch in text.toCharArray()) {
                queue.add("Lit_" + Uri.encode(ch.toString()))
            }
        }
        // When a drain is already running, its reply chain picks up the newly queued entries, so a
        // second chain is not started.
        if (!sendingText) {
            drainKeyQueue()
        }
        keyQueueBusy = false
    }

    /**
     * Sends queued keys one at a time. The reply to each press, success or error, triggers the
     * next press, so presses go out in order and one failed press does not stop the rest.
     * sendingText stays true until a reply finds the queue empty.
     */
    fun drainKeyQueue() {
        sendingText = true
        val queue: MutableList<String> = keyQueue
        if (queue.isEmpty()) {
            sendingText = false
            return
        }
        val kp = object :ResponseListener<Any?>{
            override fun onSuccess(`object`: Any?) {
                if (keyQueue.isNotEmpty()) {
                    drainKeyQueue()
                } else {
                    sendingText = false
                }
            }

            override fun onError(error: ServiceCommandError) {
                if (keyQueue.isNotEmpty()) {
                    drainKeyQueue()
                } else {
                    sendingText = false
                }
            }

        }
        val key = queue[0]
        // queue[0] is the first element equal to itself, so remove by value takes exactly the head
        // entry.
        queue.remove(key)
        sendKeyPress(key, kp)
    }

    /**
     * Loads channel logos one at a time. It picks the first channel whose logo is null, requests
     * its icon, and calls itself again once the bytes decode to a bitmap. The chain stops at the
     * first empty reply, undecodable bytes or error, leaving the remaining logos null until the
     * next call.
     */
    fun fetchChannelIcons() {
        var target: ChannelInfo? = null
        for (ci in this.channelList) {
            if (ci.logo == null) {
                target = ci
                break
            }
        }
        if (target == null) return
        val channel: ChannelInfo = target
        val channelId = channel.channelId
        val icListener = object : IconCallback {
            override fun onSuccess(`object`: Any?) {
                if (`object` is ByteArray && `object`.size > 0) {
                    channel.logo = BitmapFactory.decodeByteArray(`object`, 0, `object`.size)
                    if (channel.logo != null) fetchChannelIcons()
                }
            }

            override fun onError(error: ServiceCommandError?) {

            }

        }
        val cbId =nextRequestId()
        // AppIconListener receives icListener and this call's id. handleResponse passes a
        // query-icon reply as a success only when its content-type contains "image".
        val wrapper = AppIconListener(this@RokuService, icListener, cbId)
        try {
            val payload = newRequest(
                "query-icon",
                cbId
            )
            payload.put("param-channel-id", channelId)
            val cmd = ServiceCommand<Any?>(this@RokuService, null, payload, wrapper)
            cmd.send()
        } catch (e:JSONException) {
        }
    }

    fun closeSocket() {
        // The null assignment follows close inside the try, so socket stays set if close throws.
        if (socket != null) {
            try {
                socket!!.close()
                socket = null
            } catch (ignore:Exception) {
            }
        }
    }

    @Synchronized
    fun cancelPollTask() {
        pollTask?.let {
            it.cancel()
            pollTask=null
        }

    }

    fun interruptSocketThread() {
        // Interrupting a thread does not unblock a blocking java.net.Socket read. The closeSocket
        // call that callers make next is what makes ReceiverReader's read fail and end.
        if (socketThread != null) {
            try {
                socketThread!!.interrupt()
            } catch (ignore:Exception) {
            }
        }
        socketThread = null
    }

    fun tearDown() {
        // connected is cleared first, so isConnected already reports false while teardown runs.
        // onDisconnect is posted to the UI thread last, after the sockets are closed and pending
        // work is dropped.
        connected = false
        webSocket?.let {
            // Close code 1000 asks for a normal closing handshake. cancel then releases the socket
            // at once, without waiting for that handshake to finish.
            it.close(1000, "disconnect, Session end")
            it.cancel()
        }
        webSocket=null
        clearPending()
        releaseSocketHolder()
        interruptSocketThread()
        closeSocket()
        cancelFetch( " disconnectRoku ")
        handler?.removeCallbacksAndMessages(null)
        Util.runOnUI(object  : Runnable {
            override fun run() {
                connectionListener?.onDisconnect(this@RokuService,null)
            }
        })
    }

    /**
     * Answers the session's challenge. It takes the SHA-1 digest of the UTF-8 bytes of the
     * challenge followed by C.a(), Base64-encodes it without line breaks and sends it as
     * param-response. The request id is the literal "authenticate", which is how handleResponse
     * recognises the reply, since numeric ids from nextRequestId never equal it. Any Exception or
     * UnsatisfiedLinkError is swallowed, and then nothing is sent.
     */
    fun authenticate(encodedChallenge: String) {
        try {
            val srcBytes = (encodedChallenge + C.a())
                .toByteArray(StandardCharsets.UTF_8)
            val md = MessageDigest.getInstance("SHA-1")
            md.update(srcBytes, 0, srcBytes.size)
            val authPayload =  newRequest(
                "authenticate",
                "authenticate"
            )
            authPayload.put("param-response", Base64.encodeToString(md.digest(), Base64.NO_WRAP))
            MainThreadRunner.runOnMainThread(object  : Runnable {
                override fun run() {
                    webSocket?.send(authPayload.toString())
                }
            })
        } catch (ignored:Exception) {
        } catch (ignored:UnsatisfiedLinkError) {
        }
    }

    fun playHttpMedia(
        mediaUrl: String?, mediaType: String, title: String?,
        description: String?, i: LaunchListener?
    ) {
        var mt = mediaType
        // Resets playback tracking and removes every pending handler callback, so a new request
        // supersedes a delayed one that has not been sent yet.
        cancelFetch( " displayMedia ")
        if (mt.isEmpty()) {
            Util.postError(
                i, ServiceCommandError(
                    "param error: $mt $mediaUrl"
                )
            )
            return
        }
        // A URL with any other scheme keeps hostName empty and fails the '/' check below. A null
        // URL throws from the !! before any listener is called.
        var hostName: String? = ""
        if (mediaUrl!!.startsWith("http://")) {
            hostName = mediaUrl.substring(7)
        } else if (mediaUrl.startsWith("https://")) {
            hostName = mediaUrl.substring(8)
        }
        if (!hostName!!.contains("/")) {
            Util.postError(i, ServiceCommandError("url error: $mediaUrl"))
            return
        }
        try {
            val map = JSONObject()
            map.put("a", "sta")
            map.put("u", mediaUrl)
            map.put("h", hostName.substring(hostName.indexOf(":") + 1, hostName.indexOf("/")))
            // ti is the delay in milliseconds before the request goes out: 5 for images, 2000 for
            // video and audio. wv records the kind, p, v or a, for PlayMediaListener.
            var ti = 5L
            var wv = "a"
            if (mt.contains("image")) {
                wv = "p"
                map.put("prefetch", mediaUrl)
                map.put("tr", "cut")
                map.put("t", "p")
            } else if (mt.contains("video")) {
                wv = "v"
                map.put("t", "v")
                map.put("k", mediaUrl)
                map.put(
                    "videoname",
                    if (TextUtils.isEmpty(title)) "Video" else title
                )
                ti = 2000
            } else {
                ti = 2000
                map.put("t", "a")
                map.put(
                    "albumname",
                    if (TextUtils.isEmpty(title)) "Audio" else title
                )
                // The format is the title's extension when the title has a dot, otherwise the MIME
                // subtype, otherwise empty. Title "song.flac" gives flac; title "Song" with
                // audio/mpeg gives mpeg.
                map.put(
                    "songformat",
                    if (title != null && title.contains(".")) title.substring(title.lastIndexOf(".") + 1) else (if (mt.contains(
                            "/"
                        )
                    ) mt.substring(mt.lastIndexOf("/") + 1) else "")
                )
                map.put("artistname", if (TextUtils.isEmpty(description)) "" else description)
                map.put("prefetch", mediaUrl)
                map.put("songname", if (TextUtils.isEmpty(title)) "Music" else title)
            }
            // mt is reused to hold the request id, since the MIME type is not needed after this
            // point.
            mt = nextRequestId()
            val fetchListener: ResponseListener<Any?> = PlayMediaListener(
                this@RokuService,
                i, mt, wv, mediaUrl, title
            )
            val payload =
                newRequest("input", mt)
            payload.put("param-params", map.toString())
            // closeMedia checks this same channel id to decide whether a session is stopped
            // through stop.
            payload.put("param-channel-id", "15985")
            val cmd = ServiceCommand<Any?>(this@RokuService, null, payload, fetchListener)
            // The command is posted rather than sent, so a later cancelFetch can still drop it
            // during the delay. Before connect, handler is null, and the !! throws into the catch,
            // which reports "Play media error".
            handler!!.postDelayed(androidx.mediarouter.media.OooOOo0_2(cmd, 11), ti)
        } catch (e:Exception) {
            Util.postError(i, ServiceCommandError("Play media error"))
        }
    }

    fun cancelFetch(tag: String) {
        // Resets playback tracking, then clears pendingFetch and removes every callback and
        // message queued on the handler, not only media ones. Exceptions are swallowed.
        resetPlaybackState()
        try {
            if (handler != null) {
                pendingFetch = null
                handler!!.removeCallbacksAndMessages(null)
            }
        } catch (ignore:Exception) {
        }
    }

    fun requestDeviceInfo(cbId: String, i: ResponseListener<Any?>?) {
        // RokuDeviceInfoListener receives the caller's listener and the id. handleResponse passes
        // the reply as a success only with a 20x status and an XML content-type.
        val fetchListener = RokuDeviceInfoListener(i, cbId, this@RokuService)
        try {
            val payload = newRequest("query-device-info", cbId)
            val cmd = ServiceCommand<Any?>(this@RokuService, null, payload, fetchListener)
            cmd.send()
        } catch (e:JSONException) {
        }
    }

    /**
     * Routes a session reply by its request type. Only the authenticate reply is acted on here: a
     * status starting with 20 subscribes to the listed events, clears webSocketOpening and flushes
     * the queue, and any other status leaves the queue waiting. Other known types go to
     * deliverResponse with a flag saying whether the content-type fits the request, so an XML
     * query answered with another type fails. Unknown types are dropped, and exceptions are
     * swallowed.
     */
    fun handleResponse(rid: String, payload: JSONObject) {
        try {
            when (rid) {
                "authenticate" -> {
                    if (payload.optString("status").startsWith("20")) {
                        if (webSocket != null) {
                            val timestamp = nextRequestId()
                            try {
                                val eventPayload = newRequest(
                                    "request-events", timestamp
                                )
                                eventPayload.put(
                                    "param-events",
                                    "+tv-channel-changed,+tvinput-ui-run,+tvinput-ui-exit,+plugin-ui-run,+plugin-ui-run-script,+plugin-ui-exit,+screensaver-run,+screensaver-exit,+plugins-changed,+sync-completed,+power-mode-changed,+volume-changed,+textedit-opened,+textedit-closed,+textedit-changed,+device-name-changed,+device-location-changed,+audio-setting-changed,+audio-settings-invalidated,+language-changed,+language-changing,+media-player-state-changed"
                                )
                                // The event subscription has no listener. deliverResponse still
                                // cancels its timeout and removes it from sentCommands, then
                                // returns because there is no listener to call.
                                val fetchCmd =
                                    ServiceCommand<ResponseListener<Any?>>(this@RokuService, null, eventPayload, null)
                                fetchCmd.send()
                            } catch (ignore:JSONException) {
                            }
                            // Cleared only on a 20x authenticate reply; while it is set,
                            // sendCommand does not open another socket.
                            webSocketOpening = false
                            flushCommands()
                        }
                    }
                }

                "query-device-info", "query-media-player", "query-active-app", "query-apps" -> deliverResponse(
                    payload, payload.optString("content-type").contains("xml")
                )

                "query-icon" -> deliverResponse(
                    payload, payload.optString("content-type").contains("image")
                )

                "launch", "key-press", "input", "set-textedit-text", "request-events" -> deliverResponse(
                    payload, true
                )

                "query-textedit-state" -> deliverResponse(
                    payload, payload.optString("content-type").contains("json")
                )
            }
        } catch (ignored:Exception) {
        }
    }

    fun nextRequestId(): String {
        // Ids are decimal strings from an atomic counter that starts at 1, so the first id is "2".
        // They are unique per service instance.
        return requestIdCounter.incrementAndGet().toString()
    }

    /**
     * Turns media-player-state-changed events into play-state updates, but only for tracked
     * non-image media: currentMediaType must be non-empty and not "p", and mediaActive must be
     * true. Every accepted state is appended to playStateHistory, which resetPlaybackState clears.
     * This is what lets the close branch tell a session that never played from one that finished.
     */
    fun onMediaPlayerState(payload: JSONObject) {
        if (currentMediaType.isEmpty()) return
        if ("p" == currentMediaType) return
        if (!mediaActive) return
        cancelPollTask()
        val state = payload.optString("param-media-player-state")
        val dur = payload.optString("param-media-player-duration")
        val pos = payload.optString("param-media-player-position")
        // Duration and position arrive as text such as "12345 ms", which parseDurationMs turns
        // into 12345. Text without " ms" becomes -1, and an empty field keeps the previous value.
        if (!dur.isEmpty()) {
            duration = parseDurationMs(dur)
        }
        if (!pos.isEmpty()) {
            position = parseDurationMs(pos)
        }
        playStateHistory.add(state)
        var newStatus: PlayStateStatus? = null
        when (state) {
            "startup", "buffer", "open" -> newStatus = PlayStateStatus.Buffering
            "play" -> {
                newStatus = PlayStateStatus.Playing
                MainThreadRunner.runOnMainThread(TaskRunnable(type =
                    this@RokuService, HT = 13
                ))
            }

            "pause" -> newStatus = PlayStateStatus.Paused
            "stop" -> {
                // A stop event first resets tracking, which clears mediaActive and the history. It
                // then asks the player whether it stopped on an error: playerError "true" gives
                // Unknown, any other parsed reply gives Idle, and any other object or an error
                // gives Unknown.
                cancelFetch( " stop state ")
                queryMediaPlayer(object : ResponseListener<Any?> {
                    override fun onSuccess(`object`: Any?) {
                        if (`object` is RokuMediaInfoXMLParser) {
                            if ("true" == `object`.playerError) {
                                setPlayState(PlayStateStatus.Unknown)
                            } else {
                                setPlayState(PlayStateStatus.Idle)
                            }
                            return
                        }
                        setPlayState(PlayStateStatus.Unknown)
                    }

                    override fun onError(error: ServiceCommandError?) {
                        setPlayState(PlayStateStatus.Unknown)
                    }
                })
            }

            "close" -> if (1 == playStateHistory.size) {
                newStatus = PlayStateStatus.Buffering
                position = 0
                duration = 0
            } else {
                if (!playStateHistory.contains("play")) {
                    newStatus = PlayStateStatus.Unknown
                } else {
                    newStatus = PlayStateStatus.Finished
                }
                cancelFetch( " close state ")
            }
        }
        if (newStatus != null) setPlayState(newStatus)
    }

    /**
     * Handles unsolicited session events; most are accepted and ignored. The authenticate
     * challenge starts the login. power-mode-changed records POWERON or POWEROFF for
     * sendKeyValue's POWER toggle. The textedit events track the focused field for sendText. A
     * parse failure, such as a non-numeric param-max-length, is swallowed and leaves any fields
     * set before it.
     */
    fun handleEvent(event: String, payload: JSONObject) {
        try {
            when (event) {
                "authenticate" -> {
                    val challenge = payload.optString("param-challenge")
                    if (!challenge.isEmpty()) authenticate(challenge)
                }

                "tv-channel-changed", "tvinput-ui-run", "tvinput-ui-exit" -> {}
                "plugin-ui-run", "plugin-ui-exit", "plugin-ui-run-script", "screensaver-run", "screensaver-exit", "plugins-changed", "sync-completed" -> {}
                "power-mode-changed" -> {
                    if (deviceInfo == null) deviceInfo = HashMap<String, String>()
                    // Any mode that contains POWER-ON after upper-casing counts as on. Every other
                    // value, including an empty one, is stored as POWEROFF.
                    deviceInfo!!["power-mode"] =(if (payload.optString("param-power-mode")
                            .uppercase(Locale.ROOT)
                            .contains("POWER-ON")) "POWERON" else "POWEROFF")
                }

                "volume-changed" -> {}
                "textedit-opened" -> {
                    textEditId = payload.optString("param-textedit-id")
                    // Length + 1 of the field's current text, so a following typeLiteral call
                    // erases what the field already holds before typing.
                    pendingBackspaces = payload.optString("param-text").length + 1
                    maxTextLength = payload.optString("param-max-length").toInt()
                }

                "textedit-closed" -> textEditId = ""
                "textedit-changed" -> {
                    textEditId = payload.optString("param-textedit-id")
                    pendingBackspaces = payload.optString("param-text").length + 1
                    maxTextLength = payload.optString("param-max-length").toInt()
                }

                "device-name-changed", "device-location-changed" -> {}
                "audio-setting-changed", "audio-settings-invalidated", "language-changed", "language-changing" -> {}
                "media-player-state-changed" -> onMediaPlayerState(payload)
            }
        } catch (ignored:Exception) {
        }
    }

    fun isTv(): Boolean {
        if (deviceInfo == null) return false
        // Boolean.parseBoolean returns false for null, so a missing is-tv key also gives false.
        return try {
            java.lang.Boolean.parseBoolean(
                deviceInfo!!["is-tv"]
            )
        } catch (ignored: Exception) {
            false
        }
    }

    /**
     * Sends a launch request for the given channel id. params are forwarded as a JSON string only
     * when they are a JSONObject; any other type is dropped. A reply counts as success only if it
     * echoes response "launch" and this call's id, and the LaunchSession then carries the reply as
     * its raw data.
     */
    fun launchAppWithParams(appId: String?, params: Any?, listener: AppLaunchListener?) {
        if (appId == null || appId.isEmpty()) {
            Util.postError(listener, ServiceCommandError("Must supply a valid app id"))
            return
        }
        val cbId = nextRequestId()
        val request = object :ResponseListener<Any?>{
            override fun onSuccess(`object`: Any?) {
                if (`object` == null) {
                    Util.postError(
                        listener, ServiceCommandError(
                            "Launch App failed, response null"
                        )
                    )
                    return
                }
                val rs = matchResponse(
                    this@RokuService,
                    `object`,
                    "launch",
                    cbId
                )
                if (rs != null) {
                    val result =LaunchSession()
                    result.setAppId(appId)
                    result.setRawData(rs)
                    result.setSessionType(LaunchSession.LaunchSessionType.App)
                    result.setService(this@RokuService)
                    Util.postSuccess(listener, result)
                } else {
                    Util.postError(
                        listener,
                        ServiceCommandError(`object`.toString())
                    )
                }

            }

            override fun onError(error: ServiceCommandError) {
                Util.postError(listener, error)
            }

        }


        try {
            val payload =  newRequest("launch", cbId)
            payload.put("param-channel-id", appId)
            if (params is JSONObject) {
                payload.put("param-params", params.toString())
            }
            val cmd = ServiceCommand<Any?>(this@RokuService, null, payload, request)
            cmd.send()
        } catch (e:JSONException) {
        }
    }

    /**
     * Stores the state and posts it to every subscribed listener. With no subscription, only the
     * stored value changes; getPlayState returns it later.
     */
    fun setPlayState(newState: PlayStateStatus) {
        playState = newState
        playStateSubscription?.let {
            val listeners = it.getListeners()
            for (l in listeners) {
                Util.postSuccess(l as PlayStateListener, newState)
            }
        }
    }

    /**
     * Casts to the receiver app over its own socket instead of the session. It builds the receiver
     * command and keeps it in playRequest: castVideo with format hls or mp4 for video, castPhoto
     * for images, and castVideo with a file format for anything else. It then drops any old
     * receiver socket and pending handler work and checks the running app. If the receiver already
     * runs, it connects at once; otherwise receiverCheckRunnable launches it and polls.
     */
    fun castMedia(
        url: String?,
        mediaType: String,
        title: String?,
        listener: LaunchListener?
    ) {
        try {
            val params =JSONObject()
            var wv= ""
            if (mediaType.contains("video")) {
                wv="v"
                params.put("command", "castVideo")
                params.put(
                    "format",
                    if (mediaType.contains("m3u8")) "hls" else "mp4"
                )
            } else if (mediaType.contains("image")) {
                wv="p"
                params.put("command", "castPhoto")
            } else {
                wv="a"
                params.put("command", "castVideo")
                // The format comes from the title's extension, else the MIME subtype, else mp3.
                // Title "clip.aac" gives aac; a title with no dot and a type ending in /ogg gives
                // ogg.
                params.put(
                    "format",
                    if (title != null && title.contains(".")) title.substring(title.lastIndexOf(".") + 1) else (if (mediaType.contains(
                            "/"
                        )
                    ) mediaType.substring(mediaType.lastIndexOf("/") + 1) else "mp3")
                )
            }
            params.put("url", url)
            // The third PendingRequest slot, named requestId, holds the media kind here: v, p or
            // a.
            playRequest = PendingRequest<JSONObject, String, LaunchListener>(params, listener, wv)
            // Shuts down any earlier receiver reader and socket before the new cast. cancelFetch
            // also resets playback tracking and clears every handler callback.
            interruptSocketThread()
            closeSocket()
            releaseSocketHolder()
            cancelFetch( " playMediaWithRokuReceiver ")
            getRunningApp(object :AppInfoListener{
                override fun onSuccess(appInfo: AppInfo?) {
                    if (appInfo != null && receiverAppId == appInfo.getId()) {
                        val sidr = connectReceiverRunnable

                         // Removing before posting leaves at most one queued connect.
                         // socketRetryAllowed grants the single retry that connectReceiverRunnable
                         // may schedule.
                         handler!!.removeCallbacks(sidr)
                        socketRetryAllowed = true
                        handler!!.post(sidr)
                    } else {
                        val crd = receiverCheckRunnable
                        handler!!.removeCallbacks(crd)
                        // Restarts the 10 s budget that receiverCheckRunnable spends in 1500 ms
                        // steps; the first check runs 1.5 s from now.
                        receiverElapsedMs = 0
                        handler!!.postDelayed(crd, 1500)
                    }
                }

                override fun onError(error: ServiceCommandError) {
                    Util.postError(listener,error)
                }

            })
        } catch (e:Exception) {
            Util.postError(
                listener, ServiceCommandError(
                    " play failed, error= $e"
                )
            )
        }
    }

    /**
     * Cancels and forgets the 20 s timeout for one request id; unknown ids are ignored.
     */
    fun cancelWebSocketTimeout(requestId: String) {
        val task = timeoutTasks[requestId]
        if (task != null) {
            task.cancel()
            timeoutTasks.remove(requestId)
        }
    }

    /**
     * Returns the media fields to idle values. A duration or position of -1 makes getDuration and
     * getPosition report errors until new values arrive. An empty currentMediaType with
     * mediaActive false makes onMediaPlayerState ignore events.
     */
    fun resetPlaybackState() {
        cancelPollTask()
        duration = -1
        position = -1
        playState = PlayStateStatus.Idle
        playStateHistory.clear()
        currentMediaType = ""
        mediaActive = false
    }

    /**
     * Clears the queue, the sent-command map and both flags, then cancels every armed timeout task
     * through a copy of the map so that none fires after this point.
     */
    fun clearPending() {
        commandQueue.clear()
        sentCommands.clear()
        sendingCommand = false
        queueFlushing = false
        val tasks = timeoutTasks
        val copy = HashMap(tasks)
        for (task in copy.values) {
            task?.cancel()
        }
        copy.clear()
        tasks.clear()
    }

    override fun openEManual() {

    }

    override fun seek(position: Long, listener: ResponseListener<Any?>?) {
        // Seeking is reported as not supported; playback moves only through the Fwd and Rev key
        // presses.
        Util.postError(listener, ServiceCommandError.notSupported())
    }

    override fun getPosition(listener: PositionListener?) {
        // -1 means no position has arrived since the last reset, and it is reported as an error
        // with code 0. getDuration follows the same rule.
        if (position != -1L) {
            Util.postSuccess(listener, position)
        } else {
            Util.postError(
                listener, ServiceCommandError(
                    0, "rokuPlayerPosition $position"
                )
            )
        }
    }

    override fun getDuration(listener: DurationListener?) {
        if (duration != -1L) {
            Util.postSuccess(listener, duration)
        } else {
            Util.postError(
                listener, ServiceCommandError(
                    0, "rokuPlayerDuration $duration"
                )
            )
        }
    }

    override fun getPlayState(listener: PlayStateListener?) {
        // Answers from the cached state only; no request is sent.
        Util.postSuccess(listener, playState)
    }

    override fun subscribePlayState(listener: PlayStateListener?): ServiceSubscription<PlayStateListener>? {
        // All subscribers share one URLServiceSubscription built with null arguments, which serves
        // only as the listener list for setPlayState. A listener already in it is not added twice.
        if (this.playStateSubscription == null) this.playStateSubscription =
            URLServiceSubscription<PlayStateListener>(null, null, null, null)
        if (!playStateSubscription!!.getListeners().contains(listener)) playStateSubscription!!.addListener(
            listener
        )
        return playStateSubscription
    }


    override fun unsubscribePlayState(listener: PlayStateListener?) {
        playStateSubscription?.removeListener(listener)
    }

    override fun getMediaInfo(listener: MediaInfoListener?) {
        Util.postError(listener, ServiceCommandError.notSupported())
    }

    override fun subscribeMediaInfo(listener: MediaInfoListener): ServiceSubscription<MediaInfoListener>? {
        // Calls onError directly on the calling thread instead of posting it, then returns null.
        listener.onError(ServiceCommandError.notSupported())
        return null
    }

    override fun unsubscribeMediaInfo(listener: MediaInfoListener) {
        listener.onError(ServiceCommandError.notSupported())
    }

    override fun unsubscribe(subscription: URLServiceSubscription<*>?) {
    }

    override fun getMediaPlayer(): MediaPlayer {
        return this
    }

    override fun getMediaControl(): MediaControl {
        return this
    }

    override fun getKeyControl(): KeyControl {
        return this
    }

    override fun getTextInputControl(): TextInputControl {
        return this
    }

    override fun getLauncher(): Launcher {
        return this
    }

    override fun getChannelControl(): ChannelControl {
        return this
    }

    override fun getVolumeControl(): VolumeControl {
        return this
    }

    /**
     * These per-capability getters all answer HIGH, matching getCapabilityLevel for the same
     * interfaces.
     */
    override fun getDeviceInfoControlCapabilityLevel(): CapabilityPriorityLevel? {
        return CapabilityPriorityLevel.HIGH
    }

    override fun getDeviceInfoControl(): DeviceInfoControl? {
        return this
    }

    override fun getKeyValueControlCapabilityLevel(): CapabilityPriorityLevel? {
        return CapabilityPriorityLevel.HIGH
    }

    override fun getKeyValueControl(): KeyValueControl? {
        return this
    }

    override fun getMediaPlayerCapabilityLevel(): CapabilityPriorityLevel? {
        return CapabilityPriorityLevel.HIGH
    }

    override fun getMediaControlCapabilityLevel(): CapabilityPriorityLevel? {
        return CapabilityPriorityLevel.HIGH
    }

    override fun getKeyControlCapabilityLevel(): CapabilityPriorityLevel? {
        return CapabilityPriorityLevel.HIGH
    }

    override fun getTextInputControlCapabilityLevel(): CapabilityPriorityLevel? {
        return CapabilityPriorityLevel.HIGH
    }

    override fun getLauncherCapabilityLevel(): CapabilityPriorityLevel? {
        return CapabilityPriorityLevel.HIGH
    }

    override fun getChannelControlCapabilityLevel(): CapabilityPriorityLevel? {
        return CapabilityPriorityLevel.HIGH
    }

    override fun getVolumeControlCapabilityLevel(): CapabilityPriorityLevel? {
        return CapabilityPriorityLevel.HIGH
    }


    /**
     * Chooses the route by MIME type. A type starting with receiverAppId is cast to the receiver
     * app; any other non-empty type goes to channel 15985 through playHttpMedia.
     */
    override fun playMedia(
        mediaUrl: String?,
        mediaType: String?,
        title: String?,
        description: String?,
        mimeType: String?,
        shouldLoop: Boolean,
        launchListener: LaunchListener?
    ) {
        if (mediaType == null || mediaType.isEmpty()) {
            Util.postError(launchListener, ServiceCommandError("mimeType null"))
            return
        }
        if (mediaType.startsWith(receiverAppId)) {
            castMedia(mediaUrl, mediaType, title, launchListener)
            return
        }
        playHttpMedia(
            mediaUrl, mediaType, title,
            description, launchListener
        )
    }

    /**
     * Unpacks MediaInfo, applies the same receiver check, and otherwise calls the string overload
     * with the first image URL, if any, as the fifth argument.
     */
    override fun playMedia(
        mediaInfo: MediaInfo?,
        shouldLoop: Boolean,
        launchListener: LaunchListener?
    ) {
        if (mediaInfo == null) {
            Util.postError(launchListener, ServiceCommandError("MediaInfo null"))
            return
        }
        val mediaUrl = mediaInfo.getUrl()
        val mediaType = mediaInfo.getMimeType()
        val title = mediaInfo.getTitle()
        val desc = mediaInfo.getDescription()
        if (mediaType == null || mediaType.isEmpty()) {
            Util.postError(
                launchListener, ServiceCommandError(
                    "MediaInfo mimeType null"
                )
            )
            return
        }
        var icon: String? = null
        if (mediaInfo.getImages() != null && !mediaInfo.getImages().isEmpty()) icon =
            mediaInfo.getImages().get(0).url
        if (mediaType.startsWith(receiverAppId)) {
            castMedia(mediaUrl, mediaType, title, launchListener)
            return
        }
        playMedia(
            mediaUrl, mediaType, title, desc, icon,
            shouldLoop, launchListener
        )
    }

    /**
     * Routes like playMedia: the receiver prefix casts, and anything else goes to playHttpMedia,
     * where a type containing "image" selects the photo branch.
     */
    override fun displayImage(
        url: String?,
        mimeType: String?,
        title: String?,
        description: String?,
        iconData: String?,
        listener: LaunchListener?
    ) {
        if (mimeType == null || mimeType.isEmpty()) {
            Util.postError(listener, ServiceCommandError("mimeType null"))
            return
        }
        if (mimeType.startsWith(receiverAppId)) {
            castMedia(url, mimeType, title, listener)
            return
        }
        playHttpMedia(url, mimeType, title, description, listener)
    }

    override fun displayImage(mediaInfo: MediaInfo?, launchListener: LaunchListener?) {
        if (mediaInfo == null) {
            Util.postError(launchListener, ServiceCommandError("MediaInfo null"))
            return
        }
        val imageUrl = mediaInfo.url
        val mimeType = mediaInfo.mimeType
        val title = mediaInfo.title
        val description = mediaInfo.description
        if (mimeType == null || mimeType.isEmpty()) {
            Util.postError(
                launchListener, ServiceCommandError(
                    "MediaInfo mimeType null"
                )
            )
            return
        }
        var icon: String? = null
        if (mediaInfo.images != null && !mediaInfo.images!!.isEmpty()) icon =
            mediaInfo.images!![0].url
        if (mimeType.startsWith(receiverAppId)) {
            castMedia(imageUrl, mimeType, title, launchListener)
            return
        }
        displayImage(
            imageUrl, mimeType, title, description,
            icon, launchListener
        )
    }

    /**
     * Sessions from channel 15985 are stopped with an input request through stop. Any other
     * session, such as one reported by connectReceiverRunnable, gets a playbackControl stop
     * command handed to DispatchTask in the background with the current receiver socket. When the
     * receiver answers a command whose control is stop, ReceiverReader clears the pending replies
     * and closes the socket.
     */
    override fun closeMedia(launchSession: LaunchSession, listener: ResponseListener<Any?>?) {
        cancelFetch( " closeMedia ")
        val appId = launchSession.getAppId()
        if ("15985" == appId) {
            stop(listener)
        } else {
            // Stops any receiver launch poll that is still waiting.
            handler!!.removeCallbacks(receiverCheckRunnable)
            try {
                val msg =JSONObject()
                msg.put("command", "playbackControl")
                msg.put("control", "stop")
                Util.runInBackground(DispatchTask(this@RokuService, socket, listener, msg, 3))
            } catch (e:Exception) {
                Util.postError(
                    listener,
                    ServiceCommandError("send Cmd To RokuReceiver error $e")
                )
            }
            releaseSocketHolder()
        }
    }

    override fun sendKeyCode(
        keyCode: KeyControl.KeyCode?,
        listener: ResponseListener<Any?>?
    ) {
        Util.postError(listener, ServiceCommandError.notSupported())
    }

    override fun back(listener: ResponseListener<Any?>?) {
        sendKeyPress("Back", listener)
    }

    override fun up(listener: ResponseListener<Any?>?) {
        sendKeyPress("Up", listener)
    }

    override fun down(listener: ResponseListener<Any?>?) {
        sendKeyPress("Down", listener)
    }

    override fun left(listener: ResponseListener<Any?>?) {
        sendKeyPress("Left", listener)
    }

    override fun right(listener: ResponseListener<Any?>?) {
        sendKeyPress("Right", listener)
    }

    override fun ok(listener: ResponseListener<Any?>?) {
        // The directional methods send the ECP key of the same name; ok sends Select.
        sendKeyPress("Select", listener)
    }

    override fun home(listener: ResponseListener<Any?>?) {
        sendKeyPress("Home",listener)
    }

    override fun setChannelListener(listener: ResponseListener<List<ChannelInfo>>?) {
        channelListener = listener
    }

    override fun openChannel(channelInfo: ChannelInfo, listener: ResponseListener<Any?>?) {
        // Opens a channel by launching its channel id as an app. OpenChannelListener receives the
        // channel and the caller's listener.
        launchAppWithParams(channelInfo.channelId, null, OpenChannelListener(channelInfo,listener))
    }

    override fun getChannel(): MutableList<ChannelInfo>? {
        // Returns the live list, not a copy, so callers see later refreshes by requestChannel and
        // logos filled in by fetchChannelIcons.
        return this.channelList
    }

    override fun requestChannel() {
        if (channelList.isNotEmpty()) {
            fetchChannelIcons()
            Util.postSuccess<List<ChannelInfo>>(channelListener, channelList)
        } else {
            getAppList(object : AppListListener {
                override fun onSuccess(list: List<AppInfo>?) {
                    if (list != null && list.isNotEmpty()) {
                        channelList.clear()
                        for (appInfo in list) {
                            var info = ChannelInfo(
                                serviceDescription!!.getUUID(), appInfo.getId(), appInfo.getName(),
                                "http://" + serviceDescription!!.getIpAddress() + ":" + serviceDescription!!.getPort() +
                                        "/query/icon/" + appInfo.getId()
                            )
                            info.appId = appInfo.getId()
                            channelList.add(info)
                        }
                        fetchChannelIcons()
                        Util.postSuccess<List<ChannelInfo>>(channelListener, channelList)
                    }
                }

                override fun onError(error: ServiceCommandError) {
                    Util.postError(channelListener, error)
                }
            })
        }
    }

    override fun sendKeyValue(key: String?, listener: ResponseListener<Any?>?) {
        // POWER becomes an explicit press based on the last known power-mode. POWERON sends
        // PowerOff; anything else, including missing deviceInfo, sends PowerOn. Other keys pass
        // through unchanged.
        if ("POWER" == key) {
            var powerOn = false
            val modeStr = if (deviceInfo != null) deviceInfo!!["power-mode"] else null
            if (modeStr != null) powerOn =
                modeStr.uppercase(Locale.ROOT).contains("POWERON")
            sendKeyPress(if (powerOn) "PowerOff" else "PowerOn", listener)
        } else {
            sendKeyPress(key, listener)
        }
    }

    /**
     * textEditId has three states. Null means unknown, so the field state is queried first. Empty
     * means there is no field, so the text is typed key by key. Any other value is the field id,
     * and the whole text is set in one request.
     */
    override fun sendText(input: String?) {
        if (input == null) return
        val existingId = textEditId
        if (existingId != null) {
            if (existingId.isEmpty()) {
                typeLiteral(input)
                return
            }
            sendTextEdit(input, existingId)
            return
        }
        val stateListener = object : CommandListener {
            override fun onSuccess(`object`: Any?) {
                // A null id leaves textEditId null, so the next sendText queries the field state
                // again.
                val id = `object` as String?
                textEditId = id
                sendTextEdit(input, id)
            }

            override fun onError(error: ServiceCommandError?) {
                // A failed query marks the state as no field. Later calls then type literally
                // without querying, until a textedit event supplies an id.
                textEditId = ""
                typeLiteral(input)
            }
        }
        val cbId = nextRequestId()
        val wrapper = TextEditStateListener(this@RokuService, stateListener, cbId)
        try {
            val payload = newRequest("query-textedit-state", cbId)
            val cmd = ServiceCommand<Any?>(this@RokuService, null, payload, wrapper)
            cmd.send()
        } catch (e:JSONException) {
        }
    }

    override fun sendDelete() {
        // Goes straight to sendKeyPress without passing through keyQueue or changing
        // pendingBackspaces; sendEnter does the same.
        sendKeyPress("Backspace", null)
    }

    override fun sendEnter() {
        sendKeyPress("Enter", null)
    }

    override fun subscribeTextInputStatus(listener: TextInputStatusListener?): ServiceSubscription<TextInputStatusListener>? {
        Util.postError(listener, ServiceCommandError.notSupported())
        return NotSupportedServiceSubscription()
    }

    override fun launchApp(appId: String?, listener: AppLaunchListener?) {
        if (appId == null || appId.isEmpty()) {
            Util.postError(listener, ServiceCommandError("Must supply a valid app id"))
            return
        }
        launchAppWithParams(appId, null, listener)
    }

    /**
     * Launches channel id 11 with a contentId parameter set to the requested app id.
     */
    override fun launchAppStore(appId: String?, listener: AppLaunchListener?) {
        if (appId == null || appId.isEmpty()) {
            Util.postError(listener, ServiceCommandError("Must supply a valid app id"))
            return
        }
        try {
            val params =JSONObject()
            params.put("contentId", appId)
            launchAppWithParams("11", params, listener)
        } catch (ignored:Exception) {
        }
    }

    override fun launchBrowser(url: String?, listener: AppLaunchListener?) {
        Util.postError(listener, ServiceCommandError.notSupported())
    }

    override fun launchYouTube(contentId: String?, listener: AppLaunchListener?) {
        launchYouTube(contentId, 0f, listener)
    }

    override fun launchYouTube(contentId: String?, startTime: Float, listener: AppLaunchListener?) {
        Util.postError(listener, ServiceCommandError.notSupported())
    }

    override fun launchNetflix(contentId: String?, listener: AppLaunchListener?) {
        Util.postError(listener, ServiceCommandError.notSupported())
    }

    override fun launchHulu(contentId: String?, listener: AppLaunchListener?) {
        Util.postError(listener, ServiceCommandError.notSupported())
    }

    override fun launchAppWithInfo(appInfo: AppInfo?, listener: AppLaunchListener?) {
        if (appInfo == null) {
            Util.postError(listener, ServiceCommandError("AppInfo null"))
            return
        }
        launchAppWithParams(appInfo.getId(), null, listener)
    }

    override fun launchAppWithInfo(appInfo: AppInfo?, params: Any?, listener: AppLaunchListener?) {
        if (appInfo == null) {
            Util.postError(listener, ServiceCommandError("AppInfo null"))
            return
        }
        launchAppWithParams(appInfo.getId(), params, listener)
    }

    override fun closeApp(launchSession: LaunchSession?, listener: ResponseListener<Any?>?) {
        // Closing an app is a Home key press; the launch session is not consulted.
        home(listener)
    }

    /**
     * A reply counts only if it echoes query-apps with this call's id and carries Base64
     * content-data that parses as the app list XML. Anything else, including a parse exception, is
     * reported as an error carrying the reply text.
     */
    override fun getAppList(listener: AppListListener?) {
        val cbId = nextRequestId()
        val fetch = object : ResponseListener<Any?>{
            override fun onSuccess(`object`: Any?) {
                if (`object` == null) {
                    Util.postError(
                        listener, ServiceCommandError(
                            "get App list failed, response null"
                        )
                    )
                    return
                }
                val rs = matchResponse(
                    this@RokuService,
                    `object`,
                    "query-apps",
                    cbId
                )
                val content = decodeContent(
                    this@RokuService,
                    rs
                )
                if (content != null) {
                    try {
                        val parser =RokuApplicationListParser()
                        SAXParserFactory.newInstance().newSAXParser().parse(
                            ByteArrayInputStream(content), parser
                        )
                        Util.postSuccess(listener, parser.applicationList)
                        return
                    } catch (ignored:Exception) {
                    }
                }
                Util.postError(
                    listener,
                    ServiceCommandError(`object`.toString())
                )
            }

            override fun onError(error: ServiceCommandError) {
                Util.postError(listener,error)
            }

        }
        try {
            val payload = newRequest("query-apps", cbId)
            val cmd = ServiceCommand<Any?>(this@RokuService, null, payload, fetch)
            cmd.send()
        } catch (e:JSONException) {
        }
    }

    /**
     * Follows the same pattern as getAppList with query-active-app, turning the parsed name and id
     * into a fresh AppInfo. castMedia and receiverCheckRunnable compare that id with
     * receiverAppId.
     */
    override fun getRunningApp(listener: AppInfoListener?) {
        val cbId = nextRequestId()
        val fetch = object :ResponseListener<Any?>{
            override fun onSuccess(`object`: Any?) {
                if (`object` == null) {
                    Util.postError(
                        listener, ServiceCommandError(
                            "get Running failed, response null"
                        )
                    )
                    return
                }
                val rs = matchResponse(
                    this@RokuService,
                    `object`,
                    "query-active-app",
                    cbId
                )
                val content = decodeContent(
                    this@RokuService,
                    rs
                )
                if (content != null) {
                    try {
                        val parser =RokuActiveAppParser()
                        SAXParserFactory.newInstance().newSAXParser().parse(
                            ByteArrayInputStream(content), parser
                        )
                        val runningApp: AppInfo =AppInfo()
                        runningApp.setName(parser.appName)
                        runningApp.setId(parser.appId)
                        Util.postSuccess<AppInfo?>(listener, runningApp)
                        return
                    } catch (ignored:Exception) {
                    }
                }
                Util.postError(
                    listener,
                    ServiceCommandError(`object`.toString())
                )
            }

            override fun onError(error: ServiceCommandError) {
                Util.postError(listener,error)
            }

        }
        try {
            val payload = newRequest("query-active-app", cbId)
            val cmd = ServiceCommand<Any?>(this@RokuService, null, payload, fetch)
            cmd.send()
        } catch (e:JSONException) {
        }
    }

    override fun subscribeRunningApp(listener: AppInfoListener?): ServiceSubscription<AppInfoListener>? {
        Util.postError(listener, ServiceCommandError.notSupported())
        return NotSupportedServiceSubscription()
    }

    override fun getAppState(
        launchSession: LaunchSession?,
        listener: AppStateListener?
    ) {
        Util.postError(listener, ServiceCommandError.notSupported())
    }

    override fun subscribeAppState(
        launchSession: LaunchSession?,
        listener: AppStateListener?
    ): ServiceSubscription<AppStateListener>? {
        Util.postError(listener, ServiceCommandError.notSupported())
        return null
    }

    override fun play(listener: ResponseListener<Any?>?) {
        sendKeyPress("Play", listener)
    }

    override fun pause(listener: ResponseListener<Any?>?) {
        // Sends the same Play key as play.
        sendKeyPress("Play", listener)
    }

    /**
     * Sends an input request to channel 15985 with action sto and the media type captured when
     * stop is called, so a later reset does not change what the reply reports. On success the
     * reply is returned with action stop and that type added.
     */
    override fun stop(listener: ResponseListener<Any?>?) {
        try {
            val cbId = nextRequestId()
            val myType = currentMediaType
            val fetch = object : ResponseListener<Any?>{
                override fun onSuccess(`object`: Any?) {
                    if (`object` == null) {
                        Util.postError(
                            listener, ServiceCommandError(
                                "Stop media failed, response null"
                            )
                        )
                        return
                    }
                    val rs = matchResponse(
                        this@RokuService,
                        `object`, "input", cbId
                    )
                    if (rs != null) {
                        try {
                            rs.put("action", "stop")
                            rs.put("type", myType)
                        } catch (ignored:JSONException) {
                        }
                        Util.postSuccess(listener, rs)
                    } else {
                        Util.postError(
                            listener,
                            ServiceCommandError(`object`.toString())
                        )
                    }
                }

                override fun onError(error: ServiceCommandError?) {
                    Util.postError(listener, error)
                }

            }
            val payload = newRequest("input", cbId)
            val params =JSONObject()
            params.put("a", "sto")
            params.put("t", myType)
            payload.put("param-params", params.toString())
            payload.put("param-channel-id", "15985")
            val cmd = ServiceCommand<Any?>(this@RokuService, null, payload, fetch)
            cmd.send()
        } catch (ignored:Exception) {
        }
    }

    override fun rewind(listener: ResponseListener<Any?>?) {
        sendKeyPress("Rev", listener)
    }

    override fun fastForward(listener: ResponseListener<Any?>?) {
        sendKeyPress("Fwd", listener)
    }

    override fun previous(listener: ResponseListener<Any?>?) {
        Util.postError(listener, ServiceCommandError.notSupported())
    }

    override fun next(listener: ResponseListener<Any?>?) {
        Util.postError(listener, ServiceCommandError.notSupported())
    }

    override fun getVolume(listener: VolumeListener?) {
        Util.postError(listener, ServiceCommandError.notSupported())
    }

    override fun setVolume(volume: Float, listener: ResponseListener<Any?>?) {
        Util.postError(listener, ServiceCommandError.notSupported())
    }

    override fun volumeUp(listener: ResponseListener<Any?>?) {
        sendKeyPress("VolumeUp", listener)
    }

    override fun volumeDown(listener: ResponseListener<Any?>?) {
        sendKeyPress("VolumeDown", listener)
    }

    override fun subscribeVolume(listener: VolumeListener?): ServiceSubscription<VolumeListener?>? {
        Util.postError(listener, ServiceCommandError.notSupported())
        return null
    }

    override fun unsubscribeVolume(listener: VolumeListener?) {
        Util.postError(listener, ServiceCommandError.notSupported())
    }

    override fun getMute(listener: MuteListener?) {
        Util.postError(listener, ServiceCommandError.notSupported())
    }

    override fun setMute(mute: Boolean, listener: ResponseListener<Any?>?) {
        sendKeyPress("VolumeMute", listener)
    }

    override fun subscribeMute(listener: MuteListener?): ServiceSubscription<MuteListener?>? {
        Util.postError(listener, ServiceCommandError.notSupported())
        return null
    }

    override fun unsubscribeMute(listener: MuteListener?) {
        Util.postError(listener, ServiceCommandError.notSupported())
    }

    override fun getDeviceInfo(listener: ResponseListener<Any?>?) {
        requestDeviceInfo(nextRequestId(), listener)
    }

    override fun onLoseReachability(reachability: DeviceServiceReachability?) {
        // Only a connected service is torn down. tearDown clears connected, so repeated
        // reachability losses post onDisconnect once.
        if (connected) disconnect()
    }

    /**
     * Accepts only commands with no target URL and a JSONObject payload; any other command returns
     * without its listener being called. An accepted command is queued. With no socket, the first
     * call opens one, reusing a client built once, and later calls leave their commands queued
     * while webSocketOpening is set. With a socket, the queue is flushed unless a flush is already
     * running. The call returns at once while sendingCommand is set.
     */
    @Synchronized
    override fun sendCommand(command: ServiceCommand<*>) {
        val targetUrl = command.getTarget()
        val body = command.payload
        if (targetUrl != null) return
        if (body !is JSONObject) return
        if (sendingCommand ) return
        sendingCommand = true
        synchronized(commandQueue) { commandQueue.add(command) }
        if (webSocket == null) {
            if (!webSocketOpening) {
                try {
                    if (webSocketClient == null) {
                        val b = OkHttpClient.Builder()
                        webSocketClient = b.build()
                    }
                } catch (e:Exception) {
                }
                val c = webSocketClient
                if (c != null) {
                    webSocketOpening = true
                    val wb = Request.Builder()
                    // The session endpoint is /ecp-session on port 8060 with the ecp-2
                    // subprotocol; RokuSocketListener receives the socket's callbacks.
                    wb.url("ws://" + serviceDescription!!.getIpAddress() + ":8060/ecp-session")
                    wb.addHeader("Sec-WebSocket-Origin", "Android")
                    wb.addHeader("Sec-WebSocket-Protocol", "ecp-2")
                    wb.addHeader("User-Agent", "okhttp/4.9.0-roku1")
                    c.newWebSocket(wb.build(), RokuSocketListener(this@RokuService))
                }
            }
        } else {
            if (!queueFlushing) {
                flushCommands()
            }
        }
        sendingCommand = false
    }

    /**
     * Sends every queued command, one per recursive call, under the commandQueue monitor, which is
     * re-entrant, so the recursion does not deadlock. Each command with a request-id is recorded
     * in sentCommands and given a 20 s RokuCommandTimeout on a shared Timer created lazily. A
     * command whose payload has no request-id is removed from the queue without being sent.
     */
    fun flushCommands() {
        synchronized(commandQueue) {
            queueFlushing = true
            val snapshot = ArrayList(commandQueue)
            if (snapshot.isEmpty()) {
                queueFlushing = false
                return
            }
            val ws = webSocket ?: return
            val next = snapshot[0]
            commandQueue.remove(next)
            val msg = next.payload as JSONObject
            val reqId = msg.optString("request-id")
            if (!reqId.isEmpty()) {
                sentCommands[reqId] = next as ServiceCommand<ResponseListener<Any>>
                val textToSend = next.payload.toString()
                ws.send(textToSend)
                val task = RokuCommandTimeout(
                    this@RokuService, reqId,
                    msg
                )
                // Any older timeout under the same id is cancelled first, so one id never has two
                // live tasks.
                cancelWebSocketTimeout(reqId)
                var t =timer
                if (t == null) {
                    t =Timer()
                    timer = t
                }
                t.schedule(task, 20000)
                timeoutTasks[reqId] = task
            }
            flushCommands()
        }
    }

    /**
     * Sends one key-press. Success needs the reply to echo key-press and this call's id. The key
     * is then added to the reply as param-key before the reply is posted.
     */
    fun sendKeyPress(key: String?, listener: ResponseListener<Any?>?) {
        val cbId = nextRequestId()
        val fetch = object : ResponseListener<Any?>{
            override fun onSuccess(response: Any?) {
                if (response == null) {
                    Util.postError(
                        listener, ServiceCommandError(
                            "send Special KeyValue= $key failed, response null"
                        )
                    )
                    return
                }
                val result =  matchResponse(
                    this@RokuService,
                    response, "key-press", cbId
                )
                if (result != null) {
                    try {
                        result.put("param-key", key)
                    } catch (ignored:JSONException) {
                    }
                    Util.postSuccess(listener, result)
                } else {
                    Util.postError(
                        listener,
                        ServiceCommandError(response.toString())
                    )
                }
            }

            override fun onError(error: ServiceCommandError) {
                Util.postError(listener,error)
            }

        }
        try {
            val payload = newRequest("key-press", cbId)
            payload.put("param-key", key)
            val cmd = ServiceCommand<Any?>(this@RokuService, null, payload, fetch)
            cmd.send()
        } catch (e:JSONException) {
        }
    }

    /**
     * Replaces the field's whole text in one request, cut to maxTextLength characters, which is 75
     * until a textedit event reports the field's own limit. Example: a 100-character string is
     * sent as its first 75 characters. SendCommandListener receives the reply.
     */
    fun sendTextEdit(text: String, id: String?) {
        val cbId = nextRequestId()
        val fetchListener =SendCommandListener()
        try {
            val payload = newRequest("set-textedit-text", cbId)
            payload.put("param-textedit-id", id)
            payload.put(
                "param-text", if (text.length > maxTextLength) text.substring(
                    0,
                    maxTextLength
                ) else text
            )
            val cmd = ServiceCommand<Any?>(this@RokuService, null, payload, fetchListener)
            cmd.send()
        } catch (e:JSONException) {
        }
    }

    fun queryMediaPlayer(request: ResponseListener<Any?>) {
        val cbId = nextRequestId()
        // The stop branch of onMediaPlayerState treats a RokuMediaInfoXMLParser result as success;
        // any other object counts as Unknown.
        val fetch = RokuMediaPlayerListener(request, cbId, this@RokuService)
        try {
            val payload = newRequest("query-media-player", cbId)
            val cmd = ServiceCommand<Any?>(this@RokuService, null, payload, fetch)
            cmd.send()
        } catch (e:JSONException) {
        }
    }

    /**
     * Completes one sent command. It reads response-id, cancels that request's timeout, removes
     * the command from sentCommands and calls its listener directly on the calling thread. Success
     * needs a status starting with 20 and xml true; otherwise onError gets the whole reply as
     * text. A reply with an unknown id, or for a command without a listener, is dropped after its
     * timeout is cancelled.
     */
    fun deliverResponse(obj: JSONObject, xml: Boolean?) {
        val requestId: String? = obj.optString("response-id")
        if (requestId.isNullOrEmpty()) return
        cancelWebSocketTimeout(requestId)
        val cmd = sentCommands[requestId] ?: return
        sentCommands.remove(requestId)
        val listener = cmd.getResponseListener() as ResponseListener<Any>? ?: return
        if (obj.optString("status").startsWith("20") && xml == true) {
            listener.onSuccess(obj)
        } else {
            listener.onError(ServiceCommandError(obj.toString()))
        }
    }

    /** Reads replies from the receiver socket and hands them to the waiting listeners. */
    inner class ReceiverReader(@JvmField val socket: Socket) : Runnable {

        /**
         * If the stream cannot be opened, errListener is passed with every pending entry to
         * ConnectionStateConsumer. If errListener then holds a listener, that listener gets the
         * error. All pending entries are cleared afterwards.
         */
        override fun run() {
            val pending = pendingResponses
            val inputStream: InputStream
            try {
                inputStream = socket.getInputStream()
            } catch (ex:Exception) {
                val errListener =PendingRequest<Any?, Any?, Any?>(null, null, null)
                errListener.timestamp = -1L
                pending.forEach(ConnectionStateConsumer(
                    this@ReceiverReader, errListener
                )
                )
                val l = errListener.listener
                if (l !=null) {
                    Util.postError(
                        l as ErrorListener,
                        ServiceCommandError(
                            "get Roku Receiver inputStream Error $ex"
                        )
                    )
                }
                pending.clear()
                return
            }
            // Each read is decoded as UTF-8, the default for Kotlin's String(ByteArray, Int, Int),
            // and split on ^_^. A part that fails to parse as JSON is carried into the next read
            // only when it is the last part. Example: a read of {"a":1}^_^{"requestId":" parses
            // the first part and carries the second; a next read of 7"} rejoins it into
            // {"requestId":"7"}.
            val buffer = ByteArray(1024)
            val carry = StringBuilder()
            try {
                var count: Int
                while ((inputStream.read(buffer).also {count=it}  > 0)) {
                    carry.append(String(buffer, 0, count))
                    val chunk = carry.toString()
                    carry.setLength(0)
                    val parts =
                        chunk.split("^_^").toTypedArray()
                    if (parts.isEmpty()) continue
                    for (i in parts.indices) {
                    val respObj = try {
                        JSONObject(parts[i])
                    } catch (e: JSONException) {
                        if (i == parts.size - 1) carry.append(parts[i])
                        continue
                    }
                    try {
                        val rid = respObj.optString("requestId")
                        // Replies are matched by their requestId field against pendingResponses,
                        // and unmatched replies are skipped. An entry is removed only when it has
                        // a listener, which then gets the reply.
                        val entry = pending[rid] ?: continue
                        if (entry.listener != null) {
                            pending.remove(rid)
                            Util.postSuccess(
                                entry.listener, respObj
                            )
                        }
                        val initMsg = entry.payload
                        // A reply to a command whose control was stop ends the receiver session:
                        // all pending entries are dropped, and the reader thread and socket are
                        // shut down.
                        if (initMsg != null && "stop" == (initMsg as JSONObject)
                                .optString("control")
                        ) {
                                pending.clear()
                                this@RokuService.interruptSocketThread()
                                this@RokuService.closeSocket()
                        }
                    } catch (ignored: Exception) {
                    }
                    }
                }
            } catch (ignored: Exception) {
                // Any read failure, including the one caused when closeSocket closes the socket,
                // ends the loop the same way. End of stream, where read returns -1, just ends the
                // loop.
                this@RokuService.interruptSocketThread()
                this@RokuService.closeSocket()
            }
        }
    }

    /**
     * Named with its creation time. connect starts it lazily, and it runs at background priority.
     */
    val handlerThread: HandlerThread = HandlerThread("RokuService" + System.currentTimeMillis(), Process.THREAD_PRIORITY_BACKGROUND
    )
    val requestIdCounter =AtomicInteger(1)
    /**
     * Read for power-mode and is-tv. handleEvent creates the map if a power event arrives while it
     * is null.
     */
    var deviceInfo: HashMap<String, String>? = null
    /**
     * Milliseconds spent waiting for the receiver app, counted in 1500 ms steps; castMedia resets
     * it.
     */
    var receiverElapsedMs: Long = 0
    /**
     * The latest cast command. connectReceiverRunnable and sendMediaCommand read it, and a newer
     * castMedia call replaces it.
     */
    var playRequest: PendingRequest<JSONObject,String,LaunchListener>? = null
    @JvmField
    var maxTextLength = 75
    var webSocket: WebSocket? = null

    var webSocketClient: OkHttpClient? =null

    /**
     * Commands waiting to be sent. sendCommand and flushCommands guard it with its own monitor.
     */
    val commandQueue: MutableList<ServiceCommand<*>> = ArrayList()
    /**
     * Commands sent and awaiting a reply, keyed by request-id. deliverResponse removes entries,
     * and clearPending empties the map.
     */
    val sentCommands: MutableMap<String, ServiceCommand<ResponseListener<Any>>>  = HashMap()
    val keyQueue: MutableList<String> = ArrayList()

    @JvmField
    var playState =PlayStateStatus.Idle
    /**
     * -1 means unknown; other values are milliseconds from parseDurationMs.
     */
    var position = -1L
    var duration = -1L

    var playStateSubscription: URLServiceSubscription<PlayStateListener>? =null

    @JvmField
    var currentMediaType: String = ""
    /**
     * Cleared by cancelFetch together with the handler's callbacks.
     */
    var pendingFetch: com.applovin.impl.sdk.OooOO0O_2? = null
    val fetchRunnable = com.applovin.impl.sdk.OooOO0O_2(this, 4)
    val channelList: MutableList<ChannelInfo> = ArrayList()
    @JvmField
    var channelListener: ResponseListener<List<ChannelInfo>>? = null

    var textEditId: String? = null
    /**
     * sendingText is true while a drain chain runs. keyQueueBusy guards typeLiteral.
     * pendingBackspaces counts the presses needed to erase the previous literal text.
     */
    var sendingText = false
    var keyQueueBusy = false
    var pendingBackspaces = 0

    /**
     * The receiver socket on port 9231 and its reader thread; closeSocket and
     * interruptSocketThread clear them.
     */
    var socket: Socket? = null
    var socketThread: Thread? = null

    @JvmField
    var mediaActive = false
    @JvmField
    var pollTask: TimerTask?= null
    val playStateHistory: MutableList<String> = ArrayList()

    var socketHolder: SocketHolder? = null

    /** Receives a channel icon's bytes. */
    interface IconCallback : ResponseListener<Any?>

    /** Receives the id of the text field being edited on the TV. */
    interface CommandListener : ResponseListener<Any?>

    /**
     * Holds one receiver-socket request: its payload, its listener and a third string slot. socket
     * and timestamp are mutable extras; ReceiverReader sets timestamp to -1 on its error
     * placeholder.
     */
    class PendingRequest<K,T,V >(
        val payload: K,
        @JvmField var listener: V?,
        val requestId: String?
    ) {
        @JvmField
        var socket: Socket? = null
        @JvmField
        var timestamp: Long = 0

    }

    /**
     * Receiver-socket requests awaiting a reply, keyed by requestId. ReceiverReader removes
     * entries as replies arrive and clears the map on errors or a stop reply.
     */
    val pendingResponses: MutableMap<String, PendingRequest<JSONObject,String,ResponseListener<Any>>> = HashMap()

    /**
     * Pairs a socket with its thread so that close can shut both. close swallows socket errors,
     * then interrupts the thread if there is one.
     */
    inner class SocketHolder {
        var socket: Socket? = null
        var thread: Thread? = null

        fun close() {
            if (socket != null) {
                try {
                    socket!!.close()
                } catch (ignore: Exception) {
                }
                socket = null
            }
            if (thread != null) {
                thread!!.interrupt()
                thread = null
            }
        }
    }

    companion object {
        @JvmField
        var receiverAppId: String = "714071"

        @JvmStatic
        fun matchResponse(
            service: RokuService,
            response: Any?,
            xmlRsp: String,
            cbId: String
        ): JSONObject? {
            if ((response is JSONObject)) {
                try {
                    val rcvdRsp = response.optString("response")
                    val cbIdRsp = response.optString("response-id")
                    if (rcvdRsp == xmlRsp && cbIdRsp == cbId) {
                        return response
                    }
                } catch (ignored: Exception) {
                }
            }
            return null
        }

        @JvmStatic
        fun decodeContent(service: RokuService, payload: JSONObject?): ByteArray? {
            if (payload != null) {
                val d = payload.optString("content-data")
                if (!d.isEmpty()) {
                    try {
                        return Base64.decode(d, Base64.NO_WRAP)
                    } catch (iae: IllegalArgumentException) {
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun sendMediaCommand(svc: RokuService, s: Socket) {
            val req = svc.playRequest ?: return
            if (!s.isConnected) {
                Util.postError(req.listener,
                    ServiceCommandError(
                        " play failed, socket= error"
                    )
                )
                return
            }
            val message = req.payload as JSONObject?
            val listener: ErrorListener = MediaCommandListener(svc, req)
            if (message == null) {
                Util.postError(listener, ServiceCommandError("send failed, object null"))
                return
            }
            Util.runInBackground(DispatchTask(svc, s, listener, message, 3))
        }


        @JvmStatic
        @Throws(JSONException::class)
        fun newRequest(requestType: String, requestId: String): JSONObject {
            val request: JSONObject = JSONObject()
            request.put("request", requestType)
            request.put("request-id", requestId)
            return request
        }

        @JvmStatic
        fun parseDurationMs(str: String?): Long {
            try {
                if (str == null) return -1
                if (!str.contains(" ms")) return -1
                return java.lang.Long.parseLong(str.substring(0, str.indexOf(" ms")))
            } catch (ignored: Exception) {
            }
            return -1
        }

        @JvmStatic
        fun discoveryFilter(): DiscoveryFilter {
            return DiscoveryFilter("Roku", "roku:ecp", DeviceBrand.ROKU)
        }


    }

    /** Opens the receiver socket on port 9231, reports the session and sends the pending cast command. */
    val connectReceiverRunnable: Runnable = object : Runnable {
        // The launch listener is told the session started as soon as the TCP connect succeeds,
        // before the command is sent. The reader thread starts before sendMediaCommand. On
        // failure, a first attempt with socketRetryAllowed true schedules one retry after 1.5 s
        // without telling the listener; a failure with no retry left posts the error.
        override fun run() {
            val pr: PendingRequest<JSONObject, String, LaunchListener>? = playRequest
            if (pr == null) return
            try {
                interruptSocketThread()
                val s = Socket(serviceDescription!!.getIpAddress(), 9231)
                val launchSession =LaunchSession()
                launchSession.setService(this@RokuService)
                launchSession.setSessionType(LaunchSession.LaunchSessionType.App)
                launchSession.setAppId("Receiver Socket Connected")
                launchSession.setRawData(pr.payload)
                Util.postSuccess(
                    pr.listener,
                    MediaPlayer.MediaLaunchObject(
                        launchSession,
                        this@RokuService
                    )
                )
                val mSocket = s
                socket = mSocket
                val reader: Runnable = ReceiverReader(mSocket)
                val t = Thread(reader)
                t.start()
                socketThread = t
                sendMediaCommand(
                    this@RokuService,
                    s
                )
            } catch (ex: Exception) {
                interruptSocketThread()
                closeSocket()
                val retrying = socketRetryAllowed
                val msg = if (socketRetryAllowed) {
                    socketRetryAllowed = false
                    handler!!.postDelayed(this, 1500)
                    "connect to Roku Receiver Socket failed , reTry "
                } else {
                    "connect to Roku Receiver Socket failed "
                }
                if (!retrying) Util.postError(
                    pr.listener,
                    ServiceCommandError(
                        msg + ex.toString()
                    )
                )
            }
        }
    }

    /**
     * castMedia sets it true before a direct connect, and it is cleared when the single retry is
     * scheduled. A connect posted by receiverCheckRunnable keeps whatever value the last attempt
     * left.
     */
    var socketRetryAllowed: Boolean = true

    /** Launches the receiver app and polls every 1.5 s until it runs, giving up after 10 s. */
    val receiverCheckRunnable: Runnable = object : Runnable {
        // Each round asks for the running app and posts connectReceiverRunnable once the receiver
        // runs. Otherwise, and also on error, it adds 1500 ms. It gives up with "start receiver
        // timeout" once the total exceeds 10000; until then it launches the receiver again and
        // reschedules itself. Example: starting from 0, the totals go 1500, 3000 and so on up to
        // 9000 with a launch each time; the seventh failed round reaches 10500 and times out after
        // six launches.
        override fun run() {
            getRunningApp(object : AppInfoListener {
                override fun onSuccess(appInfo: AppInfo?) {
                    if (appInfo != null && receiverAppId == appInfo.getId()) {
                        handler!!.post(connectReceiverRunnable)
                        return
                    }
                    receiverElapsedMs += 1500
                    if (receiverElapsedMs > 10000) {
                        if (playRequest != null) {
                            Util.postError(
                                playRequest!!.listener,
                                ServiceCommandError(
                                    "start receiver timeout"
                                )
                            )
                        }
                        return
                    }
                    launchApp(receiverAppId, null)
                    handler!!.postDelayed(receiverCheckRunnable, 1500)
                }

                override fun onError(error: ServiceCommandError) {
                    receiverElapsedMs += 1500
                    if (receiverElapsedMs > 10000) {
                        if (playRequest != null) {
                            Util.postError(
                                playRequest!!.listener,
                                ServiceCommandError(
                                    "start receiver timeout"
                                )
                            )
                        }
                        return
                    }
                    launchApp(receiverAppId, null)
                    handler!!.postDelayed(receiverCheckRunnable, 1500)
                }
            })
        }
    }

    /**
     * queueFlushing is set while flushCommands drains the queue. sendingCommand is set while
     * sendCommand runs. webSocketOpening is set from opening the socket until a 20x authenticate
     * reply.
     */
    var queueFlushing = false
    var sendingCommand = false
    var webSocketOpening = false
    var handler: Handler? = null
    /**
     * Shared by all command timeouts and created on the first flush that sends a command.
     */
    @JvmField
    var timer: Timer? = null
    /**
     * Holds one RokuCommandTimeout per unanswered request id.
     */
    val timeoutTasks: MutableMap<String, TimerTask> = HashMap<String, TimerTask>()

    /**
     * Applies a receiver id override from ValueCache when it is a String. It then sends a
     * device-info request at construction, which goes through sendCommand and so opens the
     * WebSocket. When the reply arrives and nothing else is queued, or when the request fails at
     * all, the socket is closed and dropped, so the next command opens a fresh one.
     */
    init {
        val customAppId: Any ?=ValueCache.lookup("PARAMS_ROKU_RECEIVER_ID")
        if (customAppId is String){
            receiverAppId =customAppId
        }
        requestDeviceInfo(nextRequestId(), object : ResponseListener<Any?> {
            override fun onSuccess(device: Any?) {
                if (commandQueue.isEmpty()) {
                    val wsClose = webSocket
                    wsClose?.close(1000, "bye")
                    webSocket = null
                }
            }

            override fun onError(error: ServiceCommandError?) {
                val ws = webSocket
                ws?.close(1000, "bye")
                webSocket = null
            }
        })
    }
}
