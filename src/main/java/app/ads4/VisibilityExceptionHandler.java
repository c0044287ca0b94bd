package app.ads4;

import app.async.ErrorHandler;
import app.coroutines.AbstractContextElement;
import app.coroutines.ScanState;

public final class VisibilityExceptionHandler extends AbstractContextElement implements ErrorHandler  {

    public VisibilityExceptionHandler(ScanState.Key handler) {
        super(handler);
    }

    @Override
    public final void handleException(Throwable throwable, ScanState scanState) {
        Logger2.debug("Visibility check ran into a problem: " + throwable, null);
    }
}
