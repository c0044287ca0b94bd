package app.connect

import app.connect.launcher.SamsungTvService
import app.device.task.UniversalDeviceControl
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.TizenTv

/** From the app's start, a Samsung Tizen TV that was disconnected and then goes out of reach is let go quietly. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class TizenReachabilityTest : WifiTvFlow() {
    companion object {
        val tizen = TizenTv()

        @BeforeClass
        @JvmStatic
        fun startTheTv() = startTv(tizen)
    }

    @Test
    fun losingADisconnectedTizenTvDoesNotThrow() {
        connectFromTheStart("[TV] Samsung Q60 Series")
        waitConnected("[TV] Samsung Q60 Series", tizen.log)
        val entry = UniversalDeviceControl.getAllDevices().first { it.name == "[TV] Samsung Q60 Series" }.device as DeviceEntry
        val service = entry.device.services.first { it is SamsungTvService } as SamsungTvService
        service.disconnect()
        service.onLoseReachability(null)
    }
}
