package app.ads4;

/**
 * Holds one EventStore reference, fixed at construction.
 */
public final class CacheHolder {
    public final EventStore cache;

    public CacheHolder(EventStore cache) {
        this.cache = cache;
    }
}
