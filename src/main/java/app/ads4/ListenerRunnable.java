/*
 * Binds a BooleanCallback to a fixed boolean so the call can be handed to anything that runs a
 * Runnable; run passes the stored value to the callback.
 */
package app.ads4;

public final class ListenerRunnable implements Runnable {

    public final boolean value;
    public final BooleanCallback callback;

    public ListenerRunnable(BooleanCallback booleanCallback, boolean value) {
        this.callback = booleanCallback;
        this.value = value;
    }

    @Override
    public final void run() {
        this.callback.accept(this.value);
    }
}
