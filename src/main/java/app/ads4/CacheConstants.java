package app.ads4;

import java.util.concurrent.TimeUnit;

public interface CacheConstants {
    /**
     * Seven days, in seconds.
     */
    int cacheTtlSeconds = (int) TimeUnit.DAYS.toSeconds(7);
}
