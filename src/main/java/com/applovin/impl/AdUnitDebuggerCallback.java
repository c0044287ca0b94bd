/*
 * Serves two unrelated callback interfaces with the same four Object fields, whose meaning depends
 * on which interface method is called. a(Activity) casts the fields for the debugger path and
 * passes them, with the activity as a MaxDebuggerAdUnitDetailActivity, to k.OooO00o.
 * accept(Object) casts them for VAST wrapper resolution and passes them, with the incoming
 * VastResult, to WrapperResolver.OooO00o.
 */
package com.applovin.impl;

import android.app.Activity;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.smaato.sdk.video.vast.buildlight.WrapperResolver;
import com.smaato.sdk.video.vast.model.VastTree;

public final class AdUnitDebuggerCallback implements com.applovin.impl.d.b, NonNullConsumer {
    public final Object target;
    public final Object callback;
    public final Object data;
    public final Object sdk;

    public AdUnitDebuggerCallback(Object target, Object callback, Object data, Object sdk) {
        this.target = target;
        this.callback = callback;
        this.data = data;
        this.sdk = sdk;
    }

    /**
     * This path works only when the fields hold a j2, an m_2, an n and an sdk.k; otherwise these
     * casts throw ClassCastException.
     */
    @Override
    public void a(final Activity activity) {
        k.OooO00o(
                (j2) target,
                (m_2) callback,
                (n) data,
                (com.applovin.impl.sdk.k) sdk,
                (MaxDebuggerAdUnitDetailActivity) activity
        );
    }

    /**
     * Here the same fields must hold a WrapperResolver, a NonNullConsumer, a VastTree and a
     * WrapperRequest.
     */
    @Override
    public void accept(final Object obj) {
        WrapperResolver.OooO00o(
                (WrapperResolver) target,
                (NonNullConsumer) callback,
                (VastTree) data,
                (vastwrapper.WrapperRequest) sdk,
                (VastResult) obj
        );
    }
}
