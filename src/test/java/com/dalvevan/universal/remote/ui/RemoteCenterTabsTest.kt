package com.dalvevan.universal.remote.ui

import android.os.Looper
import app.zalvatec.RecordingIrEmitter
import com.dalvevan.universal.remote.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The IR home as the splash opens it on a phone with an IR emitter: three tabs whose pages a user sees. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp", shadows = [RecordingIrEmitter::class])
class RemoteCenterTabsTest {

    @Test
    fun eachTabShowsItsPage() {
        ShadowChoreographer.setPaused(true)
        val looper = shadowOf(Looper.getMainLooper())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        looper.idleFor(Duration.ofSeconds(5))
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(RemoteCenterActivity::class.java.name, intent.component?.className)
        val center = Robolectric.buildActivity(RemoteCenterActivity::class.java, intent).setup().get()
        looper.idleFor(Duration.ofSeconds(2))
        val binding = center.binding
        assertEquals(3, binding.tabBottom.tabs.size)

        val pages = listOf(
            intArrayOf(R.id.title_view, R.id.my_remote_empty_add, R.id.my_remote_add_remote),
            intArrayOf(R.id.mirror_cast_photo, R.id.mirror_cast_video, R.id.mirror_mirror),
            intArrayOf(R.id.setting_language, R.id.setting_haptic_switch, R.id.setting_contact_us),
        )
        checkTabPages(center, binding.tabBottom, binding.vpFragments, pages)
        binding.tabBottom.tabs.forEach { inWindow(it.findViewById(R.id.tv_text)) }
    }
}
