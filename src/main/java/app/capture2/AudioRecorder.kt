package app.capture2

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.projection.MediaProjection
import android.os.Build
import app.capture.CaptureService2
import app.capture.EncoderAction
import app.capture.EncoderState
import app.capture.MirrorDataSink
import app.capture.MirrorStartParams
import app.dispatch.DispatchRunnable

/**
 * The audio side of a screen capture: what other apps play (Android 10 and later) is recorded,
 * encoded in the start params' audio format and handed to the sink. The input loop is
 * DispatchRunnable kind 11; it runs until release.
 */
class AudioRecorder(
    private val params: MirrorStartParams,
    private val sink: MirrorDataSink,
    private val statusHandler: CaptureService2.StatusHandler,
) {
    class Config(val sampleRate: Int, val channelMask: Int, @JvmField val bufferSize: Int)

    @JvmField
    val config: Config

    /** Set by release; the input loop stops at its next pass. */
    @JvmField
    @Volatile
    var running = false

    @JvmField
    var encoder: MediaCodec? = null

    @JvmField
    var audioRecord: AudioRecord? = null

    init {
        val channelMask = AudioFormat.CHANNEL_IN_STEREO
        val minSize = AudioRecord.getMinBufferSize(params.audioSampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT)
        config = Config(params.audioSampleRate, channelMask, maxOf(minSize, 4096))
    }

    @SuppressLint("MissingPermission")
    fun start(projection: MediaProjection) {
        // Playback capture exists from Android 10 on; below it the capture runs without sound.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            notifyState(EncoderState.ENCODE_START, EncoderAction.ENQUEUE)
            return
        }
        val capture = AudioPlaybackCaptureConfiguration.Builder(projection)
            .addMatchingUsage(android.media.AudioAttributes.USAGE_MEDIA)
            .addMatchingUsage(android.media.AudioAttributes.USAGE_GAME)
            .addMatchingUsage(android.media.AudioAttributes.USAGE_UNKNOWN)
            .build()
        audioRecord = AudioRecord.Builder()
            .setAudioFormat(
                AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(config.sampleRate).setChannelMask(config.channelMask).build()
            )
            .setBufferSizeInBytes(config.bufferSize)
            .setAudioPlaybackCaptureConfig(capture)
            .build()
        val format = MediaFormat.createAudioFormat(params.audioFormat, config.sampleRate, 2).apply {
            setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            setInteger(MediaFormat.KEY_BIT_RATE, params.audioBitrate)
            setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, config.bufferSize)
        }
        val codec = MediaCodec.createEncoderByType(params.audioFormat)
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        codec.start()
        encoder = codec
        audioRecord?.startRecording()
        notifyState(EncoderState.ENCODE_START, EncoderAction.ENQUEUE)
        Thread(DispatchRunnable(this, 11), "mirror_audio_input").start()
        Thread({ drainLoop(codec) }, "mirror_audio_drain").start()
    }

    private fun drainLoop(codec: MediaCodec) {
        val info = MediaCodec.BufferInfo()
        try {
            while (!running) {
                val index = codec.dequeueOutputBuffer(info, 10000L)
                if (index < 0) continue
                val buffer = codec.getOutputBuffer(index)
                if (buffer != null) sink.onEncodedBuffer(buffer, info)
                codec.releaseOutputBuffer(index, false)
            }
        } catch (e: IllegalStateException) {
            // The codec was released under the loop.
        }
    }

    /** Passes the encoder's state on to the capture controller; action names the failed step. */
    fun notifyState(state: EncoderState, action: EncoderAction) {
        statusHandler.handleCaptureAction(state)
    }

    fun release() {
        running = true
        audioRecord?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
                // Never started.
            }
            it.release()
        }
        audioRecord = null
        encoder?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
                // Already stopped.
            }
            it.release()
        }
        encoder = null
    }
}
