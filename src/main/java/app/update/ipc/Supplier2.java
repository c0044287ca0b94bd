package app.update.ipc;

public interface Supplier2 {
    /**
     * Returns an untyped value; callers cast it to the type they expect.
     */
    Object get();
}
