/*
 * Forwards a CancellationSignal's cancel notice to a CancelCallback, passing null.
 */
package app.util4;

import android.os.CancellationSignal;

import core.CancelCallback;

public final class CancelSignalListener implements CancellationSignal.OnCancelListener {

    public final CancelCallback callback;

    public CancelSignalListener(CancelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        callback.cancel(null);
    }
}
