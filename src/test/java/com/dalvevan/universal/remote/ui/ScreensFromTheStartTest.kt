package com.dalvevan.universal.remote.ui

import android.app.Activity
import android.view.View
import android.widget.ImageView
import app.connect.WifiTvFlow
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The screens that the splash, the connect screen and the Settings tab open, each opened from there and drawn at a
 * phone size, show their own content.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ScreensFromTheStartTest : WifiTvFlow() {

    private fun Activity.shows(vararg ids: Int) {
        for (id in ids) {
            val view = findViewById<View>(id)
            assertTrue("${javaClass.simpleName}: ${resources.getResourceEntryName(id)}", view.isShown && view.width > 0 && view.height > 0)
        }
    }

    private fun <T : Activity> open(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle(1000) }
    }

    @Test
    fun eachScreenOpenedFromWhereTheAppOpensItShowsItsOwnContent() {
        ShadowChoreographer.setPaused(true)
        wifiUp()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(500)
        splash.shows(R.id.splash_logo)
        assertNotNull(splash.findViewById<ImageView>(R.id.splash_logo).drawable)
        idle(5000)
        val connect = open(splash, ConnectActivity::class.java)

        connect.findViewById<View>(R.id.iv_connect_troubleshoot).performClick()
        val troubleshoot = open(connect, ConnectTroubleshootActivity::class.java)
        troubleshoot.shows(R.id.title_view, R.id.connect_notice_adb_help)
        troubleshoot.findViewById<View>(R.id.connect_notice_adb_help).performClick()
        open(troubleshoot, ADBHelpActivity::class.java).shows(R.id.tv_help_1, R.id.tv_help_7, R.id.tv_understand)

        connect.onBackPressed()
        val main = open(connect, MainActivity::class.java)
        (main.binding as ActivityMainBinding).tabBottom.tabs[3].performClick()
        idle(1000)
        // Nothing bought: the Pro entry shows with its title inside it.
        main.shows(R.id.setting_billing_enter, R.id.setting_billing_pro_title, R.id.setting_language)
        main.findViewById<View>(R.id.setting_troubleshoot).performClick()
        open(main, TroubleshootActivity::class.java).shows(R.id.topic_title_1, R.id.topic_title_2, R.id.troubleshoot_faq)
    }
}
