package app.connect

import action.queue.ActionScheduler
import app.consent.RateUtils
import app.consent.TroasCache
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.MainActivity
import com.dalvevan.universal.remote.ui.RemoteFragment
import com.dalvevan.universal.remote.ui.SplashActivity
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import tv.RokuTv

/** From the app's start, with the rate channel that remote config names, a Roku connected through the connect screen that
 * the main screen opens makes the main screen ask the Play review service for a review at the connected place; with no
 * store here the request fails and no review is queued to show. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ConnectReviewTest : WifiTvFlow() {
    companion object {
        val roku = RokuTv()

        @BeforeClass
        @JvmStatic
        fun startTheTv() = startTv(roku)
    }

    private fun logged(text: String) = ShadowLog.getLogsForTag("PlayCore").any { text in it.msg }

    @Test
    fun aConnectAsksForAReviewThatEndsWithNoStore() {
        Firebase.remoteConfig.setDefaultsAsync(mapOf("universal_remote_rate_channel" to "ONE"))
        // The app's start: the connect screen, left by back for the main screen, whose Remote tab opens it again.
        ShadowChoreographer.setPaused(true)
        wifiUp()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(10000)
        val first = Robolectric.buildActivity(ConnectActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        first.onBackPressed()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()
        val remote = main.fragments.filterIsInstance<RemoteFragment>().first()
        waitFor("the Remote tab") { remote.isResumed && remote.view != null }
        shown(remote, R.id.iv_left).performClick()
        val connect = Robolectric.buildActivity(ConnectActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        tapListed(connect, "Roku Living Room")
        waitConnected("Roku Living Room", roku.log)
        // The connect screen closes and the main screen hears the connect.
        waitFor("the review request's end", { ShadowLog.getLogsForTag("PlayCore").map { it.msg } }) {
            logged("Play Store app is either not installed")
        }
        assertTrue(connect.isFinishing)
        assertTrue(logged("requestInAppReview (" + main.packageName + ")"))
        // The day's in-app check is used and counted, and the failed request queued nothing.
        assertTrue(RateUtils.inAppRateChecked)
        assertEquals(1, TroasCache.spUtils.prefs.getInt("SP_CURRENT_IN_APP_CHECK_DAYS", 0))
        assertFalse(ActionScheduler.isActionQueued("InAppReviewer"))
    }
}
