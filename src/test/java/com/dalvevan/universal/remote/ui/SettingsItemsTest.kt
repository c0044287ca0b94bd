package com.dalvevan.universal.remote.ui

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import app.consent.FeedbackUrlBuilder
import app.consent.TroasCache
import app.purchase.SubscriptionManager
import app.consent.kRtag
import app.settings.bootstrap.AppSettings
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.customView.LanguagesSelectDialog
import com.dalvevan.universal.remote.databinding.ActivityMainBinding
import com.dalvevan.universal.remote.databinding.LayoutSettingPageBinding
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog

/** The main screen's Settings tab: each item opens what its handler says (the troubleshooting screen's topics work), and the haptic and language choices are kept (the language across the screen's restart). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SettingsItemsTest {
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun settingsItemsOpenTheirLinksAndScreensAndKeepHapticAndLanguage() {
        ShadowChoreographer.setPaused(true)
        // The app's start: splash, connect screen, back to the main screen, then its Settings tab.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(5)
        val connect = Robolectric.buildActivity(ConnectActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        connect.onBackPressed()
        val toMain = shadowOf(connect).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        val controller = Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        idle(2)
        val main = controller.get()
        // The update check that the screen starts: its finish banner waits hidden, and with no store here the request
        // ends in the code's failure listener.
        assertFalse(main.findViewById<View>(R.id.app_update_action).isShown)
        assertTrue(ShadowLog.getLogsForTag(kRtag).any { it.msg.startsWith("task failed (18)") && "InstallException" in it.msg })
        // The store's billing client connects on its own thread (no store behind it here, so not in every run); the tab
        // shows the go-Pro row where it has.
        val billingReady = (0 until 50).any { SubscriptionManager.isBillingAvailable().also { ready ->
            if (!ready) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } } }
        (main.binding as ActivityMainBinding).tabBottom.tabs[3].performClick()
        idle()
        val b = main.supportFragmentManager.fragments.filterIsInstance<FragmentSetting>().single().binding!!
        for (item in listOf(b.settingLanguage, b.settingHapticSwitch, b.settingRateUs, b.settingShare, b.settingTermsOfUse,
                b.settingPrivacyPolicy, b.settingContactUs, b.settingTroubleshoot, b.settingRestore)) {
            assertTrue(main.resources.getResourceEntryName(item.id), item.isShown && item.width > 0 && item.height > 0)
        }
        // No purchase: nothing to manage.
        assertEquals(View.GONE, b.settingManagerSub.visibility)

        fun next(): Intent = shadowOf(main).nextStartedActivity
        b.settingTermsOfUse.performClick()
        assertTrue(next().dataString!!.endsWith("terms-of-use"))
        b.settingPrivacyPolicy.performClick()
        assertTrue(next().dataString!!.endsWith("privacy-policy"))
        b.settingContactUs.performClick()
        assertEquals(FeedbackUrlBuilder.buildFormUrl(), next().dataString)
        b.settingShare.performClick()
        val share = next()
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=" + main.packageName))
        b.settingRateUs.performClick()
        assertEquals("market://details?id=" + main.packageName, next().dataString)
        // Go Pro, unpaid: the paywall opens.
        assertEquals(billingReady, b.settingBillingEnter.isShown && b.settingBillingEnter.height > 0)
        if (billingReady) {
            b.settingBillingEnter.performClick()
            idle()
            assertEquals(BillingActivity::class.java.name, next().component!!.className)
        }
        // A recommended app, not installed here: its store page.
        val app = b.rvRecommend.getChildAt(0)
        assertTrue(app.isShown && app.width > 0 && app.height > 0)
        app.performClick()
        assertEquals(AppSettings.remoteApps.values.first()[0], next().dataString)
        b.settingTroubleshoot.performClick()
        // The troubleshooting screen it opens: a topic opens and closes its answer, whose contact link opens the form.
        val toHelp = next()
        assertEquals(TroubleshootActivity::class.java.name, toHelp.component!!.className)
        val troubleshoot = Robolectric.buildActivity(TroubleshootActivity::class.java, toHelp).setup().get()
        val help = troubleshoot.binding
        idle()
        help.topicTitle1.performClick()
        idle()
        assertTrue(help.topic1ChildContent.isShown && help.topic1ChildContent.height > 0)
        val text = help.topic1Desc5.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(help.topic1Desc5)
        assertEquals(FeedbackUrlBuilder.buildFormUrl(), shadowOf(troubleshoot).nextStartedActivity.dataString)
        help.topicTitle1.performClick()
        assertEquals(View.GONE, help.topic1ChildContent.visibility)

        // Restore: the row is busy while the store is asked, and free again once the 1.4 s wait ends with nothing bought.
        b.settingRestore.performClick()
        assertFalse(b.settingRestore.isEnabled)
        idle(2)
        assertTrue(b.settingRestore.isEnabled)

        b.settingHapticSwitch.performClick()
        assertFalse(AppSettings.showBanner)
        assertFalse(TroasCache.spUtils.prefs.getBoolean(
            "###___...___BOOST_UNIVERSAL_PREFIX___ENABLE_REMOTE_HAPTIC_FEEDBACK_KEY", true))

        // The language list, closed with back without a choice, opens again at the next tap.
        fun languageList() = main.supportFragmentManager.fragments.filterIsInstance<LanguagesSelectDialog>()
        b.settingLanguage.performClick()
        idle()
        languageList().single().dialog!!.onBackPressed()
        idle()
        assertTrue(languageList().isEmpty())
        b.settingLanguage.performClick()
        idle()
        val dialog = languageList().single()
        val list: RecyclerView = dialog.binding!!.rvLanguages
        try {
            val spanish = (0 until list.childCount).map { list.getChildAt(it) }
                .first { (it.findViewById<TextView>(R.id.tv_input_name)).text == "Español" }
            spanish.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertFalse(dialog.isAdded)
            assertEquals(Locale("es"), AppSettings.currentLocale)
            assertEquals("es", TroasCache.spUtils.prefs.getString(
                "###___...___BOOST_UNIVERSAL_PREFIX___APP_CURRENT_LOCALE_KEY", null))
            // 300 ms later the screen recreates itself. Robolectric's recreate then asks the new window for focus before
            // the paused choreographer has drawn it (a NullPointerException); the new screen is made, restored and resumed
            // by then, and is drawn once the clock moves on.
            try { idle() } catch (e: NullPointerException) { }
            idle()
            val again = controller.get()
            assertNotSame(main, again)
            assertEquals(LocaleListCompat.create(Locale("es")), AppCompatDelegate.getApplicationLocales())
            val language = again.supportFragmentManager.fragments.filterIsInstance<FragmentSetting>().single().binding!!.settingLanguageSelect
            assertTrue(language.isShown && language.width > 0)
            assertEquals("Español", language.text.toString())
        } finally {
            AppSettings.currentLocale = Locale.ENGLISH
            AppSettings.showBanner = true
        }
    }

    @Test
    fun theSavedHapticAndLanguageChoicesComeBackAtTheNextStart() {
        // As a previous run of the settings left them: haptics off, traditional Chinese.
        TroasCache.spUtils.prefs.edit()
            .putBoolean("###___...___BOOST_UNIVERSAL_PREFIX___ENABLE_REMOTE_HAPTIC_FEEDBACK_KEY", false)
            .putString("###___...___BOOST_UNIVERSAL_PREFIX___APP_CURRENT_LOCALE_KEY", "zh-TW").commit()
        try {
            RuntimeEnvironment.getApplication().onCreate()
            val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            idle()
            val b = screen.binding as LayoutSettingPageBinding
            assertEquals("繁體中文", b.settingLanguageSelect.text.toString())
            assertFalse(b.settingHapticSwitch.isChecked)
        } finally {
            AppSettings.currentLocale = Locale.ENGLISH
            AppSettings.showBanner = true
        }
    }
}
