/*
 * Runs one of four callbacks chosen by opcode. Case 0 takes the stored fling position once and
 * passes it on. Case 1 forwards one value to two functions in turn. Case 2 updates a cache map
 * under a lock, adding or removing a dispatcher. The last case starts a notification permission
 * request or, without the grant, runs the stored action directly.
 */
package app.callbacks;

import androidx.activity.result.contract.ActivityResultContracts;

import animation.MultiCaseThunk;

import cache.Cache;
import cache.CacheDispatcher;
import cache.CacheKey;


import kotlin.Unit;

import ads.data.AdDataSource;

import app.remote.actions.MixedActionHandler;

import app.util6.ViewAnimationsKt;

import com.dalvevan.universal.remote.ui.MirrorActivity;

public final class MirrorPermissionHandler implements kotlin.jvm.functions.Function1 {
    public final int opcode;
    public final Object $continuation;
    public final Object $splineFlingInterpolator$inlined;


    @Override
    public final Object invoke(Object zz) {
        switch (this.opcode) {
            case 0: {
                ((Long) zz).longValue();

                // The position is read and then reset to 0, so each stored impulse is forwarded
                // once and a second frame without a new impulse passes 0.0.
                AdMarkup markup = (AdMarkup) this.$continuation;
                float lastPosition = markup.lastPosition;
                markup.lastPosition = 0.0F;

                Float position = lastPosition;
                ((kotlin.jvm.functions.Function1) this.$splineFlingInterpolator$inlined).invoke(position);
                return Unit.INSTANCE;
            }

            // The function stored in $splineFlingInterpolator$inlined runs before the one in
            // $continuation. Through the two-function constructor this is the order the functions
            // were passed.
            case 1: {
                ((kotlin.jvm.functions.Function1) this.$splineFlingInterpolator$inlined).invoke(zz);
                ((kotlin.jvm.functions.Function1) this.$continuation).invoke(zz);
                return Unit.INSTANCE;
            }

            case 2: {
                Cache cache = (Cache) this.$continuation;
                CacheKey key = (CacheKey) this.$splineFlingInterpolator$inlined;
                CacheDispatcher dispatcher = (CacheDispatcher) zz;

                // Both writes hold the cache's lock object, so updates to the same map from other
                // threads take turns.
                synchronized ((AdDataSource) cache.lock) {
                    // A valid dispatcher replaces any earlier entry for the key. An invalid one
                    // removes the key's entry, so the map holds only dispatchers that were valid
                    // when written.
                    if (dispatcher.isValid()) {
                        CacheDispatcher previous = (CacheDispatcher) cache.map.put(key, dispatcher);
                    } else {
                        CacheDispatcher removed = (CacheDispatcher) cache.map.remove(key);
                    }
                }

                return Unit.INSTANCE;
            }

            default: {
                boolean granted = (Boolean) zz;
                int mode = MirrorActivity.defaultMode;
                MultiCaseThunk thunk = (MultiCaseThunk) this.$continuation;

                // Without the grant the thunk runs at once. With it, the thunk is wrapped in a
                // MixedActionHandler with tag 4 and handed to the result callback of a
                // POST_NOTIFICATIONS permission request launched from the MirrorActivity.
                if (!granted) {
                    thunk.invoke();
                } else {
                    MixedActionHandler handler = new MixedActionHandler(thunk, 4);
                    ViewAnimationsKt.launchForResult(
                        (MirrorActivity) this.$splineFlingInterpolator$inlined,
                        new ActivityResultContracts.RequestPermission(),
                        "android.permission.POST_NOTIFICATIONS",
                        new com.applovin.impl.sdk.ad.OooO0Oo_2(handler, 8)
                    );
                }

                return Unit.INSTANCE;
            }
        }
    }

    public MirrorPermissionHandler(int kind, Object first, Object second) {
        this.opcode = kind;
        this.$continuation = first;
        this.$splineFlingInterpolator$inlined = second;

    }

    /**
     * Fixes opcode 1. The first function goes into the field that case 1 calls first.
     */
    public MirrorPermissionHandler(kotlin.jvm.functions.Function1 first, kotlin.jvm.functions.Function1 second) {
        this.opcode = 1;
        this.$splineFlingInterpolator$inlined = first;
        this.$continuation = second;
    }
}
