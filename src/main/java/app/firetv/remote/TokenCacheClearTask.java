/*
 * Runnable whose run calls TokenCache.loadCache and nothing else.
 */
package app.firetv.remote;

import com.common.impl.amazon.https.TokenCache;

public final class TokenCacheClearTask implements Runnable {
    @Override
    public final void run() {
        TokenCache.loadCache();
    }
}
