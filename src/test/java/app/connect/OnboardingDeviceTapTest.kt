package app.connect

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.OnboardingActivity
import com.dalvevan.universal.remote.ui.SplashActivity
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.remoteconfig.remoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import tv.RokuTv

/** The tutorial's device page lists the TV that its scan found; tapping its name logs the tap and connects to it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class OnboardingDeviceTapTest : WifiTvFlow() {
    companion object {
        val roku = RokuTv()

        @BeforeClass
        @JvmStatic
        fun startTheTv() = startTv(roku)
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The shown node whose merged text is [text], if any. */
    private fun Activity.node(text: String): SemanticsNode? =
        composeRoot(window.decorView)?.semanticsOwner?.rootSemanticsNode?.all()?.firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }

    @Test
    fun aTapOnTheFoundTvConnectsIt() {
        Firebase.remoteConfig.setDefaultsAsync(mapOf("universal_remote_enable_tutorial_pro" to true))
        ShadowChoreographer.setPaused(true)
        wifiUp()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(5000)
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, intent?.component?.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        idle(2000)
        onboarding.node(onboarding.getString(R.string.str_start))!!.config[SemanticsActions.OnClick].action!!.invoke()
        val step = onboarding.onboardingViewModel.tutorialStep
        waitFor("the device page", { step.intValue }) { step.intValue == 2 }
        var row: SemanticsNode? = null
        waitFor("Roku Living Room listed", { roku.log }) { row = onboarding.node("Roku Living Room"); row != null }
        assertTrue(row!!.size.width > 0 && row!!.size.height > 0)
        row!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitConnected("Roku Living Room", roku.log)
        assertTrue(Firebase.analytics.events.any { it.first == "tutorial_three_click_device_connect" })
    }
}
