/*
 * Uses one stored object in two roles. As a ViewWalker it gathers the root views of registered
 * sessions whose view is attached, shown and has no fully transparent view up its parent chain,
 * orders them by elevation and hands each to the visitor. As an ActivityResultCallback it treats
 * the object as a ProxyBillingActivityV2, sends the billing response code and result extras to the
 * receiver from the starting intent, logs unusual results and finishes the activity.
 * getNoOutputDevice builds a JSON object carrying a noOutputDevice flag.
 */
package app.ads4;

import android.app.UiModeManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class OmidViewHandler implements ViewWalker, ActivityResultCallback {

    /**
     * Cast to ViewTreeWalker in walkChildren and to ProxyBillingActivityV2 in onActivityResult, so
     * it must be an instance of the type the path in use expects.
     */
    public final Object activity;

    public OmidViewHandler(Object activity) {
        this.activity = activity;
    }

    @Override
    public void walkChildren(View view, JSONObject json, ViewVisitor visitor, boolean isWebView, boolean hasOverlay) {

        // Stays empty when ListRegistry has no instance, in which case the visitor is never
        // called.
        ArrayList<View> overlappingViews = new ArrayList<>();
        ListRegistry resultCtx = ListRegistry.INSTANCE;
        if (resultCtx != null) {

            // Read-only view over the registry's active entries.
            Collection<ObserverEntry> values = Collections.unmodifiableCollection(resultCtx.active);

            // Expected-size hint of twice the entry count plus three; 4 entries give 11.
            int initCapacity = values.size() * 2 + 3;

            // Keyed by identity, so a root shared by several sessions is added only once, whatever
            // its equals does.
            IdentityHashMap<View, View> identityHashMap = new IdentityHashMap<>(initCapacity);

            // Collect the root view of every visible session once, ordered by elevation
            sessions:
            for (ObserverEntry entry : values) {
                View view1 = (View) entry.viewReference.get();
                // Entries whose view has been collected, is detached or is not shown are skipped.
                if (view1 != null && view1.isAttachedToWindow() &&
                        view1.isShown()) {
                    View v = view1;
                    while (v != null) {
                        // One fully transparent view anywhere up the chain drops the whole entry;
                        // the labelled continue moves to the next entry, not the next ancestor.
                        if (v.getAlpha() == 0.0f) {
                            continue sessions;
                        }
                        ViewParent parent = v.getParent();
                        // The climb stops when the parent is not a View, as at the top of the
                        // window's hierarchy.
                        v = parent instanceof View ? (View) parent : null;
                    }
                    View root = view1.getRootView();
                    if (root != null && !identityHashMap.containsKey(root)) {
                        identityHashMap.put(root, root);
                        float z = root.getZ();
                        // Insertion from the end: the root goes after every stored root whose z is
                        // at or below its own, so equal z keeps registry order. With stored z
                        // values 0 and 8, a root at 4 lands between them at index 1.
                        int insertIndex = overlappingViews.size();
                        while (insertIndex > 0 && overlappingViews.get(insertIndex - 1).getZ() > z) {
                            insertIndex--;
                        }
                        overlappingViews.add(insertIndex, root);
                    }
                }
            }
        }
        for (View root : overlappingViews) {
            // Roots are visited lowest elevation first, each with the same json and overlay flag.
            visitor.visit(root, (ViewTreeWalker) activity, json, hasOverlay);
        }
    }

    public JSONObject getNoOutputDevice(View view0) {
        boolean noOutputDevice = false;
        JSONObject obj = ViewJsonFactory.create(0, 0, 0, 0);
        UiModeManager uiModeManager = DeviceUtils2.uiModeManager;
        int currentModeType;
        int status;
        // Mode type 4 is a television
        if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
            // On a television the status comes from the SDK's getLogLevel value, and only a value
            // of 1 sets the flag.
            status = AdSdkUtils.INSTANCE.getLogLevel();
        } else {
            status = 2;
        }
        // Only status 1 reports noOutputDevice as true.
        switch (status) {
            case 1:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        try {
            // A JSONException is only logged, so the object is still returned, without the flag.
            obj.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {

            Log.e("OMIDLIB", "Error with setting output device status", e);
        }
        return obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        // The result intent may be null, which is why extras are read below only when it is
        // present.
        Intent data = ((ActivityResult) obj).getData();
        ProxyBillingActivityV2 proceedActivity2 = ((ProxyBillingActivityV2) activity);

        // Calling getClass throws a NullPointerException here if the stored object is null.
        proceedActivity2.getClass();
        // This response code is both forwarded to the receiver and checked for the log below.
        int zzb = zzc.zzh(data, "ProxyBillingActivityV2").getResponseCode();

        // The dialog's receiver is the one the activity was started with.
        ResultReceiver itemsResultReceiver2 = proceedActivity2.getIntent().getParcelableExtra("alternative_billing_only_dialog_result_receiver");
        // Without a receiver in the starting intent the code is not forwarded, but the activity
        // still finishes.
        if (itemsResultReceiver2 != null) {
            Bundle bundle = data == null ? null : data.getExtras();
            itemsResultReceiver2.send(zzb, bundle);
        }
        // Logs when the result code is anything but -1 (RESULT_OK) or the response code is
        // nonzero; for example result -1 with code 1 is logged.
        if (((ActivityResult) obj).getResultCode() != -1 || zzb != 0) {
            zzc.zzn("ProxyBillingActivityV2",
                    "Alternative billing only dialog finished with resultCode " + ((ActivityResult) obj).getResultCode()
                    + " and billing's responseCode: " + zzb);
        }

        // Runs on every path, so the proxy activity closes after a single result.
        proceedActivity2.finish();
    }
}
