/*
 * Callback contract through which ad API calls, loads, click events and media errors reach an
 * implementer; sub-interfaces add callback and reward hooks.
 */
package ads.listener;

import app.ads4.ClickEvent;
import ads.request.LoggingCueSource;

import app.ads4.SdkErrors.AdApiError;
import app.ads4.SdkErrors.AdEventData;
import app.ads4.SdkErrors.AdEventInfo;

import app.ads4.AdApiCall;

import app.ads4.AdMediaEvent;

public interface AdEventListener {
    void destroyAd(AdApiCall call);

    void loadAd(LoggingCueSource source, AdEventData data);

    void loadWithCallback(ClickEvent clickEvent, AdEventInfo info);

    void reportError(AdMediaEvent event);

    void requestAd(AdApiCall call, AdApiError error);
}
