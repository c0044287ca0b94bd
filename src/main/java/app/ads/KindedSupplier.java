/*
 * Chooses one of two actions by the kind fixed at construction. Kind 0 returns the default rate
 * callback from AppResources. Any other kind marks the "Custom Rate Dialog" action complete
 * through ActionScheduler and returns Unit.
 */
package app.ads;

import action.queue.ActionScheduler;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class KindedSupplier implements Function0 {

    public final int kind;

    public KindedSupplier(int tag) {
        this.kind = tag;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0 -> {
                return AppResources.DefaultRateCallback;
            }
            default -> {
                ActionScheduler.completeAction("Custom Rate Dialog");
                return Unit.INSTANCE;
            }
        }
    }
}
