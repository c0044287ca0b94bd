/*
 * Loads an InMobi banner for Google Mobile Ads mediation from a bid response. requestBannerAd
 * reads the ad size and placement id from the stored mediation configuration and passes them to
 * the base class's createAndLoadAd. loadAd overrides the base class and receives a holder with the
 * banner. It attaches extras built from the mediation extras, sets empty keywords and loads the
 * bid bytes.
 */
package app.ads.inmobi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.inmobi.ads.InMobiBanner;

import java.util.HashMap;

import adapters.BannerAdapterBase;
import adsupport.AdapterParams;
import adsupport.BannerHolder;
import adsupport.AdapterUtils;
import adsupport.ExtrasBuilder;

public final class InMobiBannerAdapter extends BannerAdapterBase {

    public InMobiBannerAdapter(@NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback,
            @NonNull com.google.ads.mediation.inmobi.OooO00o_2 inMobiWrapper,
            @NonNull AdapterParams mAdapterParams) {
        super(mediationBannerAdConfiguration, mediationAdLoadCallback, inMobiWrapper, mAdapterParams);
    }

    @Override
    public final void loadAd(@NonNull BannerHolder inMobiAdHolder) {
      MediationAdConfiguration configuration = this.adConfiguration;
      
       
        // Extras are built from the context and the mediation extras under the fixed tag
        // "c_google", and only the resulting parameters map reaches the banner.
        HashMap<String, String> extras = ExtrasBuilder
                .build(configuration.getContext(), "c_google", configuration.getMediationExtras()).parameters;
        InMobiBanner banner = inMobiAdHolder.banner;
        banner.setExtras(extras);
        
        
        banner.setKeywords("");
        
        
        // getBytes() with no argument encodes the bid response string in the platform default
        // charset before it is handed to the SDK.
        banner.load(configuration.getBidResponse().getBytes());
        
        
    }

    public final void requestBannerAd() {
      MediationBannerAdConfiguration configuration = this.adConfiguration;
      Context context = configuration.getContext();
      // findSupportedSize maps the requested size to a supported one. When it returns null, the
      // requested size from the configuration is passed on unchanged instead.
      AdSize inMobiBannerSize = AdapterUtils.findSupportedSize(context, configuration.getAdSize());
      if (inMobiBannerSize == null) {
          inMobiBannerSize = configuration.getAdSize();
      }
      // The placement id comes from the server parameters of the same configuration that supplied
      // the context and size.
      createAndLoadAd(context, AdapterUtils.getPlacementId(configuration.getServerParameters()), inMobiBannerSize);
    }
}
