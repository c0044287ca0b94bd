package com.dalvevan.m3u8mirror

import android.media.MediaCodec
import android.media.MediaFormat
import androidx.fragment.app.FragmentActivity
import app.capture.MirrorManager as CaptureManager
import app.capture.MirrorStartParams
import app.capture2.VideoRenderType
import app.mirror.MirrorParams
import com.dalvevan.universal.remote.R
import android.os.Handler
import android.os.HandlerThread
import app.capture.CaptureEvent
import app.capture.CaptureEventListener
import app.capture.CaptureState
import app.capture.MirrorDataSink
import app.mirror2.MirrorEventType
import app.mirror.MirrorEvent
import mirror.MirrorState
import fi.iki.elonen.NanoHTTPD
import app.tasks3.ConnectSessionTask
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

object M3U8MirrorManager : MirrorDataSink, CaptureEventListener {
    private var muxer: M3U8Muxer? = null
    var currentUrl = ""
    private var currentPath = ""
    /** The port of the HLS file server that MirrorStarter (re)starts. */
    @JvmField
    var port = 0
    private var state = MirrorState.DISCONNECTED
    @JvmField
    var currentServer: NanoHTTPD? = null

    // State Listeners
    val listeners = CopyOnWriteArrayList<MirrorListener>()

    // Background thread for status updates, started on first use
    @JvmField
    val handlerThread = HandlerThread("M3U8MirrorManager")
    /**
     * Reading handler starts the thread on first use unless MirrorSessionManager.startManager
     * already started it; a HandlerThread can only be started once.
     */
    val handler by lazy {
        if (!handlerThread.isAlive) handlerThread.start()
        action.DeleteClickListener(1).invoke() as Handler
    }

    fun interface MirrorListener {
        fun onEvent(event: MirrorEvent)
    }

    /**
     * State Management & Event Broadcasting
     */
    fun getState(): MirrorState = state

    fun dispatchEvent(event: MirrorEvent) {
        // forEach walks the list's snapshot, so a listener added or removed during dispatch only
        // takes effect from the next event.
        synchronized(listeners) { listeners.forEach { it.onEvent(event) } }
    }

    fun postStatusUpdate() {
        handler.post(
            ConnectSessionTask(currentPath, 1)
        )
    }

    /**
     * Starts mirroring to the TV at ip: the muxer writes the playlist and segments under currentUrl
     * from what the screen capture encodes.
     */
    fun start(params: MirrorParams, activity: FragmentActivity, ip: String) {
        currentPath = ip
        state = MirrorState.CONNECTING
        muxer = M3U8Muxer().also { it.start(currentUrl, params.playbackRate) }
        if (!CaptureManager.listeners.contains(this)) CaptureManager.addListener(this)
        CaptureManager.prepare(activity, this, MirrorStartParams(true, params.videoWidth, params.videoHeight,
            params.videoBitrate, 25, VideoRenderType.Default, params.enableAudio, MediaFormat.MIMETYPE_AUDIO_AAC, 2,
            128000, R.drawable.icon_notification_remote, params.notificationTitle, params.notificationContent,
            params.notificationClickTargets))
    }

    /** Ends a running mirror: the screen capture stops, the muxer is released and the state is DISCONNECTED again. */
    fun stop() {
        if (state == MirrorState.DISCONNECTED) return
        state = MirrorState.DISCONNECTED
        CaptureManager.stopCapture()
        muxer?.also { muxer = null }?.stop()
    }

    @JvmStatic
    fun onM3U8Ready() {
        // Listeners receive READY together with the current path.
        dispatchEvent(MirrorEvent(MirrorEventType.STATUS, MirrorState.READY, currentPath))
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    fun deleteRecursively(file: File) {
        // A missing path returns quietly, with nothing to delete.
        if (!file.exists()) return
        if (file.isDirectory) {
            try {
                file.listFiles()?.forEach { deleteRecursively(it) }
            } catch (e: Exception) {
                // A failure while walking the children is printed and not rethrown, so the caller
                // cannot tell it happened.
                e.printStackTrace()
            }
        }
        file.delete()
    }

    /**
     * Media Muxing & Data Flow Handlers
     */
    override fun onEncodedBuffer(
        buffer: ByteBuffer,
        info: MediaCodec.BufferInfo
    ) {
        // Audio is forwarded with a fixed 44100 Hz rate; with no muxer the buffer is dropped.
        muxer?.sendAudioPacket(buffer, info, 44100)
    }
    override fun onEncodedPacket(
        codecConfig: ByteArray,
        packet: ByteArray,
        timestampUs: Long,
        isKeyFrame: Boolean,
        isConfigFrame: Boolean
    ) {
        // Copy the packet into a direct buffer for the native muxer
        val videoBuffer = ByteBuffer.allocateDirect(packet.size).apply {
            put(packet)
        }
        // The size is passed separately because put() leaves the buffer's position at its end.
        // With no muxer the packet is dropped.
        muxer?.sendVideoPacket(
            data = videoBuffer,
            size = packet.size,
            timestampUs = timestampUs,
            isKeyFrame = isKeyFrame,
            isConfigFrame = isConfigFrame
        )
    }
    override fun onPcm16Data(samples: ShortArray, timestampUs: Long) {
        // PCM samples are not muxed
    }
    override fun onPcmFloatData(samples: FloatArray, timestampUs: Long) {
        // PCM samples are not muxed
    }

    /**
     * Event System & Status Mapping
     */
    override fun onCaptureEvent(event: CaptureEvent) {
        // Only IDLE triggers a status update; CAPTURING and other states change nothing here.
        when (event.eventType) {
            MirrorEventType.STATUS -> {
                when (event.subType) {
                    CaptureState.CAPTURING -> {}
                    CaptureState.IDLE -> {
                        postStatusUpdate()
                    }
                    else -> {}
                }
            }
            // Listeners hear about the error before the status task is queued.
            MirrorEventType.ERROR -> {
                dispatchEvent(
                    MirrorEvent(
                        MirrorEventType.ERROR,
                        event.subType,
                        currentPath
                    )
                )
                postStatusUpdate()
            }
            // Custom events go to listeners only, with no status update.
            MirrorEventType.CUSTOM -> {
                dispatchEvent(
                    MirrorEvent(
                        MirrorEventType.CUSTOM,
                        event.subType,
                        currentPath
                    )
                )
            }
            else -> {}
        }
    }
}
