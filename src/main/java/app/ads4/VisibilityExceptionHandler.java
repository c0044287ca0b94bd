/*
 * A coroutine exception handler that logs any uncaught coroutine exception at debug level and does
 * nothing else, so the failure goes no further than this log line.
 */
package app.ads4;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class VisibilityExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler  {

    public VisibilityExceptionHandler(CoroutineContext.Key<?> handler) {
        super(handler);
    }

    @Override
    public final void handleException(CoroutineContext scanState, Throwable throwable) {
        Logger2.debug("Visibility check ran into a problem: " + throwable, null);
    }
}
