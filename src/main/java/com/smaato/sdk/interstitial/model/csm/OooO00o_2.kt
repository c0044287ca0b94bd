package com.smaato.sdk.interstitial.model.csm

import action.queue.ActionScheduler
import bundles.BundleFactory
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import pairs.KeyValuePair
import remote.market.analytics.AnalyticsManager

/**
 * The in-app review flow's end: logs which place asked for it and completes the queued
 * InAppReviewer action, as the flow's failure listener does.
 */
class OooO00o_2(@JvmField val source: String?) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        AnalyticsManager.logEvent("in_app_review_complete", BundleFactory.bundleOf(KeyValuePair("source", source)))
        ActionScheduler.completeAction("InAppReviewer")
    }
}
