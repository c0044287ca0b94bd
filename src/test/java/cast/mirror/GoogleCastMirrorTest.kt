package cast.mirror

import app.mirror2.MirrorFlow
import com.dalvevan.googlecast_sender.GoogleCastSenderManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import tv.AndroidTv

/** The cast sender's native start, which no library here provides: the call is recorded as it reaches it. */
@Implements(GoogleCastSenderManager::class)
class ShadowGoogleCastSender {
    companion object {
        @Volatile
        var started: List<Any>? = null
    }

    @Implementation
    fun startMirrorNative(appId: String, ssrc: Int, width: Int, height: Int, bitRate: Int, audioEnabled: Boolean) {
        started = listOf(appId, ssrc, width, height, bitRate, audioEnabled)
    }
}

/**
 * From the app's start, a Google TV (a brand the app mirrors through Google Cast) is paired on the connect screen, and
 * the mirror screen's start hands the screen to the cast sender's native start with the capture's size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = ["com.dalvevan.googlecast_sender"], shadows = [ShadowGoogleCastSender::class])
class GoogleCastMirrorTest : MirrorFlow() {
    @Test
    fun startMirroringReachesTheCastSender() {
        val connect = pairGoogleTv(AndroidTv())

        val mirror = openMirrorScreen(connect)
        tapStart(mirror)
        waitFor("the cast sender started", { ShadowGoogleCastSender.started }) { ShadowGoogleCastSender.started != null }
        val (_, _, width, height) = ShadowGoogleCastSender.started!!
        assertTrue((width as Int) > 0 && (height as Int) > 0)
    }
}
