package app.mirror2

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import app.capture.ScreenCaptureDevice
import app.connect.WifiTvFlow
import app.purchase.SubscriptionManager
import com.dalvevan.capture.MirrorService
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivityMainBinding
import com.dalvevan.universal.remote.ui.BillingActivity
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.MainActivity
import com.dalvevan.universal.remote.ui.MirrorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** The steps a user takes to mirror the phone's screen to a connected TV, from the main screen's Mirroring tab. */
abstract class MirrorFlow : WifiTvFlow() {
    fun <T : View> shown(activity: Activity, id: Int): T = activity.findViewById<T>(id).also {
        assertTrue("${activity.resources.getResourceEntryName(id)} shown with a size: ${it.isShown} ${it.width}x${it.height}", it.isShown && it.width > 0 && it.height > 0)
    }

    /** Whether the billing client was ready as the mirror button was tapped (it connects with no store behind it in some runs). */
    var billingReady = false

    /** The Mirroring tab of the main screen that the connect screen opened, its mirror button tapped. */
    fun tapMirrorOnTheTab(connect: ConnectActivity): MainActivity {
        ScreenCaptureDevice.install()
        val main = mainFrom(connect)
        (main.binding as ActivityMainBinding).tabBottom.tabs[2].performClick()
        idle(1000)
        Thread.sleep(600)
        billingReady = SubscriptionManager.isBillingAvailable()
        shown<View>(main, R.id.mirror_mirror).performClick()
        idle(1000)
        return main
    }

    /** The Mirroring tab opens the mirror screen (and, for an unpaid user, the paywall), its sound on as by default. */
    fun openMirrorScreen(connect: ConnectActivity): MirrorActivity {
        val main = tapMirrorOnTheTab(connect)
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        // Where billing is ready, an unpaid user is shown the paywall as the mirror screen opens.
        if (billingReady) assertEquals("click_screen_mirroring", started.first { it.component?.className == BillingActivity::class.java.name }.getStringExtra("OPEN_BILL_SOURCE"))
        val mirror = Robolectric.buildActivity(MirrorActivity::class.java, started.first { it.component?.className == MirrorActivity::class.java.name }).setup().get()
        idle(1000)
        assertTrue(shown<CompoundButton>(mirror, R.id.mirror_audio_switch).isChecked)
        return mirror
    }

    /** One tap on start mirroring. */
    fun tapStart(mirror: MirrorActivity) {
        Thread.sleep(600)
        shown<TextView>(mirror, R.id.start_mirror).performClick()
    }

    /** Start mirroring: one tap, and the screen-capture consent asked is answered with result. */
    fun answerConsent(mirror: MirrorActivity, result: Int) {
        tapStart(mirror)
        // The consent is the first activity started for a result; screens opened before it are passed over.
        var consent: ShadowActivity.IntentForResult? = null
        waitFor("the screen-capture consent") {
            consent = generateSequence { shadowOf(mirror).nextStartedActivityForResult }.firstOrNull { it.requestCode >= 0 }
            consent != null
        }
        shadowOf(mirror).receiveResult(consent!!.intent, result, Intent())
    }

    /** Start mirroring, the screen-capture consent granted and the capture service started. */
    fun startMirroring(mirror: MirrorActivity) {
        answerConsent(mirror, Activity.RESULT_OK)
        idle()
        val application = shadowOf(RuntimeEnvironment.getApplication())
        val service = generateSequence { application.nextStartedService }.first { it.component?.className == MirrorService::class.java.name }
        Robolectric.buildService(MirrorService::class.java, service).create().startCommand(0, 1)
    }

    /** The start button's label as the user reads it. */
    fun startLabel(mirror: MirrorActivity) = shown<TextView>(mirror, R.id.start_mirror).text.toString()

    /** Stop mirroring, once the safe click's pause has passed. */
    fun stopMirroring(mirror: MirrorActivity) {
        Thread.sleep(600)
        shown<TextView>(mirror, R.id.start_mirror).performClick()
    }
}
