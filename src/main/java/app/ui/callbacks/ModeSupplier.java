/*
 * Function0 whose behaviour is fixed by the mode given at construction. Mode 0 loads an ad and
 * returns Unit; any other mode returns DefaultValues.DEFAULT with no side effect.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;

import app.ads.AdLoader2;

import kotlin.Unit;

import app.defaults.DefaultValues;

public final class ModeSupplier implements Function0 {
    public final int mode;

    public ModeSupplier(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                AdLoader2.load();
                return Unit.INSTANCE;
            default:
                return DefaultValues.DEFAULT;
        }
    }
}
