package com.dalvevan.universal.remote.ui

import android.os.Looper
import app.zalvatec.RecordingIrEmitter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The splash screen's route, as the app starts it: no purchase, remote config at its defaults. */
@RunWith(RobolectricTestRunner::class)
class SplashRouteTest {

    private fun routeFromSplash(): Pair<SplashActivity, String?> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        return splash to shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun withoutIrEmitterTheSplashHandsOverToTheConnectScreenAndCloses() {
        val (splash, next) = routeFromSplash()
        assertEquals(ConnectActivity::class.java.name, next)
        assertTrue(splash.isFinishing)
    }

    @Test
    @Config(shadows = [RecordingIrEmitter::class])
    fun aPhoneWithAnIrEmitterGoesToTheRemoteCenter() {
        assertEquals(RemoteCenterActivity::class.java.name, routeFromSplash().second)
    }
}
