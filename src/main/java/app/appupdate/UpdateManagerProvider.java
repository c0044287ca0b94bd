package app.appupdate;

import android.content.Context;

import app.storage.ContextProvider;
import appcontext.ContextHolder;
import app.update.ipc.Supplier;

/**
 * Builds a new AppUpdateManager on every get call. It takes the context from the context provider
 * and a StorageSizeCalculator from the second supplier.
 */
public final class UpdateManagerProvider implements Supplier {

    public final ContextProvider contextProvider;
    public final Supplier infoSupplier;

    public UpdateManagerProvider(ContextProvider contextProvider, Supplier infoSupplier) {
        this.contextProvider = contextProvider;
        this.infoSupplier = infoSupplier;
    }

    @Override
    public final Object get() {
        // The casts require contextProvider.value to be a ContextHolder and infoSupplier to return
        // a StorageSizeCalculator. Anything else throws ClassCastException.
        Context context = ((ContextHolder) contextProvider.value).context;
        return new AppUpdateManager(
                context,
                (StorageSizeCalculator) infoSupplier.get()
        );
    }
}
