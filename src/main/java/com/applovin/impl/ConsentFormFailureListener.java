/*
 * Implements both a d.b activity callback and the UMP consent-form load-failure listener, reusing
 * three Object fields whose types depend on the path. a(Activity) passes them, cast to m_2, d2 and
 * sdk.k, with a MaxDebuggerWaterfallSegmentsActivity to o.OooO00o. The failure callback sends them
 * to the cmp class's OooO0Oo.
 */
package com.applovin.impl;

import android.app.Activity;

import com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormFailureListener implements d.b, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final Object owner;
    public final Object formCallback;
    public final Object sdk;

    public ConsentFormFailureListener(Object owner, Object formCallback, Object sdk) {
        this.owner = owner;
        this.formCallback = formCallback;
        this.sdk = sdk;
    }

    @Override
    public void a(Activity activity) {
        o.OooO00o(
                (m_2) owner,
                (d2) formCallback,
                (com.applovin.impl.sdk.k) sdk,
                (MaxDebuggerWaterfallSegmentsActivity) activity
        );
    }

    @Override
    public void onConsentFormLoadFailure(final FormError formError) {
        // On this path the third field must itself hold a FormError, so the handler receives two
        // errors: the stored one first and then the one reported by the load failure.
        com.applovin.impl.privacy.cmp.a.OooO0Oo(
                (com.applovin.impl.privacy.cmp.a) owner,
                (com.applovin.impl.privacy.cmp.a.a_2) formCallback,
                (FormError) sdk,
                formError
        );
    }
}
