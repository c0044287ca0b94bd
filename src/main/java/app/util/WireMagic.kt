package app.util

import android.app.Activity
import app.consent.ConsentDismissListener
import app.consent.ConsentState

/** The privacy (consent) popup step that a screen runs before it goes on. */
object WireMagic {
    /**
     * Shows the loaded consent form while the user still has to answer it (consent status 2, required) and runs onDone once it
     * is dismissed (the dismissal handled as the consent flow does); otherwise runs onDone at once.
     */
    fun showPrivacyPopupIfNecessary(activity: Activity, onDone: () -> Unit) {
        val form = ConsentState.consentForm
        if (form == null || ConsentState.consentInformation?.consentStatus != 2) {
            onDone()
            return
        }
        form.show(activity) { error ->
            ConsentDismissListener(activity).onConsentFormDismissed(error)
            onDone()
        }
    }
}
