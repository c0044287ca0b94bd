/*
 * Returns a value chosen by kind. Kind 0 gives DefaultValues.DEFAULT. Any other kind reads a
 * static lastPosition field, calls AdLoader2.load() and returns Unit.INSTANCE.
 */
package app.factories;

import com.dalvevan.universal.remote.ui.SelectZalvaTecActivity;

import kotlin.jvm.functions.Function0;

import app.ads.AdLoader2;
import kotlin.Unit;

public final class BrandFactory implements Function0 {
    private final int kind;

    public BrandFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object ads;
        switch (kind) {
            case 0:
                ads = app.defaults.DefaultValues.DEFAULT;
                break;
            // Every kind other than 0 lands here, so the ad load runs on each such call.
            default:
            String lastPosition = SelectZalvaTecActivity.lastPosition;
            AdLoader2.load();
            ads = Unit.INSTANCE;
        }

        return ads;
    }
}
