package com.dalvevan.universal.remote.ui

import android.app.Activity
import app.purchase.SubscriptionManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dalvevan.universal.remote.R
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The tutorial that the splash opens where remote config enables it; without Wi-Fi, back on its scan page ends it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class OnboardingRouteTest {
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The shown node whose merged text is [text], laid out with a size. */
    private fun Activity.node(text: String): SemanticsNode =
        composeRoot(window.decorView)!!.semanticsOwner.rootSemanticsNode.all().let { nodes ->
            nodes.singleOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
                ?: throw AssertionError("$text not in " + nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text) })
        }.also { assertTrue(text, it.size.width > 0 && it.size.height > 0) }

    private fun Activity.tap(text: String) {
        node(text).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun thePagesRunInOrderAndTheOfferPageWithNoStoreEndsOnboardingOnTheConnectScreen() {
        Firebase.remoteConfig.setDefaultsAsync(mapOf("universal_remote_enable_tutorial_pro" to true))
        ShadowChoreographer.setPaused(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val intent = shadowOf(splash).nextStartedActivity
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val step = onboarding.onboardingViewModel.tutorialStep

        // Each page shown in turn with the button that moves on; the scan moves on by itself once its progress bar has
        // filled (2 s), and with no TV found the device page offers to connect later.
        listOf(R.string.string_onboarding_start_title to R.string.str_start, R.string.string_onboarding_scanning_title to null,
            R.string.str_connect_later to R.string.str_connect_later, R.string.str_onboarding_rate_title to R.string.str_i_love_it,
        ).forEachIndexed { page, (shown, next) ->
            assertEquals(page, step.intValue)
            onboarding.node(onboarding.getString(shown))
            if (next != null) onboarding.tap(onboarding.getString(next)) else {
                repeat(60) { if (step.intValue == page) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
        }
        assertEquals(4, step.intValue)
        onboarding.node(onboarding.getString(R.string.str_unlimited_remote))
        // With no price from the store the offer's button shows its loading label; unpaid, its purchase does not
        // open and onboarding ends without the offer.
        composeRoot(onboarding.window.decorView)!!.semanticsOwner.rootSemanticsNode.all()
            .filter { SemanticsActions.OnClick in it.config }.maxBy { it.size.width }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Where the billing client is ready (it connects with no store behind it in some runs), the end of a first
        // onboarding opens the tutorial paywall, whose close hands over.
        if (SubscriptionManager.isBillingAvailable()) {
            val paywall = shadowOf(onboarding).nextStartedActivity
            assertEquals("tutorial_pro", paywall.getStringExtra("OPEN_BILL_SOURCE"))
            shadowOf(onboarding).receiveResult(paywall, Activity.RESULT_CANCELED, null)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals(ConnectActivity::class.java.name, shadowOf(onboarding).nextStartedActivity?.component?.className)
        assertTrue(TroasCache.spUtils.prefs.getBoolean("ONBOARDING_SHOWED", false))
        assertTrue(onboarding.isFinishing)
    }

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
