/*
 * Bridges the Smaato interstitial SDK to the Google Mobile Ads mediation interstitial contract.
 * loadAd keeps the load callback, sets mediation details through static InterstitialBase setters
 * and starts a Smaato load with this object as the listener. A loaded event goes to
 * onInterstitialLoaded, which calls onSuccess with an ad whose showAd needs an Activity, and keeps
 * the returned show callback for open, click, impression and close events. Load failures, errors
 * and TTL expiry go to onFailure on the load callback, with InterstitialError values mapped to
 * AdRequest codes. onDestroy clears both callbacks, so later events are dropped.
 */
package com.smaato.sdk.adapters.admob.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.smaato.sdk.adapters.admob.SMAAdError;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialBase;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

public class SMAAdMobInterstitialAd implements EventListener {

    private static final String TAG = SMAAdMobInterstitialAd.class.getSimpleName();

    /**
     * Null until onInterstitialLoaded stores what onSuccess returns, and again after onDestroy;
     * show-time events while it is null are dropped.
     */
    private MediationInterstitialAdCallback mediationInterstitialAdCallback;
    /**
     * Set by loadAd and cleared by onDestroy; every listener failure path checks it before
     * reporting.
     */
    private MediationAdLoadCallback mediationAdLoadCallback;

    /**
     * The static notify helpers run the same paths as the listener but use the callback passed in
     * rather than the stored field, with no null check, so that callback must be non-null.
     */
    public static void notifyAdLoaded(SMAAdMobInterstitialAd interstitialAd, InterstitialAd smaatoInterstitialAd, MediationAdLoadCallback loadCallback) {
        interstitialAd.onInterstitialLoaded(smaatoInterstitialAd, loadCallback);
    }

    public static void notifyAdFailedToLoad(SMAAdMobInterstitialAd interstitialAd, InterstitialRequestError interstitialRequestError, String smaatoErrorMessage, MediationAdLoadCallback mediationAdLoadCallback) {
        interstitialAd.failWithRequestError(interstitialRequestError, smaatoErrorMessage, mediationAdLoadCallback);
    }

    public static void notifyAdError(SMAAdMobInterstitialAd interstitialAd, InterstitialError interstitialError, String smaatoErrorMessage, MediationAdLoadCallback mediationAdLoadCallback) {
        interstitialAd.failWithAdError(interstitialError, smaatoErrorMessage, mediationAdLoadCallback);
    }

    public static void notifyAdExpired(MediationAdLoadCallback mediationAdLoadCallback) {
        failWithInvalidRequest("Smaato interstitial ad expired.", mediationAdLoadCallback);
    }

    /**
     * INTERNAL_ERROR and AD_UNLOADED both give ERROR_CODE_INTERNAL_ERROR, NETWORK_ERROR gives the
     * network code, INVALID_REQUEST the invalid-request code and NO_AD_AVAILABLE no fill. Any
     * value not listed falls to ERROR_CODE_NO_FILL, unlike the banner mapping, which falls to
     * internal error.
     */
    private AdError createAdError(final InterstitialError error, String smaatoErrorMessage) {
        switch (error) {
            case INTERNAL_ERROR:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, smaatoErrorMessage, "com.smaato.android.sdk");
            case NETWORK_ERROR:
                return new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, smaatoErrorMessage, "com.smaato.android.sdk");
            case INVALID_REQUEST:
                return new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, smaatoErrorMessage, "com.smaato.android.sdk");
            case NO_AD_AVAILABLE:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, smaatoErrorMessage, "com.smaato.android.sdk");
            case AD_UNLOADED:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, smaatoErrorMessage, "com.smaato.android.sdk");
            default:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, smaatoErrorMessage, "com.smaato.android.sdk");
        }
    }

    private void failWithAdError(final InterstitialError error, String smaatoErrorMessage, MediationAdLoadCallback mediationAdLoadCallback) {
        mediationAdLoadCallback.onFailure(createAdError(error, smaatoErrorMessage));
    }

    private void failWithRequestError(InterstitialRequestError interstitialRequestError, String smaatoErrorMessage, MediationAdLoadCallback mediationAdLoadCallback) {
        // A request error is unwrapped to its InterstitialError and mapped through the same table.
        mediationAdLoadCallback.onFailure(createAdError(interstitialRequestError.getInterstitialError(), smaatoErrorMessage));
    }

    private static void failWithInvalidRequest(String message, MediationAdLoadCallback mediationAdLoadCallback) {
        mediationAdLoadCallback.onFailure(SMAAdError.createInvalidRequestError(message));
    }

    public void loadAd(@NonNull String sourceId, @NonNull String bidResponse, @NonNull final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        Log.d(TAG, "Load Smaato interstitial ad...");
        this.mediationAdLoadCallback = mediationAdLoadCallback;

        // These details are set through static methods, not on this instance, and before loadAd so
        // the request is made after they are set.
        InterstitialBase.setMediationAdapterVersion("20.3.0");
        InterstitialBase.setMediationNetworkSDKVersion("20.3.0");
        InterstitialBase.setMediationNetworkName("SMAAdMobSmaatoInterstitialAdapter");
        // Results come back through this object's listener methods, starting with onAdLoaded or
        // onAdFailedToLoad.
        Interstitial.loadAd(sourceId, this);
    }

    private void onInterstitialLoaded(InterstitialAd interstitialAd, MediationAdLoadCallback mediationAdLoadCallback) {
        // The anonymous ad keeps the Smaato ad for showAd, and onSuccess returns the show
        // callback, which is cast because the callback parameter is a raw type.
        mediationInterstitialAdCallback = (MediationInterstitialAdCallback) mediationAdLoadCallback.onSuccess(new MediationInterstitialAd() {
            @Override
            public void showAd(Context context) {
                // Showing needs an Activity; a null or non-Activity context, such as an
                // application context, is reported through onAdFailedToShow instead.
                if (context instanceof Activity) {
                    interstitialAd.showAd((Activity) context);
                } else {
                    java.lang.String smaatoErrorMessage = "Failed to show Smaato Interstitial ad due to not initialised interstitialAd and/or activity objects";
                    Log.e(TAG, smaatoErrorMessage);
                    // The show callback may already be cleared by onDestroy, so the failure report
                    // is guarded.
                    Objects.onNotNull(mediationInterstitialAdCallback, callback -> callback.onAdFailedToShow(SMAAdError.createInvalidRequestError(smaatoErrorMessage)));
                }
            }
        });
    }

    @Override
    public void onAdClicked(@NonNull InterstitialAd nativeAd) {
        Log.d(TAG, "Smaato interstitial ad clicked.");

        Objects.onNotNull(mediationInterstitialAdCallback, MediationInterstitialAdCallback::reportAdClicked);
    }

    @Override
    public void onAdClosed(@NonNull InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad closed.");
        Objects.onNotNull(mediationInterstitialAdCallback, MediationInterstitialAdCallback::onAdClosed);
    }

    @Override
    public void onAdError(@NonNull InterstitialAd nativeAd, @NonNull InterstitialError interstitialError) {
        // Reported through the load callback, not the show callback, with the message naming the
        // error value.
        String smaatoErrorMessage = "Smaato interstitial ad failed to load. Error: " + interstitialError.toString();
        Log.d(TAG, smaatoErrorMessage);

        Objects.onNotNull(mediationAdLoadCallback, serverParametersInterstitialAdLoadCallback -> {
            serverParametersInterstitialAdLoadCallback.onFailure(createAdError(interstitialError, smaatoErrorMessage));
        });
    }

    @Override
    public void onAdFailedToLoad(@NonNull InterstitialRequestError interstitialRequestError) {
        // The message uses the name of the InterstitialError wrapped in the request error.
        String smaatoErrorMessage = "Smaato interstitial ad failed to load. Error: " + interstitialRequestError.getInterstitialError().toString();
        Log.d(TAG, smaatoErrorMessage);

        Objects.onNotNull(mediationAdLoadCallback, serverParametersInterstitialAdLoadCallback -> {
            serverParametersInterstitialAdLoadCallback.onFailure(createAdError(interstitialRequestError.getInterstitialError(), smaatoErrorMessage));
        });
    }

    @Override
    public void onAdImpression(@NonNull InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad impressed.");

        Objects.onNotNull(mediationInterstitialAdCallback, MediationInterstitialAdCallback::reportAdImpression);
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad loaded.");

        // The guard stops onSuccess from being called after onDestroy has cleared the load
        // callback.
        Objects.onNotNull(mediationAdLoadCallback, interstitialAddMediationAdLoadCallback -> {
            onInterstitialLoaded(interstitialAd, interstitialAddMediationAdLoadCallback);
        });

    }

    @Override
    public void onAdOpened(@NonNull InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad opened.");
        Objects.onNotNull(mediationInterstitialAdCallback, MediationInterstitialAdCallback::onAdOpened);
    }

    @Override
    public void onAdTTLExpired(@NonNull InterstitialAd nativeAd) {
        Log.d(TAG, "Smaato interstitial ad expired.");

        Objects.onNotNull(mediationAdLoadCallback, serverParametersInterstitialAdLoadCallback -> {
            // Expiry is reported as an invalid-request failure, matching notifyAdExpired.
            serverParametersInterstitialAdLoadCallback.onFailure(SMAAdError.createInvalidRequestError("Smaato interstitial ad expired."));
        });
    }

    /**
     * The class keeps no Smaato object in a field, so teardown only clears the two callbacks.
     */
    public void onDestroy() {
        mediationAdLoadCallback = null;
        mediationInterstitialAdCallback = null;
    }
}
