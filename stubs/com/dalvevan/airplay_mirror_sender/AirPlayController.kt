// Stand-in for the AirPlay mirror sender (a native engine not shipped here): it never connects, and reports each attempt as failed to its listeners.
package com.dalvevan.airplay_mirror_sender

import androidx.fragment.app.FragmentActivity
import app.capture.MirrorDataSink
import app.tasks3.AdPlacementState
import app.tasks3.AirplayMirrorParams
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

object AirPlayController {
    enum class MirrorStatus { WaitingForConnection, Initializing, Mirroring }

    interface StatusListener {
        fun onMirrorStatus(uuid: String, status: MirrorStatus)
        fun onPairResult(uuid: String, result: Boolean)
        fun onError(msg: String)
        fun onConnectionReady(uuid: String)
        fun onDeviceLost(uuid: String)
        fun onConnectState(uuid: String, connected: Boolean)
        fun onStateChanged(state: AdPlacementState)
    }

    private val listeners = CopyOnWriteArrayList<StatusListener>()
    private var status = MirrorStatus.WaitingForConnection
    private var pairCode = ""

    fun init(tokenPath: String, name: String) {}

    fun addStatusListener(listener: StatusListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    /** Without the engine no connection is made: listeners hear the failure at once. */
    fun connect(deviceId: String, host: String, port: Int) {
        for (listener in listeners) {
            listener.onConnectState(deviceId, false)
            listener.onError("AirPlay mirroring is not available")
        }
    }

    fun disconnect() {
        status = MirrorStatus.WaitingForConnection
    }

    fun setPairCode(code: String) {
        pairCode = code
    }

    fun startMirror(activity: FragmentActivity, params: AirplayMirrorParams) {
        for (listener in listeners) listener.onError("AirPlay mirroring is not available")
    }

    fun getMirrorStatus(): MirrorStatus = status

    /** Where captured media would go; the stand-in drops it. */
    fun getDataCallback(): MirrorDataSink = object : MirrorDataSink {
        override fun onEncodedPacket(pps: ByteArray, sps: ByteArray, ts: Long, sync: Boolean, config: Boolean) {}
        override fun onEncodedBuffer(data: ByteBuffer, info: android.media.MediaCodec.BufferInfo) {}
        override fun onPcm16Data(data: ShortArray, timestamp: Long) {}
        override fun onPcmFloatData(data: FloatArray, timestamp: Long) {}
    }

    /** The engine's queued steps; the stand-in queues none. */
    @JvmStatic
    fun runPending() {}

    @JvmStatic
    fun runDeferred() {}

    @JvmStatic
    fun runQueued() {}
}
