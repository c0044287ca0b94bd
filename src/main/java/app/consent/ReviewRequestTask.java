/*
 * Launches the Play in-app review flow on the activity for a prepared ReviewInfo, and attaches a
 * completion listener that receives the source and a failure listener. If InAppReviewHelper has no
 * ReviewManager, the InAppReviewer action is completed instead.
 */
package app.consent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.jvm.functions.Function0;

import app.fling.CallbackDispatcher;

import kotlin.Unit;

import action.queue.ActionScheduler;

public final class ReviewRequestTask implements Function0 {
    public final FragmentActivity activity;
    public final ReviewInfo reviewInfo;
    public final String source;

    public ReviewRequestTask(FragmentActivity activity, ReviewInfo reviewInfo, String str) {
        this.activity = activity;
        this.reviewInfo = reviewInfo;
        this.source = str;
    }

    @Override
    public final Object invoke() {
        ReviewManager reviewManager = InAppReviewHelper.INSTANCE.getReviewManager();
        if (reviewManager != null) {
            ReviewInfo reviewInfo = this.reviewInfo;
            // The source goes only to the completion listener; launchReviewFlow itself receives
            // just the activity and the ReviewInfo.
            reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(new com.smaato.sdk.interstitial.model.csm.OooO00o_2(source)).addOnFailureListener(new CallbackDispatcher(18));
        } else {
            ActionScheduler.completeAction("InAppReviewer");
        }
        return Unit.INSTANCE;
    }
}
