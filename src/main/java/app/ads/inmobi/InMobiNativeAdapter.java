/*
 * Loads an InMobi native ad for Google Mobile Ads mediation from a bid response. The result is
 * reported through a UnifiedNativeAdMapper callback. requestNativeAd passes the context and
 * placement id to the base class's createAndLoadAd. loadAd overrides the base class and receives a
 * holder with the native ad. It applies extras built from the mediation extras, sets empty
 * keywords and loads the bid bytes.
 */
package app.ads.inmobi;

import animation.NativeAdHolder;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.inmobi.ads.InMobiNative;

import java.util.HashMap;

import adapters.NativeAdapterBase;
import adsupport.AdapterParams;
import adsupport.AdapterUtils;
import adsupport.ExtrasBuilder;

public final class InMobiNativeAdapter extends NativeAdapterBase {

    public InMobiNativeAdapter(@NonNull MediationNativeAdConfiguration mediationNativeAdConfiguration,
            @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback,
            @NonNull com.google.ads.mediation.inmobi.OooO00o_2 inMobiWrapper,
            @NonNull AdapterParams mAdapterParams) {
        super(mediationNativeAdConfiguration, mediationAdLoadCallback, inMobiWrapper, mAdapterParams);
    }

    @Override
    public final void loadAd(@NonNull NativeAdHolder inMobiAdHolder) {
      MediationAdConfiguration configuration = this.adConfiguration;
      
       
        HashMap<String, String> extras = ExtrasBuilder
                .build(configuration.getContext(), "c_google", configuration.getMediationExtras()).parameters;
        // The holder's nativeAd is cast to InMobiNative once here. Any other type throws
        // ClassCastException before extras are set.
        InMobiNative inMobiNative = (InMobiNative) inMobiAdHolder.nativeAd;
      
       
      inMobiNative.setExtras(extras);
        
     
      inMobiNative.setKeywords("");
        
      
      // The bid response string becomes bytes in the platform default charset.
      inMobiNative.load(configuration.getBidResponse().getBytes());
    }

    public final void requestNativeAd() {
      MediationAdConfiguration configuration = this.adConfiguration;
      // The placement id is read from the server parameters. No size is involved for native ads.
      createAndLoadAd(configuration.getContext(), AdapterUtils.getPlacementId(configuration.getServerParameters()));
    }
}
