package app.capture2

import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import app.capture.CaptureService2
import app.capture.MirrorDataSink
import app.capture.MirrorStartParams

/**
 * The video side of a screen capture: a virtual display of the screen drawn into the encoder,
 * straight onto its input surface (Default) or through the EGL render thread (EGL).
 */
class VideoRecorder(
    private val projection: MediaProjection,
    private val params: MirrorStartParams,
    sink: MirrorDataSink,
    statusHandler: CaptureService2.StatusHandler,
    private val densityDpi: Int,
) {
    val encoder = VideoEncoder(params, sink, statusHandler)
    private var renderThread: GlRenderThread? = null
    private var virtualDisplay: VirtualDisplay? = null

    @Volatile
    private var draining = false
    private var drainThread: Thread? = null

    fun start() {
        encoder.start()
        val target = if (params.videoRenderType == VideoRenderType.EGL) {
            GlRenderThread(EncoderLink(encoder), params.videoWidth, params.videoHeight, params.videoFrameRate)
                .also { renderThread = it; it.start() }.inputSurface
        } else {
            draining = true
            Thread({
                try {
                    while (draining) encoder.drainOnce()
                } catch (e: IllegalStateException) {
                    // The codec was stopped under the loop.
                }
            }, "mirror_video_drain").also { drainThread = it }.start()
            encoder.inputSurface
        }
        virtualDisplay = projection.createVirtualDisplay(
            "mirror_capture", params.videoWidth, params.videoHeight, densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, target, null, null
        )
    }

    fun stop() {
        draining = false
        renderThread?.stop()
        virtualDisplay?.release()
        virtualDisplay = null
        drainThread?.join()
        drainThread = null
        encoder.stop()
    }
}
