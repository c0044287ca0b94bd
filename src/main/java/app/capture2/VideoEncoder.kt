package app.capture2

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.view.Surface
import app.capture.CaptureService2
import app.capture.EncoderState
import app.capture.MirrorDataSink
import app.capture.MirrorStartParams

/**
 * The video encoder of a screen capture: what is drawn on inputSurface comes out as encoded
 * packets for frameSink, key frames with the stream's codec config in front.
 */
class VideoEncoder(
    params: MirrorStartParams,
    val frameSink: MirrorDataSink,
    val stateListener: CaptureService2.StatusHandler,
) {
    var codec: MediaCodec? = null

    /** The codec config (SPS/PPS) seen last, sent again in front of every key frame. */
    var configData: ByteArray? = null

    val inputSurface: Surface

    init {
        val format = MediaFormat.createVideoFormat(params.videoFormat, params.videoWidth, params.videoHeight).apply {
            setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
            setInteger(MediaFormat.KEY_BIT_RATE, params.videoBitrate)
            setInteger(MediaFormat.KEY_FRAME_RATE, params.videoFrameRate)
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, params.videoIFrameInterval)
        }
        val encoder = MediaCodec.createEncoderByType(params.videoFormat)
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        inputSurface = encoder.createInputSurface()
        codec = encoder
    }

    fun start() {
        codec?.start()
        stateListener.handleCaptureAction(EncoderState.ENCODE_START)
    }

    /**
     * Hands over at most one encoded packet, waiting up to 10 ms for it; returns the packet's
     * presentation time, or -1 when none was ready.
     */
    fun drainOnce(): Long {
        val encoder = codec ?: return -1
        val info = MediaCodec.BufferInfo()
        val index = encoder.dequeueOutputBuffer(info, 10000L)
        if (index < 0) return -1
        val buffer = encoder.getOutputBuffer(index)
        if (buffer != null) {
            val frame = ByteArray(info.size)
            buffer.get(frame)
            val isKeyFrame = (info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0
            val isConfig = (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0
            if (isConfig) configData = frame
            val config = configData
            val withConfig = if (isKeyFrame && config != null) config + frame else frame
            frameSink.onEncodedPacket(frame, withConfig, info.presentationTimeUs, isKeyFrame, isConfig)
        }
        encoder.releaseOutputBuffer(index, false)
        return info.presentationTimeUs
    }

    /** Stops and releases the codec once; later calls do nothing. */
    fun stop() {
        val encoder = codec ?: return
        codec = null
        try {
            encoder.stop()
        } catch (e: IllegalStateException) {
            // Already stopped by an error.
        }
        encoder.release()
        inputSurface.release()
        stateListener.handleCaptureAction(EncoderState.STOPPED)
    }
}
