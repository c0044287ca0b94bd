/*
 * Service-locator contract that hands each ad component one shared collaborator per getter. The
 * collaborators cover consent, download and request execution, file and session caches, views,
 * endpoints, identity, event sinks, payload building and prefetch state.
 */
package app.ads4;

import views.ViewPool;

import java.util.concurrent.atomic.AtomicReference;

public interface ComponentProvider2 {
    public abstract ConsentManager getConsentManager();

    /**
     * Returns the AtomicReference itself, not its current value, so callers can read or swap the
     * active ad holder that others share.
     */
    public abstract AtomicReference<ActiveAdHolder> getCallbackRef();

    public abstract Placeholder getAppContext();

    public abstract DeviceInfo getDeviceInfo();

    public abstract DownloadManager getDownloadManager();

    public abstract AdRequestExecutor getAdRequestExecutor();

    public abstract FileCache getFileCache();

    public abstract ConnectionChecker getConnectionChecker();

    public abstract AdapterContract getAdapterContract();

    public abstract ViewPool getViewPool();

    public abstract EndpointRepository getEndpointRepository();

    public abstract ViewCommandSink getViewCommandSink();

    public abstract EnricherHolder getEnricher();

    public abstract SyncJobHost getSyncJobHost();

    public abstract IntentResolver getIntentResolver();

    public abstract IdentityProvider getIdentityProvider();

    public abstract EmptyMarker getEventSink();

    public abstract OmidBridge2 getOmidEventBridge();

    public abstract SessionCache getSessionCache();

    public abstract SessionInfo getSessionInfo();

    public abstract ConfigState getVideoCachePolicy();

    public abstract PayloadBuilder getPayloadBuilder();

    public abstract PrefetchStateMachine getPrefetchStateMachine();
}
