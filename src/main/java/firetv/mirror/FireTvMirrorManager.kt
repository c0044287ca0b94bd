/*
 * Manages a mirroring session to a TV: it probes a receiver app over TCP, keeps one shared state,
 * and sends events to registered listeners. startCheckMirrorReceiverReady first runs a single
 * probe. If the receiver doesn't answer, it launches the receiver and probes again with retries. A
 * positive answer schedules checkOnlineTask on the handler thread. Capture status events move the
 * state from CONNECTING to CONNECTED or tear the session down, and encoded audio and video go to
 * packetSender. disconnect cancels the pending check, stops capture and closes any probe sockets
 * still open, and initialize must run before anything that touches handler.
 */
package firetv.mirror

import android.annotation.SuppressLint
import android.media.MediaCodec
import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalvevan.universal.remote.UniversalApplication
import app.ads3.DispatchTask
import app.capture.CaptureEvent
import app.capture.CaptureEventListener
import app.capture.CaptureState
import app.capture.MirrorDataSink
import app.mirror2.MirrorEventType
import app.capture.MirrorManager
import app.firetv.remote.RemoteCommands
import com.dalvevan.universal.remote.firetv.session.PacketSender
import com.facebook.internal.OooOOoo_2
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.Socket
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("StaticFieldLeak")
object FireTvMirrorManager {
    /**
     * Set to the wall-clock millis each time scheduleOnlineCheck queues the online check;
     * postValue lets it be set from the probe's IO thread.
     */
    val lastCheckTime = MutableLiveData<Long>()
    /**
     * Set to the wall-clock millis when disconnect tears down a session that had gone past
     * PREPARING.
     */
    val disconnectTime = MutableLiveData<Long>()
    /**
     * Holds listeners in registration order; because addMirrorEventListener skips one already
     * present, each listener gets an event at most once per dispatch.
     */
    private val listeners = CopyOnWriteArrayList<MirrorEventListener?>()
    val handlerThread = HandlerThread("fire_tv_mirror_manager")
    lateinit var application: UniversalApplication
    /**
     * Shared session state read by the probe loop, disconnect and the capture listener; the probe
     * only emits while it is PREPARING.
     */
    var state = MirrorState.DISCONNECTED
    @JvmField
    var eventTag = ""
    @JvmField
    var retryEnabled = true
    /**
     * Port reported by the receiver; 8749 is kept when the reply omits it or gives 0.
     */
    var port = 8749
    lateinit var handler: Handler
    val checkOnlineTask = DispatchTask(2)
    @JvmField
    var packetSender: PacketSender? = null
    @JvmField
    val sendFailureListener = SendFailureListener()
    val captureStatusListener = CaptureStatusListener()
    val mediaDataListener = MediaDataListener()
    /**
     * Probe sockets still being read, tracked so disconnect can close them and break a blocked
     * readLine.
     */
    private val openSockets = CopyOnWriteArrayList<Socket>()

    /** Starts the manager's handler thread; events and checks run on it from then on. */
    fun initialize(app: UniversalApplication) {
        application = app
        handlerThread.start()
        // handler is lateinit, so calling scheduleOnlineCheck or disconnect before this line
        // throws.
        handler = Handler(handlerThread.looper)
    }

    fun addMirrorEventListener(listener: MirrorEventListener) {
        // The contains check keeps duplicates out, so one removeMirrorEventListener call fully
        // unregisters a listener.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeMirrorEventListener(listener: MirrorEventListener) {
        listeners.remove(listener)
    }

    // Polls the receiver app on the TV until it reports itself online
    private fun checkOnline(host: String, retry: Boolean): Flow<Boolean> {
        // Emits at most once: true when a reply says app online, false after the last failed
        // attempt, and nothing at all if state leaves PREPARING first.
        return flow<Boolean> {
            repeat(5) {
                if (state != MirrorState.PREPARING) return@flow
                var socket: Socket? = null
                try {
                    // Each attempt opens a fresh connection to 55555, then to 57777 if that fails;
                    // if neither connects, the attempt counts as failed.
                    socket = Socket(host, 55555)
                } catch (e: Exception) {
                    // fall back to the alternate receiver port
                    try {
                        socket = Socket(host, 57777)
                    } catch (_: Exception) {
                    }
                }
                if (socket != null) {
                    openSockets.add(socket)
                    try {
                        val reader = BufferedReader(InputStreamReader(socket.getInputStream()))
                        // Reads one line as a JSON reply; a stream closed by disconnect or an
                        // unparsable line throws and ends in the catch below as a failed attempt.
                        val response = reader.readLine()
                        val json = JSONObject(response)
                        openSockets.remove(socket)
                        reader.close()
                        socket.close()
                        if (json.optString("state") == "app online") {
                            port = json.optInt("port")
                            if (port == 0) port = 8749
                            // The state is checked again because disconnect may have run while the
                            // socket was being read.
                            if (state == MirrorState.PREPARING) emit(true)
                            return@flow
                        }
                    } catch (e: Exception) {
                        try {
                            openSockets.remove(socket)
                            socket.close()
                        } catch (_: Exception) {
                        }
                    }
                }
                // With retry, attempts 0 to 3 wait one second before the next, giving up to five
                // probes over about four seconds; without retry the first failure emits false at
                // once.
                if (it < 5 - 1 && retry) {
                    delay(1000L)
                } else {
                    if (state == MirrorState.PREPARING) emit(false)
                    return@flow
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Probes once without retry. On success the online check is scheduled; otherwise the receiver
     * app is launched on the TV and probed again with retries, and ReceiverInstallChecker handles
     * that second result.
     */
    suspend fun startCheckMirrorReceiverReady(host: String, packageName: String) {
        return checkOnline(host, false).collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                if (value) {
                    scheduleOnlineCheck()
                } else {
                    RemoteCommands.launchApp(packageName, host, "com.dalvevan.amazon.fire.mirror.receiver")
                    checkOnline(host, true).collect(ReceiverInstallChecker(host))
                }
            }
        })
    }

    fun scheduleOnlineCheck() {
        lastCheckTime.postValue(System.currentTimeMillis())
        // checkOnlineTask runs 5000 ms later on the manager thread unless disconnect removes it
        // first.
        handler.postDelayed(checkOnlineTask, 5000L)
    }

    @JvmStatic
    fun postError(error: MirrorError) {
        dispatchEvent(CloseMediaCallback.ERROR, error, eventTag, null)
    }

    @JvmStatic
    fun dispatchEvent(
        type: CloseMediaCallback,
        subType: Enum<*>,
        param: Any?,
        subParam: Pair<*, *>?
    ) {
        // A new MirrorEvent is built for each listener, so listeners never share an instance; the
        // lock serialises dispatches coming from different threads.
        synchronized(listeners) {
            for (listener in listeners) {
                listener?.onMirrorEvent(MirrorEvent(type, subType, param, subParam))
            }
        }
    }

    fun disconnect() {
        // While PREPARING only the pending check is cancelled and the status posted; capture is
        // left alone.
        if (state == MirrorState.PREPARING) {
            handler.removeCallbacks(checkOnlineTask)
            state = MirrorState.DISCONNECTED
            postStatus(state)
        } else if (state != MirrorState.DISCONNECTED) {
            // State is set before stopCapture, so a nested call from a capture IDLE event finds
            // DISCONNECTED and only closes sockets.
            state = MirrorState.DISCONNECTED
            handler.removeCallbacks(checkOnlineTask)
            MirrorManager.stopCapture()
            MirrorManager.removeListener(captureStatusListener)
            handler.post(OooOOoo_2(2))
            disconnectTime.postValue(System.currentTimeMillis())
            postStatus(MirrorState.DISCONNECTED)
        }
        // Copies, then clears, before closing, so the list is emptied even if a close throws; a
        // probe reading a closed socket fails its attempt.
        if (openSockets.isNotEmpty()) {
            val sockets = ArrayList(openSockets)
            openSockets.clear()
            for (socket in sockets) {
                try {
                    socket.close()
                } catch (_: Exception) {
                }
            }
        }
    }

    fun postStatus(s: MirrorState) {
        dispatchEvent(CloseMediaCallback.STATUS, s, eventTag, null)
    }

    /**
     * implement this interface to listen events
     */
    fun interface MirrorEventListener {
        fun onMirrorEvent(event: MirrorEvent?)
    }

    /**
     * Observer that forwards LiveData values to a function and is equal to any Observer that is
     * also a FunctionAdapter wrapping an equal function, so a new wrapper around the same function
     * matches an earlier one.
     */
    class LiveDataObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>,
        FunctionAdapter {
        override fun onChanged(t: Any?) {
            function.invoke(t)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return function == other.getFunctionDelegate()
            }
            return false
        }

        /**
         * Hashes the wrapped function so equal adapters share a hash.
         */
        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    class SendFailureListener : PacketSender.SendCallback {
        override fun onSendFailed2(isVideoOrAudio: Boolean, delay: Long, errorMsg: String) {
            // The session closes before the error goes out, so if one was open, listeners get the
            // DISCONNECTED status first; subParam carries the stream flag and delay.
            disconnect()
            dispatchEvent(CloseMediaCallback.ERROR, MirrorError.SEND_FAILED, eventTag, Pair(isVideoOrAudio, delay))
        }
    }

    class MediaDataListener : MirrorDataSink {
        /**
         * PCM callbacks are ignored; only encoded data is forwarded.
         */
        override fun onPcm16Data(audioData: ShortArray, outputPtsUs: Long) {}
        override fun onPcmFloatData(audioData: FloatArray, presentationTimeUs: Long) {}
        override fun onEncodedBuffer(
            audioBufferInfo: ByteBuffer,
            bufferInfo: MediaCodec.BufferInfo
        ) {
            val sender = packetSender
            // packetSender is read once, so a concurrent null assignment can't fall between the
            // check and the call; the timestamp goes from microseconds to milliseconds, e.g.
            // 1_500_000 to 1500.
            sender?.sendAudioPacket(audioBufferInfo, bufferInfo.size, bufferInfo.presentationTimeUs / 1000)
        }

        override fun onEncodedPacket(
            dataArray: ByteArray,
            configArray: ByteArray,
            id: Long,
            isConfigFrame: Boolean,
            isSyncFrame: Boolean
        ) {
            // Copies the bytes into a direct buffer for the sender; id is divided by 1000 like the
            // audio timestamp, e.g. 33_000 to 33.
            val buffer = ByteBuffer.allocateDirect(dataArray.size)
            buffer.put(dataArray)
            val sender = packetSender
            sender?.sendVideoPacket(buffer, dataArray.size, id / 1000, isConfigFrame, isSyncFrame)
        }
    }

    class CaptureStatusListener : CaptureEventListener {
        override fun onCaptureEvent(event: CaptureEvent) {
            // Only STATUS events matter: IDLE disconnects, PREPARING is ignored, CAPTURING
            // completes a CONNECTING session or else disconnects, and any other state is ignored.
            if (event.eventType == MirrorEventType.STATUS) {
                if (event.subType == CaptureState.IDLE) {
                    disconnect()
                } else if (event.subType != CaptureState.PREPARING) {
                    if (event.subType == CaptureState.CAPTURING) {
                        if (state == MirrorState.CONNECTING) {
                            state = MirrorState.CONNECTED
                            postStatus(state)
                        } else {
                            disconnect()
                        }
                    }
                }
            }
        }
    }
}
