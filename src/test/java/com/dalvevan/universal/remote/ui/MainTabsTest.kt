package com.dalvevan.universal.remote.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.customView.CustomTabLayout
import com.dalvevan.universal.remote.databinding.ActivityMainBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** Clicks each tab of [tabBar] and finds its page's views ([pages], one array a tab) shown with a size. */
internal fun checkTabPages(activity: Activity, tabBar: CustomTabLayout, pager: ViewPager2, pages: List<IntArray>) {
    for ((tab, ids) in pages.withIndex()) {
        tabBar.tabs[tab].performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(tab, pager.currentItem)
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(tab)!!.itemView
        for (id in ids) {
            val view = page.findViewById<View>(id)
            val name = activity.resources.getResourceEntryName(id)
            assertTrue("tab $tab: $name is shown", view.isShown)
            assertTrue("tab $tab: $name has a size", view.width > 0 && view.height > 0)
        }
    }
}

/** The main screen as the app opens it (splash, connect screen, back): four tabs whose pages a user sees. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MainTabsTest {

    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun eachTabShowsItsPageAndBackReturnsToTheRemoteTabThenAsksForASecondPress() {
        // Frames wait for the clock to move, so the screen's endless animations run only while time is advanced.
        ShadowChoreographer.setPaused(true)
        val looper = shadowOf(Looper.getMainLooper())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        looper.idleFor(Duration.ofSeconds(5))
        val connect = open(shadowOf(splash).nextStartedActivity, ConnectActivity::class.java)
        connect.onBackPressed()
        val main = open(shadowOf(connect).nextStartedActivity, MainActivity::class.java)
        looper.idleFor(Duration.ofSeconds(2))
        val binding = main.binding as ActivityMainBinding
        assertEquals(4, binding.tabBottom.tabs.size)
        binding.tabBottom.tabs.forEach { inWindow(it.findViewById(R.id.tv_text)) }
        // No ad has loaded: the exit ad stays hidden and the pages get the room above the tab bar.
        assertFalse(binding.mainNativeAdView.isShown)

        val pages = listOf(
            intArrayOf(R.id.remote_dpad_content, R.id.remote_power),
            intArrayOf(R.id.channel_empty_title),
            intArrayOf(R.id.mirror_cast_photo, R.id.mirror_cast_video, R.id.mirror_mirror),
            intArrayOf(R.id.setting_language, R.id.setting_haptic_switch, R.id.setting_contact_us),
        )
        checkTabPages(main, binding.tabBottom, binding.vpFragments, pages)

        main.onBackPressed()
        assertEquals(0, binding.vpFragments.currentItem)

        main.onBackPressed()
        assertEquals(main.getString(R.string.string_tap_again_to_exit), ShadowToast.getTextOfLatestToast())
    }
}
