package app.factories;

import app.ads.AdLoader2;

import android.os.HandlerThread;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Case 0 always yields null. Case 1 builds a HandlerThread, case 2 a banner refresh result, and
 * every other index a new ViewModelFactory.
 */
public final class ObjectFactory implements Function0 {
    private final int caseIndex;

    public ObjectFactory(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        Object ads;
        switch (caseIndex) {
            case 0:
                // The decompiled class-initialisation read that stood here had no other effect.
                ads = null;
                break;
            case 1:
                // The thread comes back unstarted, so callers must call start() before using its
                // Looper.
                ads = new HandlerThread("AndroidClient.Pairing");
                break;
            case 2:
                // A banner refresh preloads the next ad (GridItemFragment's banner does the same).
                AdLoader2.load();
                ads = Unit.INSTANCE;
                break;
            default:
                // A factory that builds view models with their no-argument constructors.
                ads = new ViewModelProvider.NewInstanceFactory();
                break;
        }
        return ads;
    }
}
