package app.capture

import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.display.VirtualDisplay
import android.media.AudioManager
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.audiopolicy.AudioPolicy
import android.media.projection.IMediaProjection
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.view.Surface
import capture.PcmH264Encoder
import capture.ScreenFrames
import capture.SilentAacEncoder
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioManager
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaCodec

/**
 * The phone's capture hardware under Robolectric: the projection service hands out a projection whose virtual
 * display shows the screen stand-in (stubs: ScreenFrames) to the encoder behind its surface, and the H.264 encoder
 * is the hardware encoder's stand-in (stubs: PcmH264Encoder). The projection may capture the sound played, which is
 * silence: the audio policy of the capture is registered, its recording reads silence in real time, and the AAC
 * encoder is the hardware encoder's stand-in (stubs: SilentAacEncoder).
 */
object ScreenCaptureDevice {
    val shadows = arrayOf(ShadowProjectionManager::class, ShadowProjection::class, ShadowSurfaceCodec::class, ShadowCaptureAudio::class)

    /** Surfaces of the encoders, to the codec behind each. */
    val encoders = HashMap<Surface, MediaCodec>()

    /** Registers the H.264 and AAC encoders and the silent recording; before the app starts a capture. */
    fun install() {
        var width = 0
        var height = 0
        var picture = 0
        // The captured frame is the screen, scaled down at most: an I420 frame in, its I_PCM macroblocks out.
        val screen = RuntimeEnvironment.getApplication().resources.displayMetrics
        val frame = screen.widthPixels * screen.heightPixels * 3 / 2
        val macroblocks = (screen.widthPixels + 15) / 16 * ((screen.heightPixels + 15) / 16)
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(frame, macroblocks * 400 + 64,
            object : ShadowMediaCodec.CodecConfig.Codec {
                override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: android.media.MediaCrypto?, flags: Int) {
                    width = format.getInteger(MediaFormat.KEY_WIDTH)
                    height = format.getInteger(MediaFormat.KEY_HEIGHT)
                }

                override fun process(input: java.nio.ByteBuffer, output: java.nio.ByteBuffer) =
                    PcmH264Encoder.encode(input, output, width, height, picture++)
            }))
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(1 shl 16, 64) { input, output ->
            SilentAacEncoder.encode(input, output)
        })
        ShadowAudioRecord.setSourceProvider { record ->
            object : ShadowAudioRecord.AudioRecordSource {
                // As the platform does: the samples are written from the buffer's start, its position is left as it was.
                override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                    val size = minOf(sizeInBytes, buffer.capacity())
                    for (i in 0 until size) buffer.put(i, 0)
                    Thread.sleep(size * 1000L / (record.sampleRate * record.channelCount * 2))
                    return size
                }
            }
        }
    }
}

/** The audio policy service, as far as a playback capture asks it: the capture's policy is registered. */
@Implements(AudioManager::class)
class ShadowCaptureAudio : ShadowAudioManager() {
    companion object {
        @JvmStatic
        @Implementation
        fun registerAudioPolicyStatic(policy: AudioPolicy): Int {
            policy.setRegistration("capture")
            return AudioManager.SUCCESS
        }
    }
}

@Implements(MediaCodec::class)
class ShadowSurfaceCodec : ShadowMediaCodec() {
    @RealObject
    lateinit var codec: MediaCodec

    @Implementation
    fun createInputSurface(): Surface = Surface(SurfaceTexture(0)).also { ScreenCaptureDevice.encoders[it] = codec }
}

@Implements(MediaProjectionManager::class)
class ShadowProjectionManager {
    @Implementation
    fun getMediaProjection(resultCode: Int, data: Intent): MediaProjection = Shadow.newInstanceOf(MediaProjection::class.java)
}

@Implements(MediaProjection::class)
class ShadowProjection {
    private val callbacks = ArrayList<MediaProjection.Callback>()
    private var frames: ScreenFrames? = null

    @Implementation
    fun registerCallback(callback: MediaProjection.Callback, handler: Handler?) {
        callbacks.add(callback)
    }

    @Implementation
    fun unregisterCallback(callback: MediaProjection.Callback) {
        callbacks.remove(callback)
    }

    /** The projection granted may capture the sound played too. */
    @Implementation
    fun getProjection(): IMediaProjection = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IMediaProjection::class.java)) { _, method, _ ->
        if (method.name == "canProjectAudio") true else null
    } as IMediaProjection

    @Implementation
    fun createVirtualDisplay(name: String, width: Int, height: Int, dpi: Int, flags: Int, surface: Surface?,
                             callback: VirtualDisplay.Callback?, handler: Handler?): VirtualDisplay? {
        frames = ScreenFrames(ScreenCaptureDevice.encoders.getValue(surface!!), width, height, 10).start()
        return null
    }

    @Implementation
    fun stop() {
        frames?.stop()
        callbacks.toList().forEach { it.onStop() }
    }
}
