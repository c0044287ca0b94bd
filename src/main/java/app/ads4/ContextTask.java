/*
 * Binds a DefaultAdListener to the given Trace as its outer instance.
 */
package app.ads4;

public final class ContextTask extends Trace.DefaultAdListener {
    public ContextTask(final Trace trace) {
        trace.super();
    }
}
