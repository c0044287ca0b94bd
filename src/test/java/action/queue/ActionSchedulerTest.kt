package action.queue

import org.junit.After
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
}
