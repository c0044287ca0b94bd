package com.smaato.sdk.interstitial.model.csm

import action.queue.ActionScheduler
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Hears the end of an in-app review flow started from [source]: logs it and completes the
 * InAppReviewer action (its failure listener, CallbackDispatcher(18), does the same).
 */
class OooO00o_2(@JvmField val source: String?) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        Log.d("InAppReviewer", "launchReviewFlow complete: source=$source, success=${task.isSuccessful}")
        ActionScheduler.completeAction("InAppReviewer")
    }
}
