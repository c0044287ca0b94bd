package app.mirror4

import app.capture.ShadowCaptureAudio
import app.capture.ShadowProjection
import app.capture.ShadowProjectionManager
import app.capture.ShadowSurfaceCodec
import app.device.task.UniversalDeviceControl
import app.mirror2.MirrorConnectionState
import app.mirror2.MirrorFlow
import app.mirror2.MirrorManager
import com.dalvevan.webmirror.TSMuxer
import com.dalvevan.webmirror.TsMuxerJni
import com.dalvevan.webmirror.WebSocketSender
import device.DeviceEvent
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import tv.WebOsTv

/** Binds the web mirror's native muxer to its stand-in (stubs: TsMuxerJni), which writes to the stream socket. */
@Implements(TSMuxer::class)
class ShadowTSMuxer {
    private var muxer: TsMuxerJni? = null

    @Implementation
    fun nativeAllocateMuxer(mux: Boolean, websocket: WebSocketSender) {
        muxer = TsMuxerJni(mux) { ts, _ -> websocket.sendData(ts) }
    }

    @Implementation
    fun nativeReleaseMuxer() {
        muxer = null
    }

    @Implementation
    fun nativeSendVideoPacket(data: ByteBuffer, length: Int, pts: Long, timeScale: Int, randomAccess: Boolean, keyFrame: Boolean) {
        muxer?.video(data, length, pts, timeScale, randomAccess)
    }

    @Implementation
    fun nativeSendAudioPacket(data: ByteBuffer, length: Int, pts: Long, timeScale: Int, randomAccess: Boolean, sampleRate: Int, channels: Int) {
        muxer?.audio(data, length, pts, timeScale, sampleRate, channels)
    }
}

/**
 * From the app's start, an LG TV is connected, the Mirroring tab opens the mirror screen and start mirroring has the TV
 * open the receiver in its browser, which gets the captured screen as MPEG-TS frames over the stream socket until stop
 * mirroring closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = ["com.dalvevan.webmirror"],
    shadows = [ShadowProjectionManager::class, ShadowProjection::class, ShadowSurfaceCodec::class, ShadowCaptureAudio::class, ShadowTSMuxer::class])
class WebBrowserMirrorTest : MirrorFlow() {
    companion object {
        private val tv = WebOsTv()

        @BeforeClass
        @JvmStatic
        fun startTv() = startTv(tv)
    }

    @Test
    fun theTvBrowserReceivesTheCapturedScreenUntilMirroringStops() {
        val connect = connectFromTheStart("[LG] webOS TV")
        waitFor("PIN shown") { tv.pin != null }
        val device = UniversalDeviceControl.getAllDevices().first { it.name == "[LG] webOS TV" }
        UniversalDeviceControl.sendRemoteAction(device, DeviceEvent.CommandType.SEND_PAIR_KEY, tv.pin)
        waitConnected("[LG] webOS TV", emptyList())

        val mirror = openMirrorScreen(connect)
        startMirroring(mirror)
        // The app has the TV's launcher open the receiver page in the TV's browser, which plays the stream.
        val browser = tv.browser
        waitFor("frames at the browser", { browser.frames }) { browser.frames >= 3 }
        waitFor("mirroring") { MirrorManager.getConnectionState() == MirrorConnectionState.MIRRORING }

        stopMirroring(mirror)
        waitFor("the browser's socket closed") { browser.ended }
        assertEquals(MirrorConnectionState.DISCONNECTED, MirrorManager.getConnectionState())
    }
}
