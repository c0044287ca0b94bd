/*
 * Forwards each loaded native ad into the given TutorialBackViewModel's nativeAdLiveData, posted
 * for main-thread observers.
 */
package remote.viewmodel

import app.ads3.NativeAdTracker.NativeAdListener
import com.google.android.gms.ads.nativead.NativeAd

class TutorialAdListener(val viewModel: TutorialBackViewModel ) : NativeAdListener {
    override fun onAdLoaded(ad: NativeAd) {
        viewModel.nativeAdLiveData.postValue(ad)
    }
}
