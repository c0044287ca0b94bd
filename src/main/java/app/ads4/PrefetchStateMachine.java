/*
 * Drives one prefetch cycle: ask the server for an asset list, hand the assets to the downloader,
 * and fall back to a cooldown state on failure. Every method is synchronized on the instance, so
 * state changes are serialized. pendingRequest marks the one request whose callback still counts,
 * which lets a late reply for a dropped request change nothing. pendingCount is both the counter
 * passed to the downloader and the tag used to cancel that batch.
 */
package app.ads4;

import com.chartboost.sdk.internal.Model.CBError;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;


public final class PrefetchStateMachine implements NetworkRequest2.NetworkRequestCallback {

    // State values
    private static final int IDLE = 1;
    private static final int REQUESTING = 2;
    private static final int DOWNLOAD_ASSETS = 3;
    private static final int COOLDOWN = 4;

    public final DownloadManager downloader;
    public final FileCache store;
    public final AdRequestExecutor assetLoader;
    public final PayloadBuilder assetStore;
    public final AtomicReference configRef;
    public final SessionFilter eventLogger;

    public final EndpointRepository timer;
    public final SessionInfo callbackHolder;
    /**
     * Holds one of the four constants above; starts at IDLE.
     */
    public int state = IDLE;
    /**
     * Shown code only resets this field; resetIfFinished acts only when it equals 2.
     */
    public int phase = 0;
    public long cooldownStart = 0;
    public NetworkRequest2 pendingRequest = null;
    public AtomicInteger pendingCount = null;

    public PrefetchStateMachine(DownloadManager downloader,
                                FileCache store,
                                AdRequestExecutor assetLoader,
                                PayloadBuilder assetStore,
                                AtomicReference configRef,
                                SessionFilter eventLogger,
                                EndpointRepository timer,
                                SessionInfo callbackHolder) {
        this.downloader = downloader;
        this.store = store;
        this.assetLoader = assetLoader;
        this.assetStore = assetStore;
        this.configRef = configRef;
        this.eventLogger = eventLogger;
        this.timer = timer;
        this.callbackHolder = callbackHolder;
    }

    /**
     * Asks the server for the assets to pre-cache. Runs only from IDLE or COOLDOWN; the answer
     * comes back through onSuccess or onFailure.
     */
    public synchronized void prefetch() {
        // While REQUESTING or DOWNLOAD_ASSETS, the call returns without effect, so at most one
        // prefetch request is outstanding.
        if (state != IDLE && state != COOLDOWN) {
            return;
        }
        java.net.URL url = timer.getUrl(EndpointRepository.RequestKind.PREFETCH);
        NetworkRequest2 request = new NetworkRequest2(url.getProtocol() + "://" + url.getAuthority(), url.getPath(),
                assetStore.getSettings(), RequestPriority.LOW, this, eventLogger, callbackHolder);
        Logger2.INSTANCE.debug("Change state to REQUESTING", null);
        // State and pendingRequest are set before execute. Monitors are reentrant, so a callback
        // delivered on this thread during execute still sees REQUESTING and a matching request.
        state = REQUESTING;
        pendingRequest = request;
        assetLoader.execute(request);
    }

    /* ------------------ NetworkRequestCallback implementation ------------------ */

    @Override
    public synchronized void onSuccess(NetworkRequest2 request, JSONObject result) {
        try {
            // A reply arriving after cooldown or reset, or for an older request, is dropped.
            if (state != REQUESTING) return;
            if (request != pendingRequest) return;

            Logger2.debug("Change state to DOWNLOAD_ASSETS", null);
            state = DOWNLOAD_ASSETS;
            pendingRequest = null;
            // A fresh counter per batch, so cancelling one batch does not touch a later one.
            pendingCount = new AtomicInteger();

            // With a null result, the state stays DOWNLOAD_ASSETS with nothing queued until
            // enterCooldown or resetIfFinished moves it.
            if (result != null) {
                Logger2.debug("Got Asset list for Prefetch from server: " + result, null);
                // configRef must hold an ActiveAdHolder. A cast or parse failure is caught below
                // and only logged, while the state stays DOWNLOAD_ASSETS.
                HashMap assetMap = AdBody.parseAssets(result, ((ActiveAdHolder) configRef.get()).webViewVersion);

                downloader.enqueue(RequestPriority.LOW, assetMap, pendingCount, null, "");
            }
        } catch (Exception e) {
            Logger2.error("prefetch onSuccess", e);
        }
    }

    @Override
    public synchronized void onFailure(NetworkRequest2 request, CBError error) {
        // A null error gets the fixed message "Prefetch failure".
        String message = (error != null ? error.OooOo : "Prefetch failure");
        // The error event is logged before the state checks, so failures from stale requests are
        // reported too.
        eventLogger.filterEvent(new AdErrorEvent(AdRequestState.ErrorType.PREFETCH_REQUEST_ERROR, message, "", "", null));

        if (state != REQUESTING) return;
        if (request != pendingRequest) return;

        pendingRequest = null;
        Logger2.debug("Change state to COOLDOWN", null);
        state = COOLDOWN;
    }

    /**
     * Returns to IDLE and cancels pending downloads when phase 2 was reached
     * and the given configuration no longer enables the web view templates these assets serve.
     */
    public synchronized void resetIfFinished(ActiveAdHolder adState) {
        // Despite its name, this local is the configuration's webViewEnabled flag; a reset happens
        // only when it is false.
        boolean sessionFinished = adState.webViewEnabled;

        if (phase == 2 && !sessionFinished) {
            Logger2.debug("Change state to IDLE", null);
            state = IDLE;
            phase = 0;
            cooldownStart = 0L;

            // Fields are cleared before cancelling, so any callback for the old request or batch
            // finds no match.
            pendingRequest = null;
            AtomicInteger tag = pendingCount;
            pendingCount = null;

            if (tag != null) {
                downloader.cancelTask(tag);
            }
        }
    }

    // Moves a running request or asset download into cooldown.
    public synchronized void enterCooldown() {
        // From IDLE or COOLDOWN this does nothing, and cooldownStart is not set here.
        if (state == REQUESTING) {
            Logger2.debug("Change state to COOLDOWN", null);
            state = COOLDOWN;
            // Clearing pendingRequest makes the request check in onSuccess or onFailure drop that
            // request's later reply.
            pendingRequest = null;
        } else if (state == DOWNLOAD_ASSETS) {
            Logger2.debug("Change state to COOLDOWN", null);
            state = COOLDOWN;
            AtomicInteger tag = pendingCount;
            pendingCount = null;
            if (tag != null) downloader.cancelTask(tag);
        }
    }
}
