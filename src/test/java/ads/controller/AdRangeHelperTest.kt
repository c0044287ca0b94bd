package ads.controller

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdRangeHelperTest {
    @Test
    fun revenueInAConfiguredRangeSetsTheNextRequestsTargeting() {
        AdRangeHelper.parseConfig(
            "open_app",
            """{"open_app": {"pam_open": [{"range": [0.5, 1.0], "value": "high"}, {"range": [0.0, 0.5], "value": "low"}]}}"""
        )
        AdRangeHelper.matchRange(0.5, "open_app", "open")
        assertEquals("pam_open" to "high", AdRangeHelper.getStoredValue("open"))

        // Ranges are half-open, and a revenue outside every range clears the targeting.
        AdRangeHelper.matchRange(1.0, "open_app", "open")
        assertEquals("" to "", AdRangeHelper.getStoredValue("open"))
    }
}
