package com.smaato.sdk.core.dnsbasedresource

import android.app.Activity
import app.consent.ConsentFormFailureListener
import app.consent.ConsentState
import app.media.ConsentListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * The splash screen's consent-update success. Where consent is not required (status 1) there is
 * no form, which is reported; otherwise the consent form is loaded, and its load reports the
 * result.
 */
class OooO0O0_2(val activity: Activity) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        if (ConsentState.consentInformation?.consentStatus == 1) {
            ConsentState.reportGdprResult(3)
        } else {
            UserMessagingPlatform.loadConsentForm(activity, ConsentListener(false), ConsentFormFailureListener(false))
        }
    }
}
