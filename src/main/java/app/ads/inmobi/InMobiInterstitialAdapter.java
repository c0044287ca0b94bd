/*
 * Loads an InMobi interstitial for Google Mobile Ads mediation from a bid response.
 * requestInterstitialAd passes the context and the placement id from the server parameters to the
 * base class's createAndLoadAd, with no size. loadAd overrides the base class and receives a
 * holder whose ad is the interstitial. It sets extras built from the mediation extras, sets empty
 * keywords and loads the bid bytes.
 */
package app.ads.inmobi;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.inmobi.ads.InMobiInterstitial;

import java.util.HashMap;

import app.ads4.InMobiAdHolder;

import adapters.InterstitialAdapterBase;
import adsupport.AdapterParams;
import adsupport.AdapterUtils;
import adsupport.ExtrasBuilder;

public final class InMobiInterstitialAdapter extends InterstitialAdapterBase {

    public InMobiInterstitialAdapter(@NonNull MediationInterstitialAdConfiguration interstitialAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback,
            @NonNull com.google.ads.mediation.inmobi.OooO00o_2 inMobiWrapper,
            @NonNull AdapterParams mAdapterParams) {
        super(interstitialAdConfiguration, mediationAdLoadCallback, inMobiWrapper, mAdapterParams);
    }

    @Override
    public final void loadAd(@NonNull InMobiAdHolder inMobiAdHolder) {
      MediationAdConfiguration configuration = this.adConfiguration;
      
       
        // The extras map is built with the same fixed tag, "c_google", that the other ad formats
        // use.
        HashMap<String, String> extras = ExtrasBuilder
                .build(configuration.getContext(), "c_google", configuration.getMediationExtras()).parameters;
        
        //inMobiInterstitial
        Object interstitial = inMobiAdHolder.ad;
       
        ((InMobiInterstitial)interstitial).setExtras(extras);
        
        
        ((InMobiInterstitial)interstitial).setKeywords("");
        
        
        ((InMobiInterstitial)interstitial).load(configuration.getBidResponse().getBytes());

    }

    public final void requestInterstitialAd() {
      MediationAdConfiguration configuration = this.adConfiguration;
      // Unlike the banner path, no ad size is resolved. Only the context and the placement id are
      // needed.
      createAndLoadAd(configuration.getContext(), AdapterUtils.getPlacementId(configuration.getServerParameters()));
    }
}
