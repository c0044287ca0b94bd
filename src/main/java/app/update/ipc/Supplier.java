/*
 * Provider contract: get returns an untyped object that callers cast to the type they expect.
 */
package app.update.ipc;

public interface Supplier {
    Object get();
}
