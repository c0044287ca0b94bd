package app.ads3

import app.consent.AnalyticsHelper
import com.facebook.appevents.OooOO0o_2
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsAndAnalyticsStartTest {
    @Test
    fun appStartInitialisesAdsAndAppEvents() {
        // The application's onCreate has run: the ads SDK start and completion went through the app's analytics.
        val names = Firebase.analytics.events.map { it.first }
        assertTrue(names.containsAll(listOf("admob_sdk_init_start", "admob_sdk_init_complete")))

        // App events were activated at start, so a purchase reaches the app-events logger.
        AnalyticsHelper.logPurchase("USD", "4.99")
        val event = OooOO0o_2.events.last()
        assertEquals("universal_remote_in_app_purchase", event.name)
        assertEquals("4.99", event.params.getString("fb_content_price"))
    }
}
