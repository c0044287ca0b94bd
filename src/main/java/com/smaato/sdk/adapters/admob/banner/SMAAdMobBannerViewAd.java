/*
 * Adapts a Smaato BannerView to the Google Mobile Ads mediation banner contract. loadAd keeps the
 * load callback, builds a BannerView with auto-reload disabled, registers this object as its event
 * listener, tags the mediation details and starts the request. A loaded event reports success and
 * keeps the returned banner callback, which later click and impression events are forwarded to.
 * Failure and TTL expiry are reported through the load callback. onDestroy detaches and destroys
 * the view and clears every reference, so any later event does nothing because each forward is
 * guarded by Objects.onNotNull.
 */
package com.smaato.sdk.adapters.admob.banner;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.smaato.sdk.adapters.admob.SMAAdError;
import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.Objects;

public class SMAAdMobBannerViewAd implements com.smaato.sdk.banner.widget.BannerView.EventListener {

    private static final String TAG = SMAAdMobBannerViewAd.class.getSimpleName();

    /**
     * Set by loadAd and reset to null by onDestroy.
     */
    BannerView bannerView;
    private MediationAdLoadCallback mediationAdLoadCallback;
    /**
     * Stays null until onAdLoaded receives it from onSuccess, so a click or impression before that
     * point is dropped.
     */
    private MediationBannerAdCallback bannerAdCallback;

    /**
     * The static helpers call onFailure with no null check, so the caller must pass a non-null
     * callback.
     */
    public static void notifyAdExpired(MediationAdLoadCallback mediationAdLoadCallback) {
        failWithInvalidRequest("Smaato banner ad expired.", mediationAdLoadCallback);
    }

    public static void notifyAdFailedToLoad(BannerError error, String smaatoErrorMessage, MediationAdLoadCallback mediationAdLoadCallback) {
        failWithAdError(error, smaatoErrorMessage, mediationAdLoadCallback);
    }

    public static AdError createAdError(@NonNull final BannerError error, String smaatoErrorMessage) {
        switch (error) {
            case INVALID_REQUEST:
                return new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, smaatoErrorMessage, "com.smaato.android.sdk");
            case NETWORK_ERROR:
                return new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, smaatoErrorMessage, "com.smaato.android.sdk");
            case NO_AD_AVAILABLE:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, smaatoErrorMessage, "com.smaato.android.sdk");
            default:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, smaatoErrorMessage, "com.smaato.android.sdk");
        }
    }

    private static void failWithAdError(final BannerError error, String smaatoErrorMessage, MediationAdLoadCallback mediationAdLoadCallback) {
        mediationAdLoadCallback.onFailure(createAdError(error, smaatoErrorMessage));
    }

    private static void failWithInvalidRequest(String message, MediationAdLoadCallback mediationAdLoadCallback) {
        mediationAdLoadCallback.onFailure(SMAAdError.createInvalidRequestError(message));
    }


    public void loadAd(@NonNull String adSpaceId, @NonNull BannerAdSize bannerAdSize, @NonNull Context context, @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> adLoadCallback) {
        mediationAdLoadCallback = adLoadCallback;
        bannerView = new BannerView(context);
        // Keeps the view from reloading on its own after this load, since the mediation load
        // callback answers a single request.
        bannerView.setAutoReloadInterval(AutoReloadInterval.DISABLED);
        // The listener is registered before loadAd so the loaded or failed event reaches this
        // object.
        bannerView.setEventListener(this);

        Log.d(TAG, "Load Smaato banner ad...");

        bannerView.setMediationAdapterVersion("20.3.0");
        Log.i("GoogleApiAvailability", "20.3.0");
        bannerView.setMediationNetworkSDKVersion("20.3.0");
        bannerView.setMediationNetworkName("SMAAdMobSmaatoBannerAdapter");
        bannerView.loadAd(adSpaceId, bannerAdSize);
    }

    @Override
    public void onAdClicked(@NonNull BannerView nativeAd) {
        Log.d(TAG, "Smaato banner ad clicked.");

        // One Smaato click is reported to the mediation layer as three events in this order:
        // click, opened, left application.
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::reportAdClicked);
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::onAdOpened);
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::onAdLeftApplication);

    }

    @Override
    public void onAdFailedToLoad(@NonNull BannerView nativeAd, @NonNull BannerError error) {
        String smaatoErrorMessage = "Smaato banner ad failed to load. Error: " + error.toString();
        Log.e(TAG, smaatoErrorMessage);

        // After onDestroy the load callback is null, so a late failure is ignored instead of being
        // reported.
        Objects.onNotNull(mediationAdLoadCallback, serverParametersBannerAdLoadCallback -> {
            serverParametersBannerAdLoadCallback.onFailure(createAdError(error, smaatoErrorMessage));
        });

    }

    @Override
    public void onAdImpression(@NonNull BannerView nativeAd) {
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::reportAdImpression);
    }

    @Override
    public void onAdLoaded(@NonNull BannerView nativeAd) {
        Log.d(TAG, "Smaato banner ad loaded.");

        Objects.onNotNull(mediationAdLoadCallback, serverParametersBannerAdLoadCallback -> {
            // The MediationBannerAd lambda hands back the Smaato view itself as the view to
            // display; onSuccess returns the banner callback, which is cast because the field
            // holds a raw type.
            bannerAdCallback = (MediationBannerAdCallback) serverParametersBannerAdLoadCallback.onSuccess((MediationBannerAd) () -> nativeAd);
        });

    }

    @Override
    public void onAdTTLExpired(@NonNull BannerView nativeAd) {
        Log.d(TAG, "Smaato banner ad expired.");

        Objects.onNotNull(mediationAdLoadCallback, serverParametersBannerAdLoadCallback -> {
            // Expiry is reported as an invalid-request failure with the same message
            // notifyAdExpired uses.
            serverParametersBannerAdLoadCallback.onFailure(SMAAdError.createInvalidRequestError("Smaato banner ad expired."));
        });
    }

    public void onDestroy() {
        if (bannerView != null) {
            // The listener is removed first so no event reaches this object once the view is torn
            // down.
            bannerView.setEventListener(null);
            bannerView.destroy();
        }

        // Clearing the fields drops the references and turns any later listener call into a no-op.
        mediationAdLoadCallback = null;
        bannerAdCallback = null;
        bannerView = null;
    }
}
