/*
 * Holds the latest native ad for a screen: nativeAdListener posts each loaded ad to
 * nativeAdLiveData for main-thread observers.
 */
package remote.viewmodel

import app.ads3.NativeAdTracker.NativeAdListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdViewModel : ViewModel() {

    val nativeAdLiveData = MutableLiveData<NativeAd>()
    val nativeAdListener = object : NativeAdListener {
        override fun onAdLoaded(ad: NativeAd) {
            nativeAdLiveData.postValue(ad)
        }
    }

}
