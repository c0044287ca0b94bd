/*
 * Function0 whose result depends on variant: 0 calls AdLoader2.load and returns Unit, and any
 * other value returns DefaultValues.DEFAULT. Only the 0 instance triggers loading each time it is
 * invoked.
 */
package app.ui.callbacks;

import com.dalvevan.universal.remote.ui.IRRemoteActivity;

import app.ads.AdLoader2;
import app.defaults.DefaultValues;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyValueProvider implements Function0 {
    public final int variant;

    public LazyValueProvider(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                AdLoader2.load();
                return Unit.INSTANCE;
            default:
                return DefaultValues.DEFAULT;
        }
    }
}
