// Stand-in for the UI toolkit's font request result: whether it may stay in the cache.
package cache;

public interface CacheDispatcher {
    boolean isValid();
}
