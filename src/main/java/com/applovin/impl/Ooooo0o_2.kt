package com.applovin.impl

import action.queue.ActionScheduler
import action.queue.DialogPriority
import action.queue.QueuedAction
import androidx.fragment.app.FragmentActivity
import app.ads4.AdImpressionController
import app.ads4.ImpressionController
import app.ads4.Logger2
import app.ads4.ViewVisibilityTracker
import app.consent.ReviewRequestTask
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

/**
 * Two callbacks with their two captured values; the other roles stay in the piece
 * Ooooo0o_2.2.kt until their targets are in the build. As the review-flow listener (activity,
 * source) it queues the review; as an ad view's visibility listener (impression controller,
 * impression) it records the impression.
 */
class Ooooo0o_2(
    @JvmField val owner: Any?,
    @JvmField val context: Any?,
) : OnCompleteListener<ReviewInfo>, ViewVisibilityTracker.VisibilityListener {

    override fun onComplete(requestTask: Task<ReviewInfo>) {
        if (requestTask.isSuccessful) {
            val reviewInfo = requestTask.result
            // Only one review launch may be queued. A second result arriving while one is pending
            // is dropped. A failed task is ignored without logging.
            if (ActionScheduler.isActionQueued("InAppReviewer")) {
                return
            }
            val task = ReviewRequestTask(owner as FragmentActivity, reviewInfo, context as String?)
            ActionScheduler.enqueue(
                QueuedAction({ task.invoke() }, DialogPriority.PRIORITY_5, "InAppReviewer", null)
            )
        }
    }

    override fun onVisible() {
        val controller = owner as ImpressionController
        val impression = context as AdImpressionController
        Logger2.log("Visibility check success!", null)
        controller.onImpressionRecorded(impression.impressionDependency.adUnit.impressionId)
    }
}
