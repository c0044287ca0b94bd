/*
 * Asks Play for an in-app review flow through one shared ReviewManager and attaches a completion
 * listener and a failure listener to the request task.
 */
package app.consent

import androidx.fragment.app.FragmentActivity
import com.applovin.impl.Ooooo0o_2
import com.applovin.impl.mediation.ads.OooO0OO_2
import com.dalvevan.universal.remote.UniversalApplication
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

object InAppReviewHelper {
    var reviewManager: ReviewManager? = null

    fun requestReview(activity: FragmentActivity, function: String?) {
        // The manager is created on the first call from the application instance and then reused
        // by later calls.
        if (reviewManager == null) {
            reviewManager = ReviewManagerFactory.create(UniversalApplication.getInstance())
        }
        reviewManager?.run {
            // The listener is given the calling activity and the function string.
            val task = requestReviewFlow().addOnCompleteListener(
                Ooooo0o_2(activity, function)
            )
            task?.addOnFailureListener(OooO0OO_2(15))
        }
    }
}
