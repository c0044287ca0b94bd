package app.ads4;


import com.chartboost.sdk.internal.Model.CBError;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Represents an asset download request
 */
public final class FileRequest extends AdRequest2 {

    public final DownloadManager observer;

    public final ConnectionChecker reachability;

    public final PrioritizedAdTask config;

    public final String appId;

    // region: Constructors

    public FileRequest(DownloadManager observer, ConnectionChecker reachability, PrioritizedAdTask config, File outLocation, String appId) {
        // Config is read before any field is set, so it must not be null; the body is written to
        // outLocation.
        super(AdRequest2.HttpMethod.GET, config.adUnitId, RequestPriority.NORMAL, outLocation);
        // The download runs asynchronously.
        executionMode = AdRequest2.ExecutionMode.ASYNC;
        this.observer = observer;
        this.reachability = reachability;
        this.config = config;
        this.appId = appId;
    }

    // endregion

    // region: Public Methods

    /**
     * Retrieves the asset request headers.
     *
     * @return Headers to be set on the file request.
     */
    @Override
    public final RequestHeaders getHeaders() {
        Map<String, String> headers = new HashMap();
        headers.put("X-Chartboost-App", this.appId);
        headers.put("X-Chartboost-Client", "Chartboost-Android-SDK  9.9.3");
        // Reachability is read each time headers are built, not when the request is constructed.
        headers.put("X-Chartboost-Reachability", Integer.toString(reachability.getConnectionType().getValue()));
        return new RequestHeaders(headers, null, null);
    }

    /**
     * Takes the download back while it has not started: true when it was still queued, and it
     * will not be fetched.
     */
    public final boolean tryCancel() {
        return getState().compareAndSet(AdRequest2.RequestState.QUEUED, AdRequest2.RequestState.PROCESSING);
    }

    // endregion

    // region: NetworkRequest Method Overrides

    @Override
    public final void onError(CBError error, NetworkResponse2 action) {
        // Error and response go to the observer unchanged.
        observer.onDownloadFinished(this, error, action);
    }

    @Override
    public final void onSuccess(JSONObject object, NetworkResponse2 action) {
        // The JSON body is ignored; success is reported as a null error with no response.
        observer.onDownloadFinished(this, null, null);
    }

    // endregion
}
