package app.ads4;

/**
 * Holds one AssetCache reference, fixed at construction.
 */
public final class CacheHolder {
    public final AssetCache cache;

    public CacheHolder(AssetCache cache) {
        this.cache = cache;
    }
}
