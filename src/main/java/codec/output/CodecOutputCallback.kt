/*
 * Receives encoded output from an asynchronous MediaCodec and forwards each buffer to the
 * CastMediaSessionService's dataCallback. Codec config buffers are saved in the shared
 * bufferHolder reference, and each later key frame is sent with that saved config prepended. The
 * input, format-change and error callbacks do nothing.
 */
package codec.output

import android.media.MediaCodec
import android.media.MediaFormat
import com.dalvevan.airplay_mirror_sender.exoplayer.CastMediaSessionService
import kotlin.jvm.internal.Ref

class CodecOutputCallback(
    val bufferHolder: Ref.ObjectRef<ByteArray?>,
    val mediaService: CastMediaSessionService
) : MediaCodec.Callback() {
    override fun onInputBufferAvailable(
        codec: MediaCodec,
        index: Int
    ) {
    }

    override fun onOutputBufferAvailable(
        codec: MediaCodec,
        index: Int,
        info: MediaCodec.BufferInfo
    ) {
        try {
            codec.getOutputBuffer(index)?.let { outBuf ->
                val isConfig = info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0
                val isKey = info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME != 0
                // Copies info.size bytes, starting at the buffer's current position.
                val raw = ByteArray(info.size)
                outBuf.get(raw)

                // Key frames are sent with the last codec config data prepended
                val fullData = if (isKey) {
                    // For example, 30 bytes of saved config and a 1000-byte key frame give a
                    // 1030-byte array with the config first; with no config saved, the result is
                    // just the frame.
                    val spsPlusRaw = ByteArray((bufferHolder.element?.size ?: 0) + info.size)
                    System.arraycopy(
                        bufferHolder.element ?: ByteArray(0),
                        0,
                        spsPlusRaw,
                        0,
                        bufferHolder.element?.size ?: 0
                    )
                    System.arraycopy(raw, 0, spsPlusRaw, bufferHolder.element?.size ?: 0, info.size)
                    spsPlusRaw
                } else {
                    if (isConfig) {
                        // Config is stored only when the buffer is not also a key frame; it is
                        // still sent unchanged and replaces any earlier config.
                        bufferHolder.element = raw
                    }
                    raw
                }
                // Both the bare bytes and the possibly prefixed bytes are passed, along with the
                // timestamp and both flags.
                mediaService.dataCallback.onOutput(
                    raw,
                    fullData,
                    info.presentationTimeUs,
                    isKey,
                    isConfig
                )
            }
            // The buffer is released even when getOutputBuffer returns null; an exception skips
            // the release and is only printed.
            codec.releaseOutputBuffer(index, false)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onOutputFormatChanged(
        codec: MediaCodec,
        format: MediaFormat
    ) {
    }

    override fun onError(
        codec: MediaCodec,
        e: MediaCodec.CodecException
    ) {
    }
}
