package remote.mirror

import android.app.Activity
import app.capture.ShadowCaptureAudio
import app.capture.ShadowProjection
import app.capture.ShadowProjectionManager
import app.capture.ShadowSurfaceCodec
import app.device.task.UniversalDeviceControl
import app.mirror2.MirrorConnectionState
import app.mirror2.MirrorFlow
import app.mirror2.MirrorManager
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.firetv.session.PacketSender
import com.dalvevan.universal.remote.firetv.session.PacketSenderJni
import device.DeviceEvent
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import tv.FireTv
import tv.FireTvMirrorReceiver
import tv.TvStandIns

/** Binds the Fire TV sender's native methods to their stand-in (stubs: PacketSenderJni), which writes to the receiver. */
@Implements(PacketSender::class)
class ShadowPacketSender {
    @RealObject
    private lateinit var real: PacketSender
    private val jni by lazy { PacketSenderJni { video, timestamp, message -> real.onSendFailed(video, timestamp, message) } }

    @Implementation
    fun nativeConnect(ip: String, videoPort: Int, audioPort: Int, enableEncrypt: Boolean) = jni.connect(ip, videoPort, audioPort, enableEncrypt)

    @Implementation
    fun nativeDisconnect() = jni.disconnect()

    @Implementation
    fun nativeSendAudioPacket(buffer: ByteBuffer, size: Int, timestamp: Long) = jni.sendAudio(buffer, size, timestamp)

    @Implementation
    fun nativeSendVideoPacket(buffer: ByteBuffer, size: Int, timestamp: Long, isKeyFrame: Boolean, isConfigFrame: Boolean) =
        jni.sendVideo(buffer, size, timestamp, isKeyFrame, isConfigFrame)
}

/**
 * From the app's start, a Fire TV is connected and one tap on the mirror screen's start asks for the capture consent:
 * refused, nothing starts; granted, the app finds the TV's receiver app (probed on 55555), asks it to mirror and sends
 * the captured screen's H.264 frames to its video port, with the sound on as by default, until stop mirroring.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = ["com.dalvevan.universal.remote.firetv.session"],
    shadows = [ShadowProjectionManager::class, ShadowProjection::class, ShadowSurfaceCodec::class, ShadowCaptureAudio::class, ShadowPacketSender::class])
class FireTvMirrorTest : MirrorFlow() {
    companion object {
        private val tv = FireTv()
        private val receiver = FireTvMirrorReceiver()

        @BeforeClass
        @JvmStatic
        fun startTvs() {
            // The app's own SSDP search (Fire TV) goes where the ssdp.address and ssdp.port settings point.
            System.setProperty("ssdp.port", TvStandIns.start(0, listOf(tv, receiver)).port().toString())
        }
    }

    @Test
    fun theFireTvReceiverGetsTheCapturedScreenUntilMirroringStops() {
        val connect = connectFromTheStart("Fire TV Stick")
        waitFor("PIN shown") { tv.pin != null }
        val device = UniversalDeviceControl.getAllDevices().first { it.name == "Fire TV Stick" }
        UniversalDeviceControl.sendRemoteAction(device, DeviceEvent.CommandType.SEND_PAIR_KEY, tv.pin)
        waitConnected("Fire TV Stick", emptyList())

        val mirror = openMirrorScreen(connect)
        // Refused, the screen stays idle: nothing reaches the receiver.
        answerConsent(mirror, Activity.RESULT_CANCELED)
        idle(1000)
        assertEquals(MirrorConnectionState.DISCONNECTED, MirrorManager.getConnectionState())
        assertEquals(mirror.getString(R.string.mirror_notice_info_3_focus_1), startLabel(mirror))
        assertEquals(0, receiver.frames)

        startMirroring(mirror)
        waitFor("frames and sound at the receiver", { "${receiver.log} ${MirrorManager.getConnectionState()} ${app.capture.MirrorManager.state}" }) {
            receiver.frames >= 3 && receiver.audioPackets >= 1
        }
        // The encoder's stream: its codec config first, then its pictures.
        assertTrue(receiver.log.toString(), receiver.log.first { it.matches(Regex("video (config|key frame|frame) .*")) }.startsWith("video config"))
        waitFor("mirroring") { MirrorManager.getConnectionState() == MirrorConnectionState.MIRRORING }
        waitFor("the stop label", { startLabel(mirror) }) { startLabel(mirror) == mirror.getString(R.string.string_stop_mirroring) }

        stopMirroring(mirror)
        waitFor("the receiver's stream closed") { !receiver.mirroring }
        assertEquals(MirrorConnectionState.DISCONNECTED, MirrorManager.getConnectionState())
        waitFor("the start label", { startLabel(mirror) }) { startLabel(mirror) == mirror.getString(R.string.mirror_notice_info_3_focus_1) }
    }
}
