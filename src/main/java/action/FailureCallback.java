/*
 * One-argument callback that ignores its argument and calls tryEmit with the stored event on the
 * stored sink, then returns Unit.
 */
package action;

import kotlin.Unit;
import flow.Event;
import flow.EventSink;
import kotlin.jvm.functions.Function1;

public final class FailureCallback implements Function1 {
    public final EventSink owner;
    public final Event scope;

    public FailureCallback(EventSink owner, Event scope) {
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object p0) {
        this.owner.tryEmit(this.scope);
        return Unit.INSTANCE;
    }
}
