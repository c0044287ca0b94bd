/*
 * Holds one ad measurement session's id, numeric state, creation time and a holder for the WebView
 * its script runs in, and sends session messages into that WebView through OmidBridge.
 * startSessionWithContext builds a JSON description of the environment, device, native
 * integration, app and verification parameters and hands it, with the ad id and an optional
 * context object, to the bridge's startSession call. publishMediaEvent and setLastActivity forward
 * later messages the same way, and every bridge call targets whatever webViewRef holds at that
 * moment.
 */
package app.ads4;

import android.app.UiModeManager;
import android.os.Build;
import android.webkit.WebView;


import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbstractAdSession {
    public final String sessionId;
    /**
     * Starts at 1; SessionNotifyTask skips a session whose state is already 3 and sets it to 3
     * after sending the view hierarchy, so that send happens at most once.
     */
    public int state;
    /**
     * Constructed with a null referent; getWebView casts its content to WebView for each bridge
     * call.
     */
    public WeakRef webViewRef;
    /**
     * System.nanoTime value taken at construction; SessionNotifyTask skips this session when its
     * own time value is earlier than this one.
     */
    public long startTime;
    public VideoEvents mediaEvents;
    public AdEvents3 adEvents;

    public AbstractAdSession(final String sessionId) {
        this.startTime = System.nanoTime();
        this.state = 1;
        this.sessionId = sessionId;
        this.webViewRef = new WeakRef(null);
    }

    public void onDestroy() {
    }

    public void clearWebView() {
        this.webViewRef.clear();
    }

    /**
     * Same as startSessionWithContext with no context object.
     */
    public void startSession(final ObserverEntry observerEntry, final MessageBatch messageBatch) {
        this.startSessionWithContext(observerEntry, messageBatch, null);
    }

    public final void startSessionWithContext(final ObserverEntry observerEntry, final MessageBatch messageBatch, final JSONObject contextJson) {
        final String adId = observerEntry.adId;
        final JSONObject jsonObject = new JSONObject();
        ViewJsonFactory.put(jsonObject, "environment", "app");
        ViewJsonFactory.put(jsonObject, "adSessionType", messageBatch.type);
        final JSONObject jsonObject2 = new JSONObject();
        ViewJsonFactory.put(jsonObject2, "deviceType", Build.MANUFACTURER + "; " + Build.MODEL);
        ViewJsonFactory.put(jsonObject2, "osVersion", Integer.toString(Build.VERSION.SDK_INT));
        ViewJsonFactory.put(jsonObject2, "os", "Android");
        ViewJsonFactory.put(jsonObject, "deviceInfo", jsonObject2);
        final UiModeManager uiModeManager = DeviceUtils2.uiModeManager;
        // 1 = television, 2 = normal device, 3 = anything else or unknown
        int categoryIndex;
        // Mode type 1 (normal) gives index 2, mode type 4 (television) keeps 1, and any other mode
        // gives 3; for example, watch mode 6 ends as "other". With no UiModeManager the index is
        // also 3.
        if (uiModeManager != null) {
            final int currentModeType = uiModeManager.getCurrentModeType();
            categoryIndex = 1;
            if (currentModeType == 1) {
                categoryIndex = 2;
            } else if (currentModeType != 4) {
                categoryIndex = 3;
            }
        } else {
            categoryIndex = 3;
        }
        final String deviceCategory;
        switch (categoryIndex) {
            case 1: {
                deviceCategory = "ctv";
                break;
            }
            case 2: {
                deviceCategory = "mobile";
                break;
            }
            case 3: {
                deviceCategory = "other";
                break;
            }
            default: {
                throw null;
            }
        }
        ViewJsonFactory.put(jsonObject, "deviceCategory", deviceCategory);
        final JSONArray jsonArray = new JSONArray();
        jsonArray.put(("clid"));
        jsonArray.put(("vlid"));
        ViewJsonFactory.put(jsonObject, "supports", jsonArray);
        final JSONObject jsonObject3 = new JSONObject();
        ViewJsonFactory.put(jsonObject3, "partnerName", messageBatch.session.partnerName);
        ViewJsonFactory.put(jsonObject3, "partnerVersion", "9.9.3");
        ViewJsonFactory.put(jsonObject, "omidNativeInfo", jsonObject3);
        final JSONObject jsonObject4 = new JSONObject();
        ViewJsonFactory.put(jsonObject4, "libraryVersion", "1.5.4-Chartboost");
        ViewJsonFactory.put(jsonObject4, "appId", ContextHolder.DEFAULT.context.getApplicationContext().getPackageName());
        ViewJsonFactory.put(jsonObject, "app", jsonObject4);
        final JSONObject jsonObject5 = new JSONObject();
        // Iterates an unmodifiable view, so the loop cannot change the batch's list.
        final Iterator iterator = Collections.unmodifiableList(messageBatch.items).iterator();
        while (iterator.hasNext()) {
            final VerificationResource verificationResource = (VerificationResource)iterator.next();
            ViewJsonFactory.put(jsonObject5, verificationResource.vendorKey, verificationResource.verificationParams);
        }
        // contextJson is null when reached through startSession.
        OmidBridge.INSTANCE.callBridgeMethod(this.getWebView(), "startSession", adId, jsonObject, jsonObject5, contextJson);
    }

    public final WebView getWebView() {
        return (WebView)this.webViewRef.get();
    }

    public final void publishMediaEvent(final String eventType, final JSONObject jsonObject) {
        final OmidBridge instance = OmidBridge.INSTANCE;
        instance.callBridgeMethod(this.getWebView(), "publishMediaEvent", eventType, jsonObject, this.sessionId);
    }

    /**
     * A null date sends nothing; otherwise the date's epoch milliseconds go out as timestamp.
     */
    public final void setLastActivity(final Date date) {
        if (date == null) {
            return;
        }
        final JSONObject jsonObject = new JSONObject();
        ViewJsonFactory.put(jsonObject, "timestamp", date.getTime());
        OmidBridge.INSTANCE.callBridgeMethod(this.getWebView(), "setLastActivity", jsonObject);
    }
}
