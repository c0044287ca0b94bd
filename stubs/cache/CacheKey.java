// Stand-in for the UI toolkit's font request, the key of its font request cache.
package cache;

public class CacheKey {
}
