// Stand-in for the UI toolkit's font request cache: its lock and its map of finished requests.
package cache;

import collection.CacheMap;

public class Cache {
    public Object lock = new Object();
    public CacheMap map = new CacheMap();
}
