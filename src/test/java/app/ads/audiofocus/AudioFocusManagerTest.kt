package app.ads.audiofocus

import android.media.AudioManager
import android.os.Looper
import app.ads4.SetCallback
import app.ads4.VoidCallback
import java.lang.ref.Reference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Ad listeners hear an audio-focus loss as an interruption and its regain as its end. */
@RunWith(RobolectricTestRunner::class)
class AudioFocusManagerTest {
    @Test
    fun aRegisteredListenerHearsAFocusLossAndItsRegain() {
        val states = mutableListOf<Set<*>>()
        var volumeCalls = 0
        val stateListener = SetCallback { states.add(it.toSet()) }
        val volumeListener = VoidCallback { volumeCalls++ }
        AudioFocusManager.addInterruptionListener(stateListener)
        AudioFocusManager.addVolumeListener(volumeListener)

        AudioFocusManager.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        shadowOf(Looper.getMainLooper()).idle()
        AudioFocusManager.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(setOf(InterruptionType.AUDIO), emptySet<Any>()), states)
        assertEquals(1, volumeCalls)
        Reference.reachabilityFence(stateListener)
        Reference.reachabilityFence(volumeListener)
    }
}
