package app.mirror3

import android.provider.Settings
import app.mirror2.MirrorConnectionState
import app.mirror2.MirrorFlow
import app.mirror2.MirrorManager
import com.dalvevan.universal.remote.R
import com.dalvevan.m3u8mirror.M3U8MirrorManager
import com.dalvevan.m3u8mirror.M3U8Muxer
import com.dalvevan.m3u8mirror.M3U8MuxerJni
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import tv.DlnaRendererTv
import tv.TizenTv

/** Binds the HLS mirror's native muxer to its stand-in (stubs: M3U8MuxerJni), which writes the playlist and segments. */
@Implements(M3U8Muxer::class)
class ShadowM3U8Muxer {
    private var muxer: M3U8MuxerJni? = null

    @Implementation
    fun __constructor__() {
    }

    @Implementation
    fun nativeAllocateMuxer(basePath: String, rate: Double) {
        muxer = M3U8MuxerJni(basePath)
    }

    @Implementation
    fun nativeReleaseMuxer() {
        muxer = null
    }

    @Implementation
    fun nativeSendVideoPacket(data: ByteBuffer, size: Int, timestampUs: Long, timeBase: Int, isKeyFrame: Boolean, isConfigFrame: Boolean) {
        muxer?.video(data, size, timestampUs, timeBase, isKeyFrame)
    }

    @Implementation
    fun nativeSendAudioPacket(data: ByteBuffer, size: Int, timestampUs: Long, timeBase: Int, keyFrame: Boolean, sampleRate: Int, channels: Int) {
        muxer?.audio(data, size, timestampUs, timeBase, sampleRate, channels)
    }
}

/**
 * From the app's start, a Samsung TV (with its DLNA renderer at the same address) is connected, the Mirroring tab opens
 * the mirror screen and start mirroring has the renderer told the playlist's URL; it fetches the playlist and the
 * MPEG-TS segments the app's muxer wrote from the captured screen, and the overlay is asked for on its settings screen.
 * Stop on the screen has the renderer told Stop.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = ["com.dalvevan.m3u8mirror"],
    shadows = [app.capture.ShadowProjectionManager::class, app.capture.ShadowProjection::class,
        app.capture.ShadowSurfaceCodec::class, app.capture.ShadowCaptureAudio::class, ShadowM3U8Muxer::class])
class HlsMirrorTest : MirrorFlow() {
    companion object {
        private val tizen = TizenTv()
        private val renderer = DlnaRendererTv("127.0.0.3", 0, "[TV] Samsung Q60 Series")

        @BeforeClass
        @JvmStatic
        fun startTvs() = startTv(renderer, tizen)
    }

    @Test
    fun theRendererFetchesThePlaylistAndSegmentsOfTheCapturedScreenUntilMirroringStops() {
        val connect = connectFromTheStart("[TV] Samsung Q60 Series")
        waitConnected("[TV] Samsung Q60 Series", tizen.log)
        val mirror = openMirrorScreen(connect)
        startMirroring(mirror)
        waitFor("segments at the renderer", { renderer.received }) { renderer.received.count { it.startsWith("segment ") } >= 1 }
        assertTrue(renderer.received.toString(), renderer.received.any { it.startsWith("SetAVTransportURI http") && it.endsWith("/mirror.m3u8") })
        assertTrue(renderer.received.toString(), renderer.received.any { it.matches(Regex("segment .*segment\\d+\\.ts [1-9]\\d* bytes")) })
        assertSame(M3U8MirrorManager.handlerThread.looper, M3U8MirrorManager.handler.looper)
        // On Android 11 and later the overlay, not yet allowed, is asked for on its settings screen after the consent.
        waitFor("the overlay settings") { generateSequence { shadowOf(mirror).nextStartedActivityForResult }.any { it.intent.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION } }
        waitFor("the stop label", { startLabel(mirror) }) { startLabel(mirror) == mirror.getString(R.string.string_stop_mirroring) }

        stopMirroring(mirror)
        waitFor("Stop at the renderer", { renderer.received }) { "Stop" in renderer.received }
        waitFor("the start label", { startLabel(mirror) }) { startLabel(mirror) == mirror.getString(R.string.mirror_notice_info_3_focus_1) }
        assertEquals(MirrorConnectionState.DISCONNECTED, MirrorManager.getConnectionState())
    }
}
