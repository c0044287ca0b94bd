package app.onboarding

import android.app.Activity
import android.view.LayoutInflater
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Observer
import app.ads3.AdPlacement
import app.purchase.SubscriptionManager
import com.dalvevan.universal.remote.R
import com.google.android.gms.ads.nativead.NativeAd
import remote.market.config.ConfigManager
import remote.viewmodel.DeviceRepository
import remote.viewmodel.PurchaseViewModel
import device.RemoteDevice
import remote.viewmodel.TutorialBackViewModel

@Composable
fun LargeNativeView(
    activity: Activity?,
    modifier: Modifier,
    ad: NativeAd?,
    noAds: Boolean,
    onboardingViewModel: TutorialBackViewModel,
    updateFlag: Int,
) {
    // a new flag value recreates the ad view
    key(updateFlag) {
        "compose LargeNativeView updateFlag $updateFlag".showLog()
        // The update block re-attaches the ad whenever the ad or noAds changes. key(updateFlag)
        // goes further: a new count discards the container and builds a fresh one.
        AndroidView(
            factory = { context -> LayoutInflater.from(context).inflate(R.layout.native_ad_layout_dialog, null) },
            modifier = modifier,
            update = { view -> NativeAdBinder(noAds, onboardingViewModel, ad, activity).invoke(view) }
        )
    }
}

@Composable
fun OnboardingScreen(
    activity: Activity?,
    modifier: Modifier,
    onboardingViewModel: TutorialBackViewModel,
    connectViewModel: DeviceRepository,
    billingViewModel: PurchaseViewModel,
) {
    val nativeAd = remember { mutableStateOf<NativeAd?>(null) }
    val noAds = remember { mutableStateOf(false) }
    // This count is passed as updateFlag, so every change rebuilds the native ad view.
    val connectedDeviceCount = remember { mutableIntStateOf(0) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the view model, so observers are registered once per instance. onDispose removes
    // all three before any re-run, so observers never stack.
    DisposableEffect(onboardingViewModel) {
        // This state is created inside the effect, so composition never reads it and each effect
        // run starts it empty.
        val connectedDevices = mutableStateOf<List<RemoteDevice>>(emptyList())
        val connectReceiver = OnboardingObserver(
            onboardingViewModel,
            noAds,
            connectedDeviceCount,
            nativeAd
        )
        lifecycleOwner.lifecycle.addObserver(connectReceiver)

        val connectionListener = ConnectDeviceObserver(
            connectViewModel,
            onboardingViewModel,
            connectedDevices, noAds
        )
        connectViewModel.deviceStateLiveData.observe(lifecycleOwner, connectionListener)
        // The latest ad the view model posts fills the slot.
        val observer = Observer<NativeAd> { ad ->
            nativeAd.value = ad
        }
        // The ad feed is observed only for non-subscribers whose "native" config string is longer
        // than 3 characters. Otherwise nativeAd stays null.
        val valid_ad = !SubscriptionManager.isSubscribed && ConfigManager.getString(
            "native"
        ).length > 3

        if (valid_ad) {
            onboardingViewModel.nativeAdLiveData.observe(lifecycleOwner, observer)
        }

        onDispose {
            onboardingViewModel.nativeAdLiveData.removeObserver(observer)
            connectViewModel.deviceStateLiveData.removeObservers(lifecycleOwner)
            lifecycleOwner.lifecycle.removeObserver(connectReceiver)
        }
    }
    "nativeAd ${nativeAd.value}".showLog()
    Box(
        modifier = modifier
    ) {
        // Steps above 2, and VIP users at any step, get the onboarding placement instead of the
        // native ad.
        if (onboardingViewModel.tutorialStep.intValue <= 2) {
            if (!SubscriptionManager.isVipUser()) {
                LargeNativeView(
                    activity,
                    Modifier.padding(horizontal = 16.dp),
                    nativeAd.value,
                    noAds.value,
                    onboardingViewModel,
                    connectedDeviceCount.intValue
                )
            } else {
                AdPlacement.navigateToOnboarding(AdPlacement.Screen.ONBOARDING)
            }
        } else {
            AdPlacement.navigateToOnboarding(AdPlacement.Screen.ONBOARDING)
        }
    }
}
