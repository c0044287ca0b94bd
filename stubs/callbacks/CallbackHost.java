// Stand-in for the R8-renamed coroutine internal that ChainedAction notifies when a chained step fails.
package callbacks;

public interface CallbackHost {
    void dispatch(Object value);

    interface Listener {
    }
}
