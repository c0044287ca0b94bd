package app.capture

import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.display.VirtualDisplay
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.view.Surface
import capture.PcmH264Encoder
import capture.ScreenFrames
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaCodec

/**
 * The phone's capture hardware under Robolectric: the projection service hands out a projection whose virtual
 * display shows the screen stand-in (stubs: ScreenFrames) to the encoder behind its surface, and the H.264 encoder
 * is the hardware encoder's stand-in (stubs: PcmH264Encoder).
 */
object ScreenCaptureDevice {
    val shadows = arrayOf(ShadowProjectionManager::class, ShadowProjection::class, ShadowSurfaceCodec::class)

    /** Surfaces of the encoders, to the codec behind each. */
    val encoders = HashMap<Surface, MediaCodec>()

    /** Registers the H.264 encoder; before the app starts a capture. */
    fun install() {
        var width = 0
        var height = 0
        var picture = 0
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(1 shl 20, 1 shl 20,
            object : ShadowMediaCodec.CodecConfig.Codec {
                override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: android.media.MediaCrypto?, flags: Int) {
                    width = format.getInteger(MediaFormat.KEY_WIDTH)
                    height = format.getInteger(MediaFormat.KEY_HEIGHT)
                }

                override fun process(input: java.nio.ByteBuffer, output: java.nio.ByteBuffer) =
                    PcmH264Encoder.encode(input, output, width, height, picture++)
            }))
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
