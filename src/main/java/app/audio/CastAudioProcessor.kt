/*
 * Passes audio through unchanged while tapping each input buffer. The buffer is read as 16-bit
 * little-endian PCM and converted to floats in [-1, 1). These go to the forwarder's service data
 * callback with a wall-clock timestamp, and then the original bytes are copied to the output
 * buffer. The output format equals the input format.
 */
package app.audio

import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.OooO0O0_2
import banner.AdBannerState
import com.dalvevan.airplay_mirror_sender.exoplayer.AudioSampleForwarder
import com.dalvevan.airplay_mirror_sender.exoplayer.CastMediaSessionService
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer

class CastAudioProcessor(
    val processor: AudioSampleForwarder,
) : OooO0O0_2() {

    public override fun OooO0O0(
        inputAudioFormat: AudioProcessor.OooO00o_2,
    ): AudioProcessor.OooO00o_2 = inputAudioFormat

    public override fun OooO0OO() = flushIfActive()
    public override fun OooO0o0() = flushIfActive()
    public override fun OooO0Oo() = flushIfActive()

    fun flushIfActive() {
        if (isActive) {
            val sampleRate = OooO0O0.OooO00o
        }
    }

    override fun queueInput(inputBuffer: ByteBuffer) {
        val remaining = inputBuffer.remaining()
        // An empty buffer produces no callback and no output.
        if (remaining == 0) return

        val bannerState = AdBannerState.stateCode
        // A read-only duplicate has its own position, so the conversion leaves inputBuffer unread
        // for the final copy.
        val readOnlyBuffer = inputBuffer.asReadOnlyBuffer().order(inputBuffer.order())
        readOnlyBuffer.order(ByteOrder.LITTLE_ENDIAN)

        // 16-bit PCM samples scaled to floats in [-1, 1)
        val floatSamples = FloatArray(readOnlyBuffer.remaining() / 2)
        // Integer division drops a trailing odd byte: 5 bytes give 2 samples.
        val shortBuffer: ShortBuffer = readOnlyBuffer.asShortBuffer()

        // Each short is divided by 32768, so -32768 becomes -1.0 and 16384 becomes 0.5.
        floatSamples.forEachIndexed { index, _ ->
            floatSamples[index] = shortBuffer.get() / 32768f
        }
        val service: CastMediaSessionService = processor.service
        // After the callback, the full input is put into the buffer OooO0o returns for remaining
        // bytes, which moves inputBuffer to its limit. That buffer is then flipped for reading.
        service.dataCallback.onAudioData(floatSamples, System.currentTimeMillis())

        (OooO0o(remaining).put(inputBuffer) as Buffer).flip()
    }
}
