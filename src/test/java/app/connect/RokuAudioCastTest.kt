package app.connect

import app.connect.launcher.RokuService
import app.device.task.UniversalDeviceControl
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.RokuTv

/** From the app's start, with the Roku stand-in connected, audio that has no title plays on the Roku's media player. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RokuAudioCastTest : WifiTvFlow() {
    companion object {
        val roku = RokuTv()

        @BeforeClass
        @JvmStatic
        fun startTheTv() = startTv(roku)
    }

    @Test
    fun audioWithoutATitlePlaysOnTheRoku() {
        connectFromTheStart("Roku Living Room")
        waitConnected("Roku Living Room", roku.log)
        val entry = UniversalDeviceControl.getAllDevices().first { it.name == "Roku Living Room" }.device as DeviceEntry
        val service = entry.device.services.first { it is RokuService } as RokuService
        val url = "http://127.0.0.1:1/song.mp3"
        service.playMedia(url, "audio/mpeg", null, null, null, false, null)
        waitFor("the audio played", { roku.log }) { roku.log.contains("input play a $url") }
    }
}
