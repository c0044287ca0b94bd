package remote.market

import android.os.Bundle
import android.os.Looper
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import remote.market.config.OnFetchResultListener

@RunWith(RobolectricTestRunner::class)
class AnalyticsAndConfigTest {
    @Test
    fun eventsAndConsentGoThroughTheAppManager() {
        val params = Bundle().apply { putString("vip_source", "setting") }
        AnalyticsManager.logEvent("vip", params)
        assertEquals("vip" to params, Firebase.analytics.events.last())

        // Purpose 1 grants storage; purposes 3 and 4 are needed for personalisation.
        AnalyticsManager.uploadGDPRPurposeConsentString("1101")
        val consent = Firebase.analytics.consent
        assertEquals(FirebaseAnalytics.ConsentStatus.GRANTED, consent[FirebaseAnalytics.ConsentType.AD_STORAGE])
        assertEquals(FirebaseAnalytics.ConsentStatus.DENIED, consent[FirebaseAnalytics.ConsentType.AD_PERSONALIZATION])
    }

    @Test
    fun failedFetchReachesListenersAndReadsKeepTheDefaults() {
        val results = mutableListOf<Boolean>()
        ConfigManager.registerOnFetchResultListener(object : OnFetchResultListener {
            override fun onFetchResult(success: Boolean) {
                results.add(success)
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), results)
        assertEquals(0L, ConfigManager.getLong("universal_remote_app_open_duration"))
        assertEquals(false, ConfigManager.getBoolean("universal_remote_enable_app_open_ad"))
    }
}
