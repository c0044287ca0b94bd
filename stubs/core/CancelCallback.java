// Stand-in for the R8-renamed coroutine handle that a CancellationSignal cancels: cancel(cause) with a null cause.
package core;

public interface CancelCallback {
    void cancel(Object cause);
}
