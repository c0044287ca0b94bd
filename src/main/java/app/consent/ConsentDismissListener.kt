/*
 * Runs when the consent form is dismissed, whatever the error: it clears the cached form, marks
 * the "GDPR_TAG" scheduled action complete, starts loading a fresh form, and then applies the
 * current consent to ads.
 */
package app.consent

import app.ads3.AdManager
import android.app.Activity
import com.dalvevan.universal.remote.UniversalApplication
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import app.media.ConsentListener
import action.queue.ActionScheduler

class ConsentDismissListener(val activity: Activity) :
    ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        // Cleared first, so no later code reuses the form that was just shown and closed.
        ConsentState.consentForm = null
        ActionScheduler.completeAction("GDPR_TAG")
        UserMessagingPlatform.loadConsentForm(
            UniversalApplication.getInstance(),
            ConsentListener(true),
            ConsentFormFailureListener(true)
        )
        AdManager.applyGdprConsent(activity)
    }
}
