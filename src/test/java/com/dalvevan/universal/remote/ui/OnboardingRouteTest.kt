package com.dalvevan.universal.remote.ui

import android.os.Looper
import app.consent.TroasCache
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The tutorial that the splash opens where remote config enables it; without Wi-Fi, back on its scan page ends it. */
@RunWith(RobolectricTestRunner::class)
class OnboardingRouteTest {
    @Test
    fun theSplashOpensTheTutorialWhoseBackWithoutWifiEndsOnTheConnectScreen() {
        Firebase.remoteConfig.setDefaultsAsync(mapOf("universal_remote_enable_tutorial_pro" to true))
        ShadowChoreographer.setPaused(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, intent.component?.className)

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        onboarding.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, onboarding.onboardingViewModel.tutorialStep.intValue)

        onboarding.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(ConnectActivity::class.java.name, shadowOf(onboarding).nextStartedActivity?.component?.className)
        assertTrue(TroasCache.spUtils.prefs.getBoolean("ONBOARDING_SHOWED", false))
        assertTrue(onboarding.isFinishing)
    }
}
