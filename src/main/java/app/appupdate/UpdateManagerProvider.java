package app.appupdate;

import android.content.Context;

import app.storage.ContextProvider;
import appcontext.ContextHolder;
import app.update.ipc.Supplier2;

/**
 * Supplier that builds a new AppUpdateManager on every get() call; nothing is cached.
 */
public final class UpdateManagerProvider implements Supplier2 {

    public final ContextProvider contextProvider;
    public final Supplier2 infoSupplier;

    public UpdateManagerProvider(ContextProvider contextProvider, Supplier2 infoSupplier) {
        this.contextProvider = contextProvider;
        this.infoSupplier = infoSupplier;
    }

    @Override
    public final Object get() {
        // Throws ClassCastException unless the provider's value is a ContextHolder.
        Context context = ((ContextHolder) contextProvider.value).context;
        return new AppUpdateManager(
                context,
                (StorageSizeCalculator) infoSupplier.get()
        );
    }
}
