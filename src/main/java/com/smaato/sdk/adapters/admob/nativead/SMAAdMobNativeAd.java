package com.smaato.sdk.adapters.admob.nativead;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.smaato.sdk.core.AndroidsInjector;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.HandlerCompat;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.diinjection.Inject;
import com.smaato.sdk.nativead.NativeAd;
import com.smaato.sdk.nativead.NativeAdError;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.NativeAdRequest;

/**
 * The type Smaato native adapter.
 */
public class SMAAdMobNativeAd implements NativeAd.Listener {

    /**
     * Owns one Smaato native load and relays its events to the AdMob mediation callbacks.
     * Callbacks are dropped once onDestroy clears them.
     */
    private static final String TAG = SMAAdMobNativeAd.class.getSimpleName();

    private final Handler handler = HandlerCompat.create(Looper.getMainLooper());
    private final LifecycleAdapter lifecycle = new LifecycleAdapter(this);
    @Nullable
    @Inject
    private static Logger logger;

    /**
     * Stays true until AdMob calls trackViews. An impression before that is only remembered, so
     * onAdOpened is never sent for views AdMob has not tracked yet.
     */
    private boolean deferImpressionReport = true;

    private @Nullable
    MediationAdCallback mediationAdCallback;
    private @Nullable
    MediationAdLoadCallback mediationAdLoadCallback;
    private boolean impressed = false;

    /**
     * Every error carries the same domain string. INTERNAL_ERROR and any unmapped value both
     * become ERROR_CODE_INTERNAL_ERROR.
     */
    private AdError createAdError(NativeAdError nativeAdError, String errorMessage) {
        switch (nativeAdError) {
            case NETWORK_ERROR:
                return new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, errorMessage, "com.smaato.android.sdk");
            case INVALID_REQUEST:
                return new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, errorMessage, "com.smaato.android.sdk");
            case INTERNAL_ERROR:
            default:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, errorMessage, "com.smaato.android.sdk");
        }
    }

    @SuppressWarnings("squid:S1874")
    private void notifyAdOpened() {
        Objects.onNotNull(mediationAdCallback, callback -> callback.onAdOpened());
    }

    /**
     * Called from trackViews. If the impression already arrived while deferred, the report is
     * posted to the main looper rather than sent on the calling thread.
     */
    /** The impression report that endDeferredImpression posts to the main looper. */
    public static void OooO0Oo(SMAAdMobNativeAd ad) {
        ad.notifyAdOpened();
    }

    /** The load failure report that onAdFailedToLoad hands to the load callback. */
    public static void OooO0O0(SMAAdMobNativeAd ad, NativeAdError nativeAdError, MediationAdLoadCallback adLoadCallback) {
        ad.failLoad(nativeAdError, "NativeAd failed to load.", adLoadCallback);
    }

    /** The expiry report that onTtlExpired hands to the load callback. */
    public static void OooO0o0(SMAAdMobNativeAd ad, MediationAdLoadCallback adLoadCallback) {
        ad.failExpired("NativeAd expired.", adLoadCallback);
    }

    private void endDeferredImpression() {
        this.deferImpressionReport = false;
        if (impressed) {
            handler.post(() -> notifyAdOpened());
        }
    }

    private void completeLoad(NativeAdRenderer adRenderer, MediationAdLoadCallback
            adLoadCallback) {
        // The returned callback is kept for later click and impression reports. It stays null
        // until a load succeeds.
        mediationAdCallback = (MediationAdCallback) adLoadCallback.onSuccess(new AdMobUnifiedAdMapper(adRenderer, this::endDeferredImpression));
    }

    private void failExpired(String errorMessage, MediationAdLoadCallback adLoadCallback) {
        // Expiry has no error kind of its own and is reported as an internal error.
        adLoadCallback.onFailure(createAdError(NativeAdError.INTERNAL_ERROR, errorMessage));
    }

    private void failLoad(NativeAdError nativeAdError, String errorMessage, MediationAdLoadCallback adLoadCallback) {
        adLoadCallback.onFailure(createAdError(nativeAdError, errorMessage));
    }

    private static void logWarning(final String message) {
        // The static logger is injected lazily on first use. If injection still leaves it null,
        // the warning is silently dropped.
        if (logger == null) {
            AndroidsInjector.injectStatic(SMAAdMobNativeAd.class);
        }

        if (logger != null) {
            logger.warning(LogDomain.ADMOB, message);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void loadAd(@NonNull String adUnit, boolean assetsAsUrls, @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback) {

        // Stored before the load starts so that load results arriving from the listener methods
        // can reach it.
        mediationAdLoadCallback = loadCallback;

        final NativeAdRequest nativeAdRequest = NativeAdRequest.builder()
                .adSpaceId(adUnit)
                .mediationAdapterVersion("20.3.0")
                .mediationNetworkSdkVersion("20.3.0")
                .mediationNetworkName("SMAAdMobSmaatoNativeAdapter")
                .shouldReturnUrlsForImageAssets(assetsAsUrls)
                .build();

        // This object is the listener, so the result arrives in onAdLoaded, onAdFailedToLoad or
        // onTtlExpired.
        NativeAd.loadAd(lifecycle, nativeAdRequest, this);
    }

    /**
     * Called when user clicks this ad.
     *
     * @param nativeAd a clicked Ad.
     */
    @Override
    public void onAdClicked(@NonNull NativeAd nativeAd) {
        Log.d(TAG, "Smaato native ad clicked.");
        // A click before load success or after onDestroy is not reported.
        Objects.onNotNull(mediationAdCallback, MediationAdCallback::reportAdClicked);
    }

    /**
     * Called when a display container has been launched.
     * Fires an impression to SDK.
     *
     * @param nativeAd an impressed Ad.
     */
    @Override
    public void onAdImpressed(@NonNull NativeAd nativeAd) {
        // Runs on every impression, whether or not the report is deferred.
        lifecycle.onResume();
        if (deferImpressionReport) {
            impressed = true;
        } else {
            notifyAdOpened();
        }
    }

    /**
     * Called when the ad was loaded.
     *
     * @param nativeAd      the NativeAd data structure. Please check the SDK documentation in order to implement rendering of the ad.
     * @param nativeAdRenderer the Renderer to be used for rendering NativeAd
     */
    @Override
    public void onAdLoaded(@NonNull NativeAd nativeAd, @NonNull NativeAdRenderer nativeAdRenderer) {
        // Does nothing once onDestroy has cleared the load callback.
        Objects.onNotNull(mediationAdLoadCallback, callback -> completeLoad(nativeAdRenderer, callback));
    }

    /**
     * Called when the ad request resulted in error
     *
     * @param nativeAd      the NativeAd data structure. Please check the SDK documentation in order to implement rendering of the ad.
     * @param nativeAdError reported error
     */
    @Override
    public void onAdFailedToLoad(@NonNull NativeAd nativeAd, @NonNull NativeAdError nativeAdError) {
        Objects.onNotNull(mediationAdLoadCallback, callback -> failLoad(nativeAdError, "NativeAd failed to load.", callback));
        logWarning("NativeAd failed to load.");
    }

    /**
     * Called when the ad is expired and the new impression couldn't be started.
     *
     * @param nativeAd expired Ad.
     */
    @Override
    public void onTtlExpired(@NonNull NativeAd nativeAd) {
        Objects.onNotNull(mediationAdLoadCallback, callback -> failExpired("NativeAd expired.", callback));
        logWarning("NativeAd expired.");
    }

    /**
     * Destroy currently loaded ad
     */
    @SuppressWarnings("WeakerAccess")
    public void onDestroy() {
        lifecycle.onDestroy();
        // Both are cleared so later SDK events are not forwarded to AdMob.
        mediationAdCallback = null;
        mediationAdLoadCallback = null;
    }
}
