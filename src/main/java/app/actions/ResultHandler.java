/*
 * Reads the current Outcome from the list item's value and passes the success value to the
 * consumer only when that Outcome is a Success. A Failure or any other value produces no call, and
 * invoke returns UnitValue.INSTANCE in every case.
 */
package app.actions;

import kotlin.jvm.functions.Function0;

import app.ads.ComposerCore;
import app.ads.Outcome;
import handlers.ValueConsumer;
import shared.UnitValue;

public final class ResultHandler implements Function0 {
    private final ResultProcessor owner;
    private final ComposerCore.ListItem state;
    private final ValueConsumer callback;

    public ResultHandler(ResultProcessor owner, ComposerCore.ListItem state, ValueConsumer callback) {
        this.owner = owner;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        ValueConsumer callback = this.callback;
        Outcome result = (Outcome) this.state.value;
        // This getClass() call serves only as a null check on owner.
        this.owner.getClass();
        if (result instanceof Outcome.Success) {
            ((Outcome.Success) result).getClass();
            // An IllegalArgumentException from the consumer is swallowed so that it never leaves
            // invoke; any other exception still propagates.
            try {
                callback.accept(((Outcome.Success) result).value);
            } catch (IllegalArgumentException ignored) {
            }
        } else if (result instanceof Outcome.Failure) {
            ((Outcome.Failure) result).getClass();
        }
        return UnitValue.INSTANCE;
    }
}
