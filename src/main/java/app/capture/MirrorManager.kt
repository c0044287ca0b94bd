package app.capture

import app.mirror2.MirrorEventType
import android.content.Context
import android.content.Intent
import android.media.AudioFormat
import android.media.MediaCodec
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.bridge.ResultCallbackAdapter
import app.capture2.AudioRecorder
import app.capture2.CaptureSession
import app.capture2.VideoRecorder
import app.compose.runtime.OverlayPermissionCheck
import app.tasks3.StopMirrorTask
import com.applovin.impl.OooO00o_2
import com.applovin.impl.mediation.OooOO0_2
import com.dalvevan.universal.remote.UniversalApplication
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Process-wide capture controller. init must run before stopCapture or frameTicker, because
 * handler is only assigned there.
 */
object MirrorManager {
    lateinit var application: UniversalApplication
    val handlerThread = HandlerThread("mirror_capture_manager")
    lateinit var handler: Handler
    var session: CaptureSession? = null

    val isApi26OrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    val listeners = CopyOnWriteArrayList<CaptureEventListener>()

    fun addListener(listener: CaptureEventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }
    fun removeListener(listener: CaptureEventListener) {
        if (listeners.contains(listener)) listeners.remove(listener)
    }

    /**
     * Call once: a HandlerThread can be started only once, and a second start throws
     * IllegalThreadStateException.
     */
    fun init(app: UniversalApplication) {
        application = app
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    fun updateState(value: CaptureState) {
        state = value
    }

    fun dispatchCustomEvent(subType: String, param: Int?) {
        synchronized(listeners) { listeners.forEach {
            it.onCaptureEvent(CaptureEvent(MirrorEventType.CUSTOM, subType, param))
        } }
    }
    //-- 1. 准备, 2. 启动
    var state = CaptureState.IDLE
        set(value) {
            // Every assignment notifies every listener with a STATUS event on the caller's thread,
            // even when the value is unchanged.
            field = value
            synchronized(listeners) { listeners.forEach {
                it.onCaptureEvent(CaptureEvent(MirrorEventType.STATUS, value, null))
            } }
        }
    fun prepare(activity: FragmentActivity, callback: MirrorDataSink, params: MirrorStartParams) {
        state = CaptureState.PREPARING
        activity.runOnUiThread(OooO00o_2(params, activity, callback, 5))
    }
    lateinit var startParams: MirrorStartParams
    lateinit var dataCallback: MirrorDataSink
    fun startCapture(activity: FragmentActivity, callback: MirrorDataSink, params: MirrorStartParams) {
        // Proceeds only from PREPARING; calls made in any other state are ignored.
        if (state != CaptureState.PREPARING) return
        // Resets the ENCODE_START count for this run.
        startedCount = 0
        dataCallback = callback
        startParams = params
        // Below Android 11, with enableSystemAlert set and no overlay permission, the overlay
        // settings screen opens first. In every other case the projection prompt is shown
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (!Settings.canDrawOverlays(activity) && params.enableSystemAlert) {
                dispatchCustomEvent("EVENT_SYSTEM_OVERLAY_PERMISSION", 0)
                val overlayPermissionCheck = OverlayPermissionCheck(1, activity, params)
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.data = Uri.parse("package:${activity.packageName}")
                ActivityResultHelper.launchForResult(
                    activity,
                    ActivityResultContracts.StartActivityForResult(),
                    intent,
                    @Suppress("UNCHECKED_CAST") (ResultCallbackAdapter(overlayPermissionCheck, 6) as ActivityResultCallback<ActivityResult>)
                )
            } else requestProjectionPermission(activity)
        } else {
            requestProjectionPermission(activity)
        }
    }

    fun requestProjectionPermission(activity: FragmentActivity) {
        // Checked again so that a state change before this call skips the projection prompt.
        if (state != CaptureState.PREPARING) return
        val callback = CaptureCallback(activity, 0)
        val projectionManager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE)
         as MediaProjectionManager
        val intent = projectionManager.createScreenCaptureIntent()
        dispatchCustomEvent("EVENT_MEDIA_PROJECTION_PERMISSION", 0)
        ActivityResultHelper.launchForResult(
            activity, ActivityResultContracts.StartActivityForResult(), intent, OooOO0_2(callback, 7)
        )
    }
    /**
     * Starts capturing the screen, and the playback audio when enabled, into dataCallback with the
     * start params; the projection comes from the consent the user gave in startCapture.
     */
    fun startSession(projection: MediaProjection) {
        mediaProjection = projection
        projection.registerCallback(projectionCallback, handler)
        val params = startParams
        val video = if (params.enableVideo) {
            VideoRecorder(projection, params, dataCallback, statusHandler, application.resources.displayMetrics.densityDpi)
        } else null
        val audio = if (params.enableAudio && params.audioFormat.isNotEmpty()) {
            AudioRecorder(params, dataCallback, statusHandler)
        } else null
        session = CaptureSession(video, audio)
        video?.start()
        audio?.start(projection)
        // Without recorded audio the ticker sends silence, as long as the capture runs.
        if (audio == null) handler.post(frameTicker)
    }

    fun stopCapture() {
        // Stop is always posted to the capture handler thread, so it runs in order with
        // frameTicker.
        handler.post(StopMirrorTask(1))
    }
    var mediaProjection: MediaProjection? = null
    var startedCount = 0
    // posts placeholder audio data on the handler while capturing
    val frameTicker = object : Runnable {
        override fun run() {
            // This ends the loop: once state leaves CAPTURING, the ticker no longer reposts
            // itself.
            if (state != CaptureState.CAPTURING) return
            // Units of 100 ns, e.g. 1_000_000_000 ns becomes 10_000_000.
            val timestamp = System.nanoTime() / 100
            "write fake Audio Data 512 B, pts= $timestamp".w()
            // A non-empty audioFormat wins over audioFormatParam. If neither PCM encoding matches,
            // nothing is sent, but the ticker still reposts.
            if (startParams.audioFormat.isNotEmpty()) {
                val data = ByteBuffer.allocate(512)
                val info = MediaCodec.BufferInfo()
                // The buffer is zero-filled, and the new BufferInfo has size, offset and flags all
                // zero.
                dataCallback.onEncodedBuffer(data, info)
            }
            else if (startParams.audioFormatParam == AudioFormat.ENCODING_PCM_16BIT) {
                dataCallback.onPcm16Data(ShortArray(512), timestamp)
            }
            else if (startParams.audioFormatParam == AudioFormat.ENCODING_PCM_FLOAT) {
                dataCallback.onPcmFloatData(FloatArray(512), timestamp)
            }
            // With the default frameDelayMs of 40, this runs about 25 times a second.
            handler.postDelayed(this, startParams.frameDelayMs);
        }
    }
    val projectionCallback = object : MediaProjection.Callback() {
        // A projection stopped from outside goes through the same stop path.
        override fun onStop() = stopCapture()
    }
    val statusHandler = object : CaptureService2.StatusHandler {

        override fun handleCaptureAction(action: EncoderState) {
            when (action) {
                EncoderState.STOPPED -> stopCapture()
                EncoderState.ENCODE_START -> {
                    // With an audio recorder (audio enabled and an audioFormat), CAPTURING needs
                    // exactly two ENCODE_START events. A third or later one does not set it again.
                    if (!startParams.enableAudio || startParams.audioFormat.isEmpty()) state = CaptureState.CAPTURING else {
                        startedCount += 1
                        if (startedCount == 2) state = CaptureState.CAPTURING
                    }
                }
                // An idle encoder changes nothing here.
                EncoderState.IDLE -> {}
            }
        }
    }
}
