/*
 * Adapts one stored selector and two stored objects to two callback interfaces. As a p0.c it
 * forwards the received p0.b value, together with both stored objects, to p0.OooO0Oo and ignores
 * the selector. As a NonNullConsumer it treats each received object as a ParseResult and uses the
 * selector to pick the companion, creative or wrapper parser helper, passing the two stored
 * objects first.
 */
package com.applovin.impl;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class Oooooo0_2 implements p0.c, NonNullConsumer {
    public final int OooOo0o;
    public final Object OooOo;
    public final Object OooOoO0;

    public Oooooo0_2(int i, Object obj, Object obj2) {
        this.OooOo0o = i;
        this.OooOo = obj;
        this.OooOoO0 = obj2;
    }

    @Override
    public final void a(p0.b value) {
        p0.OooO0Oo((p0) this.OooOo, (p0.c) this.OooOoO0, value);
    }

    @Override
    public final void accept(Object obj) {
        int i = this.OooOo0o;
        ParseResult parseResult = (ParseResult) obj;
        switch (i) {
            case 1:
                CompanionParser.OooO0O0((List) this.OooOo, (List) this.OooOoO0, parseResult);
                break;
            case 2:
                CreativeParser.OooO0Oo((Creative.Builder) this.OooOo, (List) this.OooOoO0, parseResult);
                break;
            // Selector 0 and every value other than 1 or 2 land here, so they are handled by the
            // wrapper parser.
            default:
                WrapperParser.OooO0o((Wrapper.Builder) this.OooOo, (List) this.OooOoO0, parseResult);
                break;
        }
    }
}
