package com.dalvevan.universal.remote.ui

import android.os.Looper
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivityMainBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The main screen as the connect screen opens it: four tabs, and back returning to the first tab before it exits. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    @Test
    fun fourTabsSwitchPagesAndBackReturnsToTheRemoteTabThenAsksForASecondPress() {
        // Frames wait for the clock to move, so the screen's endless animations run only while time is advanced.
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val binding = main.binding as ActivityMainBinding
        assertEquals(4, binding.vpFragments.adapter!!.itemCount)
        assertEquals(4, binding.tabBottom.tabs.size)

        binding.tabBottom.tabs[3].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, binding.vpFragments.currentItem)

        main.onBackPressed()
        assertEquals(0, binding.vpFragments.currentItem)

        main.onBackPressed()
        assertEquals(main.getString(R.string.string_tap_again_to_exit), ShadowToast.getTextOfLatestToast())
    }
}
