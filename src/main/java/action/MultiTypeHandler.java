/*
 * Gathers many unrelated single-method callbacks into one class. The int type fixed at
 * construction picks the branch in the four methods that switch on it: bundle restoring, listener
 * dispatch, accept, and the mapping in apply_2. The other overrides ignore type and do one fixed
 * job, such as forwarding purchase updates, raising a feature flag or applying the sRGB curve. The
 * static helpers are standalone arithmetic, span and list utilities.
 */
package action;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.applovin.impl.l4;
import com.applovin.impl.q2;
import com.applovin.impl.sdk.ad.b;
import com.applovin.impl.v4;
import com.connectsdk.service.netcast.NetcastVirtualKeycodes;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.gms.internal.gtm.zzto;
import com.revenuecat.purchases.PurchasesOrchestrator;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;
import java.util.concurrent.TimeUnit;

import adapters.Converter;
import adapters.Releasable;
import app.ads2.MediaConfig;
import app.ads2.MediaOptions;
import app.ads2.MediaPool;
import app.bridge.ObjectConsumer;
import app.bridge.DoubleTransform;
import crashguard.CrashGuard;
import extraction.Extractor;
import extraction.ExtractorFactory;
import extractors.StreamExtractor;
import handlers.ActionHolder;
import media.AdSessionContext;
import mediautil.ListenerGroup;
import monitoring.FeatureFlags;
import results.ResultHolder;

public final class MultiTypeHandler implements ObjectConsumer, DoubleTransform, com.facebook.internal.OooOO0_2.OooO00o_2,
        PurchasesUpdatedListener, Converter.Mapper, Releasable, androidx.media3.exoplayer.mediacodec.OooO0o_2,
        ExtractorFactory, androidx.media3.session.OooOOo_2.OooO0o_2, ListenerGroup.Event,
        Bundleable.Creator<Bundleable>, com.google.android.exoplayer2.drm.OooO0O0_2.OooO0O0_3 {

    /**
     * Set once by a constructor and never changed; fromBundle, invoke, accept and apply_2 switch
     * on it.
     */
    public final int type;

    public MultiTypeHandler(int i) {
        this.type = i;
    }

    /**
     * The two objects are not stored; only the int becomes type.
     */
    public MultiTypeHandler(int i, Object first, Object second) {
        this.type = i;
    }

    /**
     * Ignores all its arguments and always sets type 9, whichever int is passed.
     */
    public MultiTypeHandler(int i, ResultHolder.Item item, boolean z) {
        this.type = 9;
    }

    /**
     * owner is not stored.
     */
    public MultiTypeHandler(Object owner, int i) {
        this.type = i;
    }

    /**
     * Always sets type 12; the item, config and options are not kept.
     */
    public MultiTypeHandler(ResultHolder.Item item, MediaConfig mediaConfig, MediaOptions mediaOptions) {
        this.type = 12;
    }


    /**
     * Subtracts f2 from f, scales by f3 and adds f4: for 5, 1, 2, 3 this yields (5 - 1) * 2 + 3 =
     * 11.
     */
    public static float scaleAndOffset(final float f, final float f2, final float f3, final float f4) {
        return (f - f2) * f3 + f4;
    }

    public static int sumWithPadding(final int i, final int i2, final int i3) {
        // i2 and i3 are added to the value zzto.zzD computes from i, not to i itself.
        return zzto.zzD(i) + i2 + i3;
    }

    public static l4 createTimedValue(String str, long duration, TimeUnit timeUnit) {
        // Converts the duration to milliseconds before boxing it, so 2 with SECONDS passes 2000 to
        // l4.a along with the string.
        return l4.a(str, Long.valueOf(timeUnit.toMillis(duration)));
    }

    public static int hashCombine(int i, int i2, boolean z) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so hashCombine(1, 31, true) is
        // (1231 + 1) * 31 = 38192.
        return (Boolean.hashCode(z) + i) * i2;
    }

    public static void applyStyleSpan(final int i, final SpannableStringBuilder spannableStringBuilder, final int i2, final int i3, final int i4) {
        // i is the StyleSpan style; the span covers i2 up to i3, with i4 as the span flags.
        spannableStringBuilder.setSpan(new StyleSpan(i), i2, i3, i4);
    }

    public static void putKeyCode(final NetcastVirtualKeycodes netcastVirtualKeycodes, final SparseArray array, final int i) {
        // Stores the keycode's code as a decimal string under key i.
        array.append(i, String.valueOf(netcastVirtualKeycodes.getCode()));
    }

    public static void addParseError(final String str, final Exception exception, final String str2, final List list) {
        // Wraps the cause in a new Exception whose message is str, then builds the parse error
        // from str2 and that wrapper.
        list.add(ParseError.buildFrom(str2, new Exception(str, exception)));
    }

    @Override
    public void OooO(boolean z) {
        // Only a true argument acts, and only while CrashGuard has no crash recorded for
        // FeatureFlags. In that case the flag is set to true, and any throwable is handed to
        // CrashGuard instead of propagating.
        if (z) {
            if (!CrashGuard.hasCrashed(FeatureFlags.class)) {
                try {
                    FeatureFlags.enabled.set(true);
                    return;
                } catch (Throwable e) {
                    CrashGuard.handleThrowable(FeatureFlags.class, e);
                    return;
                }
            }
        }
    }

    @Override
    public void OooO00o(androidx.media3.session.OooOOo0_2.OooO0OO_2 callback, int i) {
        callback.OooOOo(i);
    }

    @Override
    @NonNull
    public Bundleable fromBundle(@NonNull Bundle bundle) {
        // Types 23, 24 and 25 rebuild a media item's clipping, a thumbs rating and a text cue;
        // every other type a track selection override. Each library creator checks its own
        // fields (e.g. a rating bundle must carry the thumbs type 3, an override a group index
        // and type of at least 0) and throws IllegalArgumentException otherwise.
        switch (this.type) {
            case 23:
                return MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle);
            case 24:
                return ThumbRating.CREATOR.fromBundle(bundle);
            case 25:
                return Cue.CREATOR.fromBundle(bundle);
            default:
                return TrackSelectionOverride.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call builds a fresh one-element array with a new StreamExtractor, so no extractor
        // is shared between calls.
        return new Extractor[]{new StreamExtractor()};
    }

    // Sign-symmetric sRGB transfer curve.
    @Override
    public double transform(double channel) {
        double magnitude;
        // Working on the magnitude and restoring the sign at the end makes negative inputs mirror
        // positive ones.
        if (channel < 0.0d) {
            magnitude = -channel;
        } else {
            magnitude = channel;
        }
        double d;
        // Above the threshold the result is (m^(1/2.4) - 0.05213) / 0.94787, which equals 1.055 *
        // m^(1/2.4) - 0.055; an input of 1.0 maps to 1.0.
        if (magnitude >= 0.0031308049535603718d) {
            magnitude = Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d;
            d = 0.9478672985781991d;
        } else {
            // Below the threshold the curve is linear: -0.001 has magnitude 0.001, which divides
            // to about 0.01292, and copySign restores -0.01292.
            d = 0.07739938080495357d;
        }
        return Math.copySign(magnitude / d, channel);
    }


    @Override
    public void invoke(Object listener) {
        // Every branch only casts the listener, so a listener of the wrong holder type throws
        // ClassCastException. Types 9 to 12 expect ResultHolder; every other type expects
        // ActionHolder.
        switch (this.type) {
            case 20:
                ((ActionHolder) listener).getClass();
                break;
            case 21:
                ((ActionHolder) listener).getClass();
                break;
            case 10:
                ((ResultHolder) listener).getClass();
                break;
            case 11:
                ((ResultHolder) listener).getClass();
                break;
            case 9:
                ((ResultHolder) listener).getClass();
                break;
            case 12:
                ((ResultHolder) listener).getClass();
                break;
            default:
                ((ActionHolder) listener).getClass();
                break;
        }
    }

    @Override
    public void accept(Object obj) {
        // Type 13 releases the resource of a pooled holder; every other type treats obj as a
        // session context and completes it.
        switch (this.type) {
            case 13:
                ((MediaPool.Holder) obj).resource.release();
                break;
            default:
                ((AdSessionContext) obj).complete();
                break;
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> list) {
        // Forwards the billing result and purchase list unchanged to the companion.
        PurchasesOrchestrator.Companion.OooO00o(billingResult, list);
    }

    @Override
    public Object apply_2(Object obj) {
        // Type 4 maps through q2 and every other type through b; both need a v4 argument or throw
        // ClassCastException.
        switch (this.type) {
            case 4:
                return q2.OooO0oO((v4) obj);
            default:
                return b.OooOo0o((v4) obj);
        }
    }

    @Override
    public void release() {
    }
}
