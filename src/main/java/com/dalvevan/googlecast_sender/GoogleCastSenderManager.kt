/*
 * Links a native Cast sender to MirrorManager's screen and audio capture as a singleton.
 * startMirroring records the activity weakly, sets CONNECTING and starts the native connection.
 * Native code then calls onConnected, onConnectFailed or onTeardown. onConnected registers this
 * object with MirrorManager, starts capture and sets CONNECTED, and a CAPTURING event later sets
 * MIRRORING. Captured data returns through the sink methods: video is posted to this object's
 * handler thread, and audio is passed on directly. Each status change reaches the listeners as a
 * STATUS event carrying sessionId. init must run before resetConnection or onEncodedPacket,
 * because both use the lateinit handler.
 */
package com.dalvevan.googlecast_sender

import android.content.Intent
import android.media.MediaCodec
import android.os.Handler
import android.os.HandlerThread
import androidx.fragment.app.FragmentActivity
import app.capture.CaptureEvent
import app.capture.CaptureEventListener
import app.capture.CaptureState
import app.capture.MirrorDataSink
import app.capture.MirrorManager
import app.capture.MirrorStartParams
import app.capture2.VideoRenderType
import com.dalvevan.universal.remote.UniversalApplication
import app.tasks3.StopMirrorTask
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import castsender.MirrorState
import event.MirrorErrorType
import mirror.event.MirrorEvent
import app.mirror2.MirrorEventType
import event.MirrorTask
import app.capture.w as log

object GoogleCastSenderManager : CaptureEventListener, MirrorDataSink {

  fun interface Listener {
    fun onEvent(event: MirrorEvent)
  }

  /**
   * Started once in init, and its looper backs handler.
   */
  private val handlerThread = HandlerThread("google_cast_sender_manager")
  private lateinit var handler: Handler
  /**
   * A weak reference, so a pending connection does not keep the activity alive; onConnected resets
   * if it has been collected.
   */
  private var fragmentRef = WeakReference<FragmentActivity>(null)
  /**
   * Copy-on-write lets listeners be added while events are being delivered.
   */
  private val listeners = CopyOnWriteArrayList<Listener>()

  /**
   * Changes only inside this object; listeners learn of each change through postStatus.
   */
  var status = MirrorState.DISCONNECTED
    private set
  var sessionId: String? = null

  var audioEnabled = true
  var videoEnabled = true
  val frameDelayMs = 20L

  /**
   * These settings are copied into MirrorStartParams in onConnected, so changing them later does
   * not affect a running session.
   */
  var notificationIcon: Int = 0
  var width: Int = 1280
  var height: Int = 720
  var bitRate: Int = 2_000_000
  var frameRate: Int = 60
  var encoderMode = VideoRenderType.Default

  var notificationTitle: String = ""
  var notificationContent: String = "mirroring"
  var pendingIntents: ArrayList<Intent> = arrayListOf()

  /**
   * Starts the sender's thread; call once, as GoogleMirrorManager.init does. No caller passes a
   * config.
   */
  fun init(application: UniversalApplication, config: Any?) {
    handlerThread.start()
    handler = Handler(handlerThread.looper)
  }

  fun addListener(listener: Listener) {
    // Duplicates, judged by equals, are ignored.
    if (!listeners.contains(listener)) listeners.add(listener)
  }

  private fun notifyListeners(event: MirrorEvent) {
    // Listeners run on whatever thread raised the event, such as a native callback thread or the
    // capture thread.
    synchronized(listeners) {
      listeners.forEach { it.onEvent(event) }
    }
  }

  private external fun startMirrorNative(
    appId: String,
    ssrc: Int,
    width: Int,
    height: Int,
    bitRate: Int,
    audioEnabled: Boolean
  )

  private external fun stopMirrorNative()

  private external fun writeVideoFrameFromEncodedData(
    frameData: ByteArray,
    presentationTimeUs: Long,
    keyFrame: Boolean,
    codecConfig: Boolean
  )

  private external fun writeAudioFrameFromEncodedData(
    frameData: ByteArray,
    presentationTimeUs: Long
  )

  private external fun writeAudioRawData(
    frameData: FloatArray,
    presentationTimeUs: Long
  )

  /**
   * Connects to the receiver at host:port; once it answers, capture starts from activity.
   */
  fun startMirroring(activity: FragmentActivity, host: String, port: Int) {
    fragmentRef = WeakReference(activity)
    // CONNECTING is set before the native call, so that an onConnected arriving at any later point
    // passes its status check.
    status = MirrorState.CONNECTING
    postStatus(status)
    startMirror(port, host)
  }

  fun startMirror(port: Int, host: String) {
    // Passes host and port as the first two native arguments, together with the current size, bit
    // rate and audio flag.
    startMirrorNative(host, port, width, height, bitRate, audioEnabled)
  }

  fun stopMirror() {
    stopMirrorNative()
  }

  fun writeVideoFrame(
    frameData: ByteArray,
    presentationTimeUs: Long,
    keyFrame: Boolean,
  ) {
    // The codecConfig flag is always false on this path.
    writeVideoFrameFromEncodedData(frameData, presentationTimeUs, keyFrame, false)
  }

  private fun postStatus(status: MirrorState) {
    notifyListeners(MirrorEvent(eventType = MirrorEventType.STATUS, subType = status, param = sessionId))
  }

  fun resetConnection() {
    // Posted even when already disconnected. Later steps run only if a session exists, so repeated
    // calls post only this task.
    handler.post(MirrorTask(0))
    if (status == MirrorState.DISCONNECTED) {
      return
    }
    MirrorManager.handler.post(StopMirrorTask(1))
    MirrorManager.removeListener(this)

    status = MirrorState.DISCONNECTED
    postStatus(status)
  }

  // The following callbacks are invoked from native code.
  @Suppress("unused")
  private fun onConnectFailed() {
    "onConnectFailed status: $status".log()
    // Set without checking the previous state. Listeners receive the STATUS event first and then
    // the ERROR event.
    status = MirrorState.DISCONNECTED
    postStatus(status)
    notifyListeners(
      MirrorEvent(
        eventType = MirrorEventType.ERROR,
        subType = MirrorErrorType.CONNECT_FAILED,
        param = sessionId
      )
    )
  }

  @Suppress("unused")
  private fun onConnected() {
    "onConnected status: $status".log()
    // Ignores a connection that arrives after a reset or teardown, when the status is no longer
    // CONNECTING.
    if (status != MirrorState.CONNECTING) {
      return
    }
    val fragment = fragmentRef.get()
    if (fragment == null) {
      resetConnection()
      return
    }

    // Registered before capture starts, so the first capture events and data reach this object.
    MirrorManager.addListener(this)

    val params = MirrorStartParams(
      audioEnabled,
      width,
      height,
      bitRate,
      frameRate,
      encoderMode,
      videoEnabled,
      "",
      4,
      192000,
      notificationIcon,
      notificationTitle,
      notificationContent,
      pendingIntents
    ).also {
      it.isStarted = true
      it.frameDelayMs = frameDelayMs
    }
    MirrorManager.startCapture(fragment, this, params)

    // CONNECTED is set only after startCapture returns.
    status = MirrorState.CONNECTED
    postStatus(status)
  }

  @Suppress("unused")
  private fun onTeardown() {
    "onTeardown status: $status".log()
    // Does the same as resetConnection but posts no MirrorTask; a repeated teardown does nothing.
    if (status == MirrorState.DISCONNECTED) {
      return
    }
    MirrorManager.handler.post(StopMirrorTask(1))
    MirrorManager.removeListener(this)
    status = MirrorState.DISCONNECTED
    postStatus(status)
  }

  /**
   * MirrorDataSink 回调 实现
   */
  override fun onEncodedBuffer(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
    "ByteBuffer size:${buffer.remaining()}".log()
    // This copies the remaining bytes and moves the buffer's position to its limit. The timestamp
    // is the encoder's presentation time in microseconds.
    val frameData = ByteArray(buffer.remaining())
    buffer.get(frameData)
    // Buffers from this sink method go to the native audio writer; video arrives through
    // onEncodedPacket.
    writeAudioFrameFromEncodedData(frameData, info.presentationTimeUs)
  }


  override fun onEncodedPacket(
    rawData: ByteArray,
    encodedData: ByteArray,
    presentationTimeUs: Long,
    keyFrame: Boolean,
    dropped: Boolean
  ) {
    "onVideoData frameRawData size:${rawData.size}".log()
    // Frames marked as dropped are never sent.
    if (dropped) {
      return
    }
    // In EGL mode each frame is written about 200 ms after it arrives, and in other modes as soon
    // as the handler thread is free. In both cases native writes happen on the handler thread.
    val delay = if (VideoRenderType.EGL == encoderMode) 200L else 0L
    handler.postDelayed({
      writeVideoFrame(encodedData, presentationTimeUs, keyFrame)
    }, delay)
  }

  override fun onPcm16Data(shortBuffer: ShortArray, presentationTimeUs: Long) {
    "onAudioRawData shortBuffer size:${shortBuffer.size}".log()
    // Scales each sample by 1/32767. For example, 16384 becomes about 0.5, and -32768 becomes
    // about -1.00003, just below -1.
    val floatBuffer = FloatArray(shortBuffer.size)
    shortBuffer.forEachIndexed { index, sample ->
      floatBuffer[index] = sample.toFloat() / Short.MAX_VALUE.toFloat()
    }
    writeAudioRawData(floatBuffer, presentationTimeUs)
  }

  /**
   * CaptureEventListener 回调 实现
   */
  override fun onCaptureEvent(event: CaptureEvent) {
    when (event.eventType) {
      MirrorEventType.STATUS -> {
        // CAPTURING and IDLE are handled; other capture states are ignored.
        when (event.subType) {
          CaptureState.CAPTURING -> {
            status = MirrorState.MIRRORING
            postStatus(status)
          }

          CaptureState.IDLE -> {
            resetConnection()
          }
        }
      }

      MirrorEventType.ERROR -> {
        // Only the native sender is stopped here, and status is not changed by this branch.
        stopMirrorNative()
      }

      MirrorEventType.CUSTOM -> {
        // Custom capture events are passed to listeners with the same subtype and parameter.
        notifyListeners(
          MirrorEvent(
            eventType = MirrorEventType.CUSTOM,
            subType = event.subType,
            param = event.param
          )
        )
      }

      else -> {}
    }
  }

  override fun onPcmFloatData(floatBuffer: FloatArray, presentationTimeUs: Long) {
    "floatBuffer size:${floatBuffer.size}".log()
    // Float samples are already in the native format and are passed on unchanged.
    writeAudioRawData(floatBuffer, presentationTimeUs)
  }


}
