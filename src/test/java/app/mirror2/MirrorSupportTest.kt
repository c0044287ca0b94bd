package app.mirror2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class MirrorSupportTest {
    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun sendsTheScreenInLandscapeWithin720p() {
        val config = MirrorSupport.getConfig()
        assertEquals(1280, config.width)
        assertEquals(576, config.height)
        assertEquals(1280 * 576 * 4, config.bitrate)
    }

    @Test
    fun audioFollowsTheSavedSwitch() {
        assertTrue(MirrorSupport.isAudioEnabled())
        MirrorSupport.spUtils.putBoolean("SP_MIRROR_AUDIO_ENABLE_KEY", false)
        assertFalse(MirrorSupport.isAudioEnabled())
    }
}
