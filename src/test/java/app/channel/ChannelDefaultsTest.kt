package app.channel

import brand.DeviceBrand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelDefaultsTest {
    @Test
    fun onlyRokuHasBuiltInChannelsEachWithItsLogo() {
        val roku = ChannelDefaults.defaultChannels(DeviceBrand.ROKU, "roku-1")
        assertEquals(14, roku.size)
        assertTrue(roku.all { it.deviceId == "roku-1" && it.logo != null })
        assertEquals(0, ChannelDefaults.defaultChannels(DeviceBrand.SAMSUNG_TIZEN, "tv-1").size)
    }
}
