package com.apm.insight.e.a;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.consent.ConsentState;

/**
 * The splash screen's consent-update failure: reported as a failed GDPR request.
 */
public final class OooO00o_2 implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        ConsentState.INSTANCE.reportGdprResult(2);
    }
}
