package app.ads3

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.dalvevan.universal.remote.databinding.ActivityMainBinding
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.MainActivity
import com.dalvevan.universal.remote.ui.SelectZalvaTecActivity
import com.dalvevan.universal.remote.ui.SplashActivity
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.remoteconfig.remoteConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Ads are asked for where the screens show them; with no fill the screens go on. */
@RunWith(RobolectricTestRunner::class)
class AdRequestsTest {
    @Test
    fun theStartAsksForEachAdAndGoesOnWithoutFill() {
        Firebase.remoteConfig.setDefaultsAsync(
            mapOf("universal_remote_enable_app_open_ad" to true, "universal_remote_enable_select_brand_banner_ad" to true)
        )
        ShadowChoreographer.setPaused(true)
        // A mobile-data network comes up, as the app's network watch hears it on a phone.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(ConnectActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)

        // The main screen's tabs ask for a native ad; every third tab change is an interstitial's place, and with
        // none loaded the change goes on. The IR brand list asks for a banner.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val tabs = (main.binding as ActivityMainBinding).tabBottom.tabs
        for (tab in listOf(1, 2, 3)) {
            tabs[tab].performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(3, (main.binding as ActivityMainBinding).vpFragments.currentItem)
        val brands = Robolectric.buildActivity(SelectZalvaTecActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val requests = Firebase.analytics.events.filter { it.first == "admob_ad_request" }.map { it.second.getString("status") }
        assertEquals(listOf("OpenApp", "native", "banner"), requests.distinct())
        assertFalse(brands.isFinishing)
    }
}
