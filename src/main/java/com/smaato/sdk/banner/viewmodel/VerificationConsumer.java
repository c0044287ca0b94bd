/*
 * Consumer selected by an int kind that, unlike the other consumers here, binds two values at
 * construction, target and extra, and combines them with the value given to accept.
 */
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.core.util.fi.BiConsumer;
import java.util.function.Consumer;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExpandProperties;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImplHolder;
import com.smaato.sdk.video.ad.VerificationResourceMapper;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.VastBeaconParser;

import java.util.ArrayList;
import java.util.HashMap;

public final class VerificationConsumer implements Consumer {
    public final int kind;
    public final Object target;
    public final Object extra;
    /**
     * The argument order differs from the sibling consumers, with kind first. Values 0 through 2
     * have cases; any other value reaches the default, which passes the parser, the extra list and
     * the accepted exception to VastBeaconParser.collectError.
     */
    public VerificationConsumer(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void accept(final Object obj) {
        switch (kind) {
            case 0:
                final Boolean booleanValue = (Boolean)obj;
                BannerViewModel.handleFlag((BannerViewModel)target, (Consumer) extra, booleanValue);
                return;
            case 1:
                Verification verification = (Verification)extra;
                JavaScriptResource javaScriptResource = (JavaScriptResource)obj;
                VerificationResourceMapper.mapResource((HashMap)target, verification, javaScriptResource);
                return;
            case 2:
                // hand the presenter's expand properties to the BiConsumer
                final BiConsumer expandListener = (BiConsumer)obj;
                // The expand properties are read when accept runs, not when the consumer is built,
                // so the listener receives the presenter's values at that moment along with the
                // bound extra String.
                final MraidExpandProperties expandProperties = ((MraidPresenterImplHolder)target).presenter.mraidJsProperties.getExpandProperties();
                expandListener.accept((String) extra, expandProperties);
                return;
            default:
                VastBeaconParser.collectError((VastBeaconParser)target, (ArrayList)extra, (Exception) obj);
                return;
        }
    }
}
