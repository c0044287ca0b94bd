/*
 * Loads an InMobi rewarded ad for Google Mobile Ads mediation from a bid response. The rewarded ad
 * is driven through the InMobiInterstitial type. requestRewardedAd passes the context and
 * placement id to the base class's createAndLoadAd. loadAd overrides the base class; it sets
 * extras from the mediation extras and empty keywords, then loads the bid bytes.
 */
package app.ads.inmobi;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.inmobi.ads.InMobiInterstitial;

import java.util.HashMap;

import app.ads4.InMobiAdHolder;

import adapters.RewardedAdapterBase;
import adsupport.AdapterParams;
import adsupport.AdapterUtils;
import adsupport.ExtrasBuilder;

public final class InMobiRewardedAdapter extends RewardedAdapterBase {

    public InMobiRewardedAdapter(@NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback,
            @NonNull com.google.ads.mediation.inmobi.OooO00o_2 inMobiWrapper,
            @NonNull AdapterParams mAdapterParams) {
        super(mediationRewardedAdConfiguration, mediationAdLoadCallback, inMobiWrapper, mAdapterParams);
    }

    @Override
    public final void loadAd(@NonNull InMobiAdHolder inMobiAdHolder) {
      MediationAdConfiguration configuration = this.adConfiguration;
      
       
        HashMap<String, String> extras = ExtrasBuilder
                .build(configuration.getContext(), "c_google", configuration.getMediationExtras()).parameters;
        //inMobiInterstitial==rewardedAd
        Object rewarded= inMobiAdHolder.ad;
       
        ((InMobiInterstitial)rewarded).setExtras(extras);
       
        ((InMobiInterstitial)rewarded).setKeywords("");
       
        ((InMobiInterstitial)rewarded).load(configuration.getBidResponse().getBytes());
        
    }

    public final void requestRewardedAd() {
      MediationAdConfiguration configuration = this.adConfiguration;
      // Only the context and the placement id from the server parameters are passed on.
      createAndLoadAd(configuration.getContext(), AdapterUtils.getPlacementId(configuration.getServerParameters()));
    }

}
