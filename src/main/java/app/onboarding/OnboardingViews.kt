/*
 * Builds the onboarding screen in Compose. OnboardingContent stacks a scrolling area, the
 * native-ad slot, the page content and a page indicator, with a close button on top. The
 * tutorialStep state picks the artwork, the top padding, the scroll and spacer behaviour and
 * whether the close button shows. The Modifier overload of OnboardingScreen attaches the
 * lifecycle, connection and ad observers to the owner and removes them on dispose. Those observers
 * feed the remembered states that LargeNativeView binds into an inflated ad layout. updatePrices
 * copies the onboarding year and week prices into the view model, and showSubscribeFailure logs a
 * failed purchase and shows a toast.
 */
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
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.eventlog.EventLogger
import app.purchase.PlanType
import com.dalvevan.universal.remote.UniversalApplication
import brand.DeviceBrand
import indicator.OnboardingPageIndicator
import remote.market.analytics.AnalyticsManager
import remote.market.iap.IAPManager
import util.ToastUtil

/**
 * updateFlag is fed from connectedDeviceCount, so each change of that count throws the inflated
 * view away and inflates a fresh one.
 */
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
        // update runs after inflation and again whenever a recomposition passes new arguments,
        // each time binding through a new NativeAdBinder; inflating with a null parent drops the
        // layout root's own layout params.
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
    // These remembered states outlive recompositions and are the channel between the observers
    // created below and the UI built from them.
    val nativeAd = remember { mutableStateOf<NativeAd?>(null) }
    val noAds = remember { mutableStateOf(false) }
    val connectedDeviceCount = remember { mutableIntStateOf(0) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed only on onboardingViewModel, so observers are attached once per view model; a new
    // connectViewModel or lifecycleOwner alone does not re-register them.
    DisposableEffect(onboardingViewModel) {
        // This list is created inside the effect rather than remembered, so only
        // ConnectDeviceObserver holds it and nothing in this composable reads it.
        val connectedDevices = mutableStateOf<List<RemoteDevice>>(emptyList())
        val connectReceiver = OnboardingObserver(
            onboardingViewModel,
            noAds,
            connectedDeviceCount,
            nativeAd
        )
        // OnboardingObserver gets the same noAds, device-count and ad states that the Box below
        // reads.
        lifecycleOwner.lifecycle.addObserver(connectReceiver)

        // noAds is passed as the connected state, so a CONNECTED event sets noAds to true.
        val connectionListener = ConnectDeviceObserver(
            connectViewModel,
            onboardingViewModel,
            connectedDevices, noAds
        )
        // Observing with the lifecycle owner means events arrive only while it is at least
        // STARTED.
        connectViewModel.deviceStateLiveData.observe(lifecycleOwner, connectionListener)
        // The latest ad the view model posts fills the slot.
        val observer = Observer<NativeAd> { ad ->
            nativeAd.value = ad
        }
        // Ads are requested only for non-subscribers whose remote "native" string has more than
        // three characters; for example, a length of 3 gives false and a length of 4 gives true.
        val valid_ad = !SubscriptionManager.isSubscribed && ConfigManager.getString(
            "native"
        ).length > 3

        // When this is false, the ad observer is never attached and nativeAd keeps whatever value
        // it has, starting from null.
        if (valid_ad) {
            onboardingViewModel.nativeAdLiveData.observe(lifecycleOwner, observer)
        }

        onDispose {
            onboardingViewModel.nativeAdLiveData.removeObserver(observer)
            // removeObservers with the owner detaches every observer that owner registered on
            // deviceStateLiveData, not only connectionListener.
            connectViewModel.deviceStateLiveData.removeObservers(lifecycleOwner)
            lifecycleOwner.lifecycle.removeObserver(connectReceiver)
        }
    }
    "nativeAd ${nativeAd.value}".showLog()
    Box(
        modifier = modifier
    ) {
        // Steps 0 to 2 show the ad slot to non-VIP users; in every other case navigateToOnboarding
        // is called during composition, so it runs again on each recomposition that reaches it.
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

@Composable
fun OnboardingScreen(
    activity: Activity,
    onboardingViewModel: TutorialBackViewModel,
    connectViewModel: DeviceRepository,
    billingViewModel: PurchaseViewModel,
    complete: (Boolean) -> Unit
) {
    // A pass-through with no state of its own; the Modifier overload above is the one that holds
    // the observers.
    OnboardingContent(
        activity,
        onboardingViewModel,
        connectViewModel,
        billingViewModel,
        complete
    )
}

@Composable
fun OnboardingContent(
    activity: Activity,
    onboardingViewModel: TutorialBackViewModel,
    connectViewModel: DeviceRepository,
    billingViewModel: PurchaseViewModel,
    complete: (Boolean) -> Unit
) {
    Box(
        modifier = Modifier.background(Color(0xFF1D1D1D))
    ) {
        // Reading step through the delegate makes this Box recompose whenever tutorialStep
        // changes.
        val step by onboardingViewModel.tutorialStep
        Column {
            val scrollState = rememberScrollState()
            val density = LocalDensity.current
            // Height in pixels of the spacer kept below the scrolling content
            val spacerHeight = remember { mutableIntStateOf(0) }
            // Relaunched on each change of content height or step, so past step 0 the view always
            // glides to the current bottom, for example to 240 px when maxValue becomes 240.
            LaunchedEffect(scrollState.maxValue, step) {
                if (onboardingViewModel.tutorialStep.intValue != 0) {
                    scrollState.animateScrollTo(scrollState.maxValue)
                }
            }
            // Captures the first non-zero maxValue after step 0 and then keeps it. If maxValue is
            // still 0 the spacer stays 0, and the capture is retried on the next change.
            LaunchedEffect(step, scrollState.maxValue) {
                if (onboardingViewModel.tutorialStep.intValue != 0 && spacerHeight.intValue == 0) {
                    spacerHeight.intValue = scrollState.maxValue
                }
            }
            // Going back to step 0 clears the captured height and jumps to the top without
            // animation, so the next step captures a new height.
            LaunchedEffect(step) {
                if (onboardingViewModel.tutorialStep.intValue == 0) {
                    spacerHeight.intValue = 0
                    scrollState.scrollTo(0)
                }
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                Box {
                    // Steps 1 to 4 have their own art; step 0 and any other value use the start
                    // picture. At step 4, brands not listed fall back to the Roku picture.
                    val res = when (step) {
                        1 -> R.drawable.pic_onboarding_scanning
                        2 -> R.drawable.pic_onboarding_device
                        3 -> R.drawable.pic_onboarding_rate
                        4 -> {
                            when (DeviceRepository.connectedBrand()) {
                                DeviceBrand.ROKU -> R.drawable.pic_pro_roku
                                DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.SAMSUNG_LEGACY, DeviceBrand.OTHER_TIZEN -> R.drawable.pic_pro_samsung
                                DeviceBrand.AMAZON -> R.drawable.pic_pro_fire
                                DeviceBrand.LG_WEBOS, DeviceBrand.LG_NetCAST, DeviceBrand.HISENSE -> R.drawable.pic_pro_lg
                                DeviceBrand.APPLE -> R.drawable.pic_pro_apple
                                DeviceBrand.SONY_LEGACY, DeviceBrand.GOOGLE_TV,
                                DeviceBrand.ANDROID_TV -> R.drawable.pic_pro_sony
                                else -> R.drawable.pic_pro_roku
                            }
                        }
                        else -> R.drawable.pic_onboarding_start
                    }
                    Image(
                        painter = painterResource(id = res),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth,
                        alignment = Alignment.TopStart
                    )
                    val lifecycleOwner = LocalLifecycleOwner.current
                    // Launched once, but repeatOnLifecycle runs updatePrices again every time the
                    // owner returns to STARTED, such as after coming back from the background.
                    LaunchedEffect(Unit) {
                        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            updatePrices(onboardingViewModel, billingViewModel)
                        }
                    }
                    val deviceFound = onboardingViewModel.deviceFound
                    // The connection step picks its top padding from the screen height in dp
                    val topPadding = when (step) {
                        0, 1 -> 402
                        2 -> {
                            val context = UniversalApplication.getAppContext()
                            // getRealMetrics reports the full display height, including system
                            // bars, not just the app window.
                            val metrics = DisplayMetrics()
                            (UniversalApplication.getAppContext().applicationContext
                                .getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                                .defaultDisplay.getRealMetrics(metrics)
                            // Pixels are divided by density and rounded half up; for example, 2340
                            // px at density 3.0 gives 780.5, truncated to 780 dp.
                            val screenHeightDp =
                                (metrics.heightPixels / context.resources.displayMetrics.density + 0.5f).toInt()
                            // At step 2, a found device gives 402 on a screen of 660 dp or more
                            // and 380 below it; otherwise the values are 420 and 400. A 780 dp
                            // screen with no device found therefore gets 420.
                            if (deviceFound.intValue == 1) {
                                if (screenHeightDp >= 660) 402 else 380
                            } else {
                                if (screenHeightDp < 660) 400 else 420
                            }
                        }
                        else -> 498
                    }
                    // This content sits in the same Box as the image and is pushed down by
                    // topPadding, so it overlays the artwork from that offset; finishing it
                    // completes with true.
                    OnboardingScreen.OnboardingContent(
                        Modifier
                            .padding(0.dp, topPadding.dp, 0.dp, 0.dp)
                            .fillMaxWidth(),
                        onboardingViewModel,
                        connectViewModel,
                        {
                            complete.invoke(true)
                        }
                    )
                }
                // The spacer adds the captured height below the content. That raises maxValue and
                // relaunches the scroll effect above, lifting the content further. It is left out
                // at step 2 once a device is found.
                if (step != 0 && spacerHeight.intValue > 0 &&
                    (step != 2 || onboardingViewModel.deviceFound.intValue != 1)
                ) {
                    Spacer(modifier = Modifier.height(with(density) { spacerHeight.intValue.toDp() }))
                }
            }
            // Five arguments with a Modifier resolve to the ad-wiring overload, so the ad slot
            // sits below the scroll area and does not scroll.
            OnboardingScreen(
                activity,
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp),
                onboardingViewModel,
                connectViewModel,
                billingViewModel
            )
            OnboardingPageContent(Modifier.fillMaxWidth(), activity, onboardingViewModel, billingViewModel, complete)
            // The last argument is 1f on every step except 3, where it is 0f.
            OnboardingPageIndicator(
                step,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, bottom = 16.dp)
                    .navigationBarsPadding(),
                if (step != 3) 1f else 0f
            )
        }
        // showClose starts false and the effect sets it true right after the first composition, so
        // the button appears one frame late and is never hidden again.
        var showClose by remember { mutableStateOf(false) }
        LaunchedEffect(step) {
            showClose = true
        }
        if (step != 0 && step != 1 && showClose) {
            val interactionSource = remember { MutableInteractionSource() }
            // The padding applied after clickable lies inside the click area, so the tap target is
            // larger than the icon, and no ripple is drawn.
            Image(
                painter = painterResource(id = R.drawable.icon_onboarding_device_close),
                contentDescription = "Close",
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 40.dp)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // Prices are refreshed before complete(false) is invoked.
                        updatePrices(onboardingViewModel, billingViewModel)
                        complete.invoke(false)
                    }
                    .padding(horizontal = 16.dp, vertical = 18.dp)
            )
        }
    }
}

/**
 * Each call overwrites both view-model prices with whatever IAPManager returns for the onboarding
 * year and week SKUs; it runs on every STARTED and on close.
 */
fun updatePrices(
    onboardingViewModel: TutorialBackViewModel,
    billingViewModel: PurchaseViewModel
) {
    onboardingViewModel.yearPrice.value =
        IAPManager.getPrice(SubscriptionManager.getProductSku(PlanType.AREA_SUB_ONBOARDING_YEAR))

    onboardingViewModel.weekPrice.value =
        IAPManager.getPrice(SubscriptionManager.getProductSku(PlanType.AREA_SUB_ONBOARDING_WEEK))
}

fun showSubscribeFailure(
    activity: Activity,
    isCanceled: Boolean,
    onboardingViewModel: TutorialBackViewModel
) {
    // A cancel is reported as "cancel"; every other failure is reported as "google".
    val reasonCode = if (isCanceled) "cancel" else "google"
    val b = bundleOf("subscribe_failed_reason" to reasonCode)
    // subscribeSource 1 selects the offer-popup event name and any other value selects the support
    // one. Both loggers receive the same bundle, and the toast is shown either way.
    if (onboardingViewModel.subscribeSource.intValue == 1) {
        AnalyticsManager.logEvent("cancel_offer_pop_sub", b)
        EventLogger.logEvent(b, "cancel_offer_pop_sub")
    } else {
        AnalyticsManager.logEvent("cancel_support_sub", b)
        EventLogger.logEvent(b, "cancel_support_sub")
    }
    ToastUtil.showToast(activity.getString(R.string.string_payment_failure))
}

// updateDeviceList moved to DeviceListLayout.kt (the device page that uses it).

