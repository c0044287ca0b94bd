/*
 * Reacts to consent events with a single accepted flag. As a value consumer it pushes the flag
 * into an AdSessionContext. When the UMP consent form loads and the status is 2
 * (ConsentStatus.REQUIRED in that library), it stores the form and queues at most one GDPR dialog.
 */
package app.media

import action.queue.ActionScheduler
import action.queue.DialogPriority
import action.queue.QueuedAction
import app.consent.ConsentState
import app.discovery.ConsentInvoker
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import androidx.media3.common.util.Consumer as ValueConsumer

class ConsentListener(val accepted: Boolean) : ValueConsumer<Any>, UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    override fun accept(result: Any) {
        val state = result as AdSessionContext
        state.onFlagChanged(accepted)
    }

    override fun onConsentFormLoadSuccess(p0: ConsentForm) {
        // A rejected flag reports GDPR result 1 before the status check, so it is reported even
        // when the form is not stored.
        if (!accepted) {
            ConsentState.reportGdprResult(1)
        }
        val info = ConsentState.consentInformation
        // Null consent information yields a null status, which is not in the list, so nothing is
        // stored or queued.
        if (info?.consentStatus in listOf(2)) {
            ConsentState.consentForm = p0
            // The GDPR_TAG check stops repeated form loads from queuing a second dialog while one
            // is pending.
            if (ConsentState.gdprFlagTwo && !ActionScheduler.isActionQueued("GDPR_TAG")) {
                ActionScheduler.enqueue(QueuedAction(ConsentInvoker(2), DialogPriority.PRIORITY_50, "GDPR_TAG", null))
            }
        }
    }
}
