package action.queue

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Actions queued at once each keep their own id, so a finished one no longer counts as queued. */
class ActionSchedulerTest {
    @After
    fun emptyTheQueue() {
        ActionScheduler.actionQueue = null
        ActionScheduler.actionIds.clear()
    }

    @Test
    fun aFinishedActionIsNoLongerQueuedWhileTheNextRuns() {
        // The billing screen is asked for, with a review behind it, on each of a few visits.
        repeat(3) {
            ActionScheduler.enqueue(QueuedAction(null, DialogPriority.PRIORITY_20, "BillingActivity", null))
            ActionScheduler.enqueue(QueuedAction(null, DialogPriority.PRIORITY_20, "InAppReviewer", null))
            ActionScheduler.completeAction("BillingActivity")
            assertFalse(ActionScheduler.isActionQueued("BillingActivity"))
            assertTrue(ActionScheduler.isActionQueued("InAppReviewer"))
            ActionScheduler.completeAction("InAppReviewer")
        }
    }

    @Test
    fun anActionQueuedAgainWhileItRunsCompletesAndTheQueueGoesOn() {
        // A second interstitial is asked for while the first shows, with the billing screen behind both.
        val started = mutableListOf<String>()
        ActionScheduler.enqueue(QueuedAction({ started.add("ad 1") }, DialogPriority.PRIORITY_10, "InterstitialAdManager", null))
        ActionScheduler.enqueue(QueuedAction({ started.add("ad 2") }, DialogPriority.PRIORITY_10, "InterstitialAdManager", null))
        ActionScheduler.enqueue(QueuedAction({ started.add("billing") }, DialogPriority.PRIORITY_5, "BillingActivity", null))
        ActionScheduler.completeAction("InterstitialAdManager")
        assertEquals(listOf("ad 1", "ad 2"), started)
        ActionScheduler.completeAction("InterstitialAdManager")
        assertEquals(listOf("ad 1", "ad 2", "billing"), started)
        assertFalse(ActionScheduler.isActionQueued("InterstitialAdManager"))
    }
}
