package app.mirror3

import app.mirror2.MirrorConnectionState
import app.mirror2.MirrorFlow
import app.mirror2.MirrorManager
import com.dalvevan.universal.remote.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.RokuTv

/**
 * From the app's start, a Roku is connected, the Mirroring tab opens the mirror screen and start mirroring has the Roku
 * launched (ECP input) on the playlist's URL; it fetches the playlist and the MPEG-TS segments the app's muxer wrote
 * from the captured screen until stop mirroring stops its player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = ["com.dalvevan.m3u8mirror"],
    shadows = [app.capture.ShadowProjectionManager::class, app.capture.ShadowProjection::class,
        app.capture.ShadowSurfaceCodec::class, app.capture.ShadowCaptureAudio::class, ShadowM3U8Muxer::class])
class RokuHlsMirrorTest : MirrorFlow() {
    companion object {
        private val roku = RokuTv()

        @BeforeClass
        @JvmStatic
        fun startTheTv() = startTv(roku)
    }

    @Test
    fun theRokuFetchesThePlaylistAndSegmentsOfTheCapturedScreenUntilMirroringStops() {
        val connect = connectFromTheStart("Roku Living Room")
        waitConnected("Roku Living Room", roku.log)
        val mirror = openMirrorScreen(connect)
        startMirroring(mirror)
        waitFor("a segment fetched", { roku.log }) { roku.log.any { it.matches(Regex("fetch .*segment\\d+\\.ts [1-9]\\d*")) } }
        assertTrue(roku.log.toString(), roku.log.any { it.matches(Regex("input play \\S+ http.*/mirror\\.m3u8")) })
        assertTrue(roku.log.toString(), roku.log.any { it.matches(Regex("fetch .*/mirror\\.m3u8 [1-9]\\d*")) })
        waitFor("the stop label", { startLabel(mirror) }) { startLabel(mirror) == mirror.getString(R.string.string_stop_mirroring) }

        stopMirroring(mirror)
        waitFor("the Roku's player stopped", { roku.log }) { "input stop" in roku.log }
        waitFor("the start label", { startLabel(mirror) }) { startLabel(mirror) == mirror.getString(R.string.mirror_notice_info_3_focus_1) }
        assertEquals(MirrorConnectionState.DISCONNECTED, MirrorManager.getConnectionState())
    }
}
