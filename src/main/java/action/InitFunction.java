/*
 * Produces initial values through a selector fixed at construction: a scroll state at 0, a long
 * counter at 0 or a stored secondary banner ad unit. The branches that only read a static field
 * return null, and the last branch also starts an ad load and returns Unit.
 */
package action;

import app.actions.ExecutorHelper;
import app.ads.AdLoader2;
import app.ads3.AdManager;
import math.LongCounter;
import runtime.RuntimeConfig;
import viewstate.ViewStateHolder;
import com.dalvevan.universal.remote.ui.IRPrepareActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InitFunction implements Function0 {
    public final int selector;

    public InitFunction(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return new ScrollState(0);
            case 1:
                // Reading the field forces the helper's class initialization.
                RuntimeConfig executorConfig = ExecutorHelper.config;
                return null;
            case 2:
                return new LongCounter(0L);
            case 3:
                // As in the branch above, the value read is dropped and null is returned.
                RuntimeConfig viewStateConfig = ViewStateHolder.config;
                return null;
            case 4:
                return AdManager.generalBannerAdUnitSecondary;
            default:
                int requestCode = IRPrepareActivity.requestCode;
                AdLoader2.load();
                return Unit.INSTANCE;
        }
    }
}
