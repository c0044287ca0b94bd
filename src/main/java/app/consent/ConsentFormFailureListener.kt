/*
 * Handles a consent form that fails to load: unless built as silent, it reports result 4 to
 * ConsentState, and in every case it logs the error code and message.
 */
package app.consent

import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

internal class ConsentFormFailureListener(private val isSilent: Boolean) :
    UserMessagingPlatform.OnConsentFormLoadFailureListener {

    override fun onConsentFormLoadFailure(formError: FormError) {
        if (!isSilent) {
            ConsentState.reportGdprResult(4)
        }
        RLog.log("loadForm failed ${formError.errorCode} ${formError.message}", kRtag)
    }
}
