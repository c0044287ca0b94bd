/*
 * commitContent turns content committed from an input method into a single-item ClipData payload
 * and gives it to the target view, first asking for the content's permission when the flags
 * require it. OooO0o0 refuses a connection result when the request already holds one. Otherwise it
 * copies the result's fields into the request, links a death recipient, builds the connection's
 * BannerData and then calls OooO0oo on OooOOOo(). applyTransform is the forward curve that
 * ConfigTaskAdapter.applyTransform inverts, and invoke picks a listener callback by type.
 */
package app.bridge;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import androidx.media3.common.Metadata;

import com.applovin.impl.h3;
import com.applovin.impl.j3;
import com.applovin.impl.sdk.ad.b;
import com.applovin.impl.v4;

import app.callbacks.Callback;
import app.content.ContentCompat;
import app.content.ViewCompatHelper;
import app.inputmethod.ContentHolder;
import app.media.BannerData;
import app.media.MediaFactory;
import app.player.PlayerEvents;
import app.util.Events;
import app.util.Logger;
import app.widget.ContentReceiverView;

// Adapter that bridges session callbacks, transfer functions, mappers and player listeners; type selects the behaviour.
public final class SessionAdapter implements AdPlacementState, h3.a, Callback, Events.Listener, androidx.media3.session.OooOO0o_2.OooO00o_2, androidx.media3.session.OooOOoo_2.OooO0oO_2 {
    public final int type;
    public final Object target;

    public SessionAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public boolean commitContent(ContentHolder content, int flags, Bundle opts) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 25) {
            // On API 25 and later, bit 0 of flags asks for permission on the content before it is
            // passed on.
            if ((flags & 1) != 0) {
                try {
                    content.info.requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    // If the permission request fails, nothing is committed and false is returned.
                    return false;
                }
                Parcelable info = (Parcelable) content.info.unwrap();
                // Copying the bundle leaves the caller's instance unchanged, and a null bundle
                // becomes a new empty one.
                opts = opts == null ? new Bundle() : new Bundle(opts);
                opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
            }
        }
        ContentCompat.Builder compat;
        ContentHolder.Info unwrapped = content.info;
        ClipData clip = new ClipData(unwrapped.getDescription(), new ClipData.Item(unwrapped.getContentUri()));
        // API 31 and later use the Api31 builder, while older versions fill the legacy builder's
        // fields directly; both get source 2 and the same link URI and extras.
        if (sdk >= 31) {
            compat = new ContentCompat.Api31Builder(clip, 2);
        } else {
            compat = new ContentCompat.LegacyBuilder();
            ((ContentCompat.LegacyBuilder) compat).clip = clip;
            ((ContentCompat.LegacyBuilder) compat).source = 2;
        }
        compat.setLinkUri(unwrapped.getLinkUri());
        compat.setExtras(opts);
        ContentCompat built = compat.build();
        return ViewCompatHelper.commit((ContentReceiverView) target, built) == null;
    }

    @Override
    public Object a(Object o) {
        return j3.OooO0O0((Long) target, (Long) o);
    }

    @Override
    public Object apply(Object input) {
        return b.OooOO0O((b) target, (v4) input);
    }

    @Override
    public double applyTransform(double rawPosition) {
        FloatInterpolator interp = (FloatInterpolator) target;
        // The break point is threshold in the input domain: with threshold 0.1 and linearScale 5,
        // input 0.05 gives 0.25; with scale 1, offset 0 and gamma 2, input 0.9 gives 0.81.
        if (rawPosition >= interp.threshold) {
            return Math.pow((interp.scale * rawPosition) + interp.offset, interp.gamma);
        }
        return rawPosition * interp.linearScale;
    }

    @Override
    public void OooO00o(androidx.media3.session.OooOOo0_2.OooO0Oo_2 token) {
        ((androidx.media3.session.OooOOoo_2) target).OooO0oO.OooOOoo.prepare();
    }

    @Override
    public void OooO0o0(androidx.media3.session.OooOO0_2 request) {
        // A request that already holds a result logs a warning, calls OooO on OooOOOo() and
        // returns, keeping the first result's values.
        if (request.OooOo0 != null) {
            Logger.w("MCImplBase", "Cannot be notified about the connection result many times. Probably a bug or malicious app.");
            request.OooOOOo().OooO();
            return;
        }
        androidx.media3.session.OooO0O0_2 result = (androidx.media3.session.OooO0O0_2) target;
        request.OooOo0 = result.OooO0OO;
        request.OooOOo0 = result.OooO0o0;
        // The chained assignments store OooOOo and OooOOoo from the result before the two are
        // combined into the command set.
        PlayerEvents.Commands commands = request.OooOo00 = androidx.media3.session.OooOO0_2.OooOOO0(request.OooOOo = result.OooO0o, request.OooOOoo = result.OooO0oO);
        request.OooOOOo = MediaFactory.create(request.OooOOOO = result.OooOO0O, request.OooOOo0, commands);
        request.OooOOO = result.OooOO0;
        try {
            // If linking the death recipient fails, the same OooO path runs and no BannerData is
            // built.
            result.OooO0OO.asBinder().linkToDeath(request.OooO0oO, 0);
        } catch (RemoteException e) {
            request.OooOOOo().OooO();
            return;
        }
        BannerData di = request.OooO0o0;
        int uid = di.impl.getUid();
        String pkg = di.impl.getPackageName();
        androidx.media3.session.OooO0o0_2 caller = result.OooO0OO;
        Bundle bundle = result.OooO0oo;
        // Uid and package come from the request's existing BannerData; the other values come from
        // the result.
        request.OooOO0O = new BannerData(uid, result.OooO00o, result.OooO0O0, pkg, caller, bundle);
        request.OooOOOo().OooO0oo();
    }

    @Override
    public void invoke(Object input) {
        PlayerEvents.Listener lst = (PlayerEvents.Listener) input;
        // Type 4 reports the player state, type 5 the metadata, and any other type the repeat
        // mode.
        switch (type) {
            case 4:
                lst.onPlayerStateChanged(((androidx.media3.exoplayer.OooO0o0_2) target).Oooo0o);
                return;
            case 5:
                lst.onMetadata((Metadata) target);
                return;
            default:
                lst.onRepeatModeChanged(((androidx.media3.session.OooOoO0_2) target).OooO0oo);
                return;
        }
    }
}
