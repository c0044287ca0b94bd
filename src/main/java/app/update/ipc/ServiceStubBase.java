package app.update.ipc;

/**
 * Abstract base class for Binder objects that implement {@link AppUpdateService}.
 */
public abstract class ServiceStubBase extends CallbackBinderStub implements AppUpdateService {

    public static final int defaultFlags;

    static {
        // Set to zero when the class loads and never reassigned.
        defaultFlags = 0;
    }
}
