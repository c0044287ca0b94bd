/*
 * Coordinates one web mirroring session at a time. start opens a WebSocket control server, a
 * WebSocketSender and a TSMuxer, then prepares screen capture with mediaSampleSink as the packet
 * destination. Capture status and socket-server notifications come back through captureListener
 * and listener, which advance state and pass events to registered MirrorEventListeners via
 * dispatch. Encoded video and audio reach the muxer only after the receiver has connected. The
 * first start overload must run before any stop, because it creates the handler that stopMirroring
 * posts its teardown to.
 */
package app.mirror5

import app.mirror2.MirrorEventType
import android.annotation.SuppressLint
import android.media.MediaCodec
import android.content.Intent
import android.media.MediaFormat
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import app.capture.MirrorStartParams
import app.capture2.VideoRenderType
import java.net.InetSocketAddress
import android.os.HandlerThread

import app.capture.CaptureEvent
import app.capture.CaptureEventListener
import app.capture.MirrorManager as CaptureManager
import app.capture.CaptureState
import app.capture.MirrorDataSink
import app.util6.MainThreadRunner

import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.webmirror.TSMuxer
import com.dalvevan.webmirror.WebSocketSender

import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

object MirrorManager {

    @SuppressLint("StaticFieldLeak")
    lateinit var app: UniversalApplication
    /**
     * Backing thread for handler; it is started only if it is not already alive.
     */
    val handlerThread = HandlerThread("web_mirror_manager")
    lateinit var handler: Handler

    /**
     * Session lifecycle: CONNECTING in start, CAPTURE_READY when capture reports CAPTURING,
     * RECEIVER_READY when the page connects, and MIRRORING when its player starts; stopMirroring
     * returns it to DISCONNECTED.
     */
    var state = CaptureStatus.DISCONNECTED
    var host: String = ""
    var label: String = ""
    var statusParam: String = ""

    var muxer: TSMuxer? = null
    var controller: MirrorController? = null
    var socketServer: MirrorSocketServer? = null
    var socketSender: WebSocketSender? = null
    /**
     * Latches true on the first packet seen while state is RECEIVER_READY and stays true until the
     * next start, so packets keep flowing after state moves on to MIRRORING.
     */
    var videoStarted = false

    var sessionId = 0

    // Events reported by the socket server
    val listener = object : ControlListener {
        override fun onNotify(obj: Any?, eventName: String) {
            // Event names come from MirrorSocketServer; any name not listed here is dropped.
            when (eventName) {
                "EVENT_HOST_BROWSER_INFO", "EVENT_PLAYER_STATE" -> {
                    emitCustomEvent(eventName, obj)
                }

                "EVENT_SOCKET_CLOSE" -> {
                    // Stopping comes before the relay, so any DISCONNECTED status emitted by
                    // stopMirroring reaches listeners ahead of the close event.
                    stopMirroring()
                    emitCustomEvent(eventName, obj)
                }

                "EVENT_HOST_CONNECT_SUCCESS" -> {
                    state = CaptureStatus.RECEIVER_READY
                    emitCustomEvent(eventName, obj)
                }

                "EVENT_SOCKET_BIND_EXCEPTION",
                "EVENT_HOST_PLAYER_ERROR" -> {
                    stopMirroring()
                    // Errors carry the event name as subtype and the receiver ip as param.
                    dispatch(MirrorEvent(MirrorEventType.ERROR, eventName, host))
                }

                "EVENT_HOST_START_PLAY" -> {
                    // Only a toast reports this transition; no status event is dispatched for it.
                    state = CaptureStatus.MIRRORING
                    MainThreadRunner.runOnMainThread {
                        app.showToast("start mirroring... $state")
                    }
                }
            }
        }
    }

    // Video Data Sink
    val mediaSampleSink = object : MirrorDataSink {
        override fun onEncodedPacket(
            spsPps: ByteArray,
            frame: ByteArray,
            timestampUs: Long,
            isKeyFrame: Boolean,
            isCodecConfig: Boolean
        ) {
            if (state == CaptureStatus.RECEIVER_READY) {
                videoStarted = true
            }
            if (videoStarted) {
                val buffer = ByteBuffer.allocateDirect(frame.size)
                buffer.put(frame)
                muxer?.sendVideoPacket(
                    buffer,
                    frame.size,
                    timestampUs,
                    isKeyFrame,
                    isCodecConfig
                )
            }
        }

        override fun onEncodedBuffer(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
            // Audio is held back until video has started, so the stream never opens with audio
            // alone.
            if (videoStarted) {
                muxer?.sendAudioPacket(buffer, info)
            }
        }

        override fun onPcm16Data(buffer: ShortArray, timestampUs: Long) {
        }

        override fun onPcmFloatData(buffer: FloatArray, timestampUs: Long) {
        }
    }

    // Capture Event Listener
    val captureListener = object : CaptureEventListener {
        override fun onCaptureEvent(event: CaptureEvent) {
            when (event.eventType) {
                MirrorEventType.CUSTOM -> {
                    emitCustomEvent(event.subType, event.param)
                }

                MirrorEventType.STATUS -> {
                    when (event.subType) {
                        // CAPTURING is reported to listeners as CAPTURE_READY, while IDLE from the
                        // capture side ends the whole session.
                        CaptureState.CAPTURING -> {
                            state = CaptureStatus.CAPTURE_READY
                            emitStatus(state)
                        }

                        CaptureState.IDLE -> stopMirroring()
                        CaptureState.PREPARING -> {}
                    }
                }

                MirrorEventType.ERROR -> {}
                else -> {}
            }
        }
    }

    // Events Dispatcher
    val listeners = CopyOnWriteArrayList<MirrorEventListener?>()

    fun emitCustomEvent(eventName: Any?, param: Any?) {
        dispatch(MirrorEvent(MirrorEventType.CUSTOM, eventName, param))
    }

    /**
     * Null entries are skipped. Holding the listeners lock keeps two dispatches from interleaving
     * their deliveries, but each listener runs on whatever thread raised the event.
     */
    fun dispatch(event: MirrorEvent) {
        synchronized(listeners) {
            listeners.forEach {
                it?.onEvent(event)
            }
        }
    }

    /**
     * Status events carry the CaptureStatus as subtype and the current host as param.
     */
    fun emitStatus(inMirroring: CaptureStatus) {
        val event = MirrorEvent(MirrorEventType.STATUS, inMirroring, host)
        dispatch(event)
    }

    interface MirrorEventListener {
        fun onEvent(event: MirrorEvent)
    }

    interface ControlListener {
        fun onNotify(obj: Any?, eventName: String)
    }


    /**
     * Readies the web receiver: the page the TV opens (homePage, with its files under resourceDir)
     * is served from the app's assets on the first free port from port on, once a device
     * connects (StartupTask kind 5 builds the server on this handler).
     */
    fun start(application: UniversalApplication, port: Int, homePage: String, resourceDir: String) {
        app = application
        sessionId = port
        statusParam = homePage
        label = resourceDir
        // Repeated calls reuse the running thread and keep the existing handler.
        if (!handlerThread.isAlive) {
            handlerThread.start()
            handler = Handler(handlerThread.looper)
        }
    }

    /**
     * Starts mirroring to the web receiver at ip: the page's control socket listens on videoPort,
     * the MPEG-TS stream goes out on audioPort, and the screen capture starts from context.
     * Returns false while a mirror is already running.
     */
    fun start(
        context: FragmentActivity,
        videoWidth: Int,
        videoHeight: Int,
        videoBitRate: Int,
        renderType: VideoRenderType,
        videoPort: Int,
        audioEnabled: Boolean,
        audioPort: Int,
        params: ArrayList<Intent>,
        audioFormatParam: Int,
        resId: Int,
        title: String,
        clickText: String,
        ip: String,
    ): Boolean {
        // Only one session runs at a time: any state other than DISCONNECTED, including
        // CONNECTING, rejects the call.
        if (state != CaptureStatus.DISCONNECTED) return false
        host = ip
        videoStarted = false
        state = CaptureStatus.CONNECTING
        emitStatus(state)
        // The listener and the clients list are set before it.start(), because the server's
        // callbacks use both.
        socketServer = MirrorSocketServer(InetSocketAddress(videoPort)).also {
            it.audioEnabled = audioEnabled
            it.clients = CopyOnWriteArrayList()
            it.listener = listener
            it.start()
        }
        val sender = WebSocketSender(audioPort).also {
            it.init()
            socketSender = it
        }
        muxer = TSMuxer().also { it.start(audioEnabled, sender) }
        // The listener is registered before prepare, so status events raised during preparation
        // reach captureListener.
        CaptureManager.addListener(captureListener)
        val startParams = MirrorStartParams(
            false,
            videoWidth,
            videoHeight,
            videoBitRate,
            25,
            renderType,
            audioEnabled,
            MediaFormat.MIMETYPE_AUDIO_AAC,
            audioFormatParam,
            128000,
            resId,
            title,
            clickText,
            params
        )
        CaptureManager.prepare(context, mediaSampleSink, startParams)
        return true
    }

    fun stopMirroring() {
        // The check and the set happen under one lock, so only the first of concurrent or repeated
        // calls (socket close, player error, capture IDLE) does the teardown.
        synchronized(this) {
            if (state == CaptureStatus.DISCONNECTED)
                return
            state = CaptureStatus.DISCONNECTED
        }
        CaptureManager.stopCapture()
        CaptureManager.removeListener(captureListener)
        // The references are copied, so the posted task stops this session's objects even if a new
        // start replaces the fields first.
        val server = socketServer
        val sender = socketSender
        val tsMuxer = muxer
        // Server, sender and muxer are stopped on the handler thread, not on the caller's thread.
        handler.post {
            server?.stop()
            sender?.stop()
            tsMuxer?.stop()
        }

        emitStatus(CaptureStatus.DISCONNECTED)
    }
}
