package remote.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.ads3.AdManager
import app.ads3.NativeAdTracker
import app.device.task.BrandMapper
import app.device.task.UniversalDeviceControl
import app.event.BrandEventType
import app.event.InfraredEvent
import app.event.InfraredEventListener
import app.infrared.load.InfraredControl
import app.purchase.PlanType
import app.purchase.SubscriptionManager
import infrared.model.ZalvaTec
import app.zalvatec.ZalvaTecManager
import app.zalvatec.ZalvaTecWrapper
import com.google.android.gms.ads.nativead.NativeAd
import device.ConnectionState
import device.DeviceEvent2
import device.DeviceEventListener
import device.RemoteDevice
import remote.model.DeviceInfo

/**
 * The view model of the IR and mirror screens: the screen's native ad placement, the network and
 * purchase state, Wi-Fi device connections, the IR brand list and sending IR keys. Listeners are
 * added in init and removed in onCleared.
 */
class ConnectViewModel : ViewModel() {
    enum class State { CONNECTED, DISCONNECTED }

    /** What the screen's native ad slot shows. */
    sealed class AdViewState {
        /** An ad arrived and is bound; its action is not clickable yet. */
        class View(val ad: NativeAd) : AdViewState()
        /** No ad to show. */
        object NoView : AdViewState()
        /** The shown ad's action can be clicked. */
        object Action : AdViewState()
    }

    /** The placement of the screen that owns this view model. */
    var nativeType: NativeAdTracker.AdPlacement? = null

    val networkTime = MutableLiveData<Long>()
    val connectionState = MutableLiveData<Pair<State, RemoteDevice?>>()
    val nativeAdState = MutableLiveData<AdViewState>()
    /** Posts the time whenever the saved remotes change. */
    val remoteDataUpdateTime = MutableLiveData<Long>()
    /** Posts the time whenever the IR brand list or the chosen brand's remotes are loaded. */
    val brandUpdateTime = MutableLiveData<Long>()

    val deviceListener = object : DeviceEventListener {
        override fun onDeviceEvent(event: DeviceEvent2) {
            when (event.type) {
                DeviceEvent2.DeviceEventType.DEVICE_STATUS -> {
                    val state = if (event.value == ConnectionState.CONNECTED) State.CONNECTED else State.DISCONNECTED
                    connectionState.postValue(Pair(state, event.payload as? RemoteDevice))
                }
                DeviceEvent2.DeviceEventType.NETWORK, DeviceEvent2.DeviceEventType.WIFI ->
                    networkTime.postValue(System.currentTimeMillis())
                else -> {}
            }
        }
    }

    val adStateListener = object : AdManager.AdStateListener {
        override fun onAdStateChanged() {
            networkTime.postValue(System.currentTimeMillis())
        }
    }

    val nativeAdListener: NativeAdTracker.NativeAdListener = object : NativeAdTracker.NativeAdListener {
        override fun onAdLoaded(ad: NativeAd) {
            nativeAdState.postValue(AdViewState.View(ad))
        }
    }

    val brandListener = object : InfraredEventListener {
        override fun onEvent(event: InfraredEvent) {
            if (event.eventType == BrandEventType.BRAND_EVENT || event.eventType == BrandEventType.REMOTE_DATA_EVENT) {
                brandUpdateTime.postValue(System.currentTimeMillis())
            }
        }
    }

    init {
        UniversalDeviceControl.addListener(deviceListener)
        AdManager.addAdStateListener(adStateListener)
        InfraredControl.listeners.add(brandListener)
    }

    fun isNetworkUsable(): Boolean = UniversalDeviceControl.isNetworkReady()

    fun hasAnyPurchase(): Boolean = SubscriptionManager.hasAnyPurchase()

    fun isPremium(): Boolean = SubscriptionManager.isPremium()

    fun isBillingEnabled(): Boolean = SubscriptionManager.isBillingAvailable()

    /** True when the weekly plan offers a free phase (a trial priced at zero). */
    fun hasFreeTrial(): Boolean = SubscriptionManager.getSkuDetails(PlanType.AREA_SUB_WEEK)
        ?.any { offer -> offer.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L } } == true

    fun connectedDevice(): RemoteDevice? = UniversalDeviceControl.getConnectedDevice()

    /** True when the screen's placement may show its native ad. */
    fun hasNativeView(): Boolean {
        val placement = nativeType ?: return false
        return NativeAdTracker.canShow(placement, NativeAdTracker.placementId(placement))
    }

    /** Makes the screen's placement current; an ad loads when none is waiting. */
    fun loadNativeAd() {
        NativeAdTracker.setPlacement(nativeType ?: return)
    }

    /** Listens for the screen's ad; a waiting ad is handed over at once. */
    fun requestNativeAd() {
        NativeAdTracker.addListener(nativeType ?: return, nativeAdListener)
    }

    /** The screen bound the ad to its views: its action can be clicked now. */
    fun onNativeAd(ad: NativeAd) {
        nativeAdState.postValue(AdViewState.Action)
    }

    /** Whether the screen's banner loaded. */
    var bannerLoaded = false
        private set

    fun setBannerLoadState(loaded: Boolean) {
        bannerLoaded = loaded
    }

    /** Stops listening while the screen is paused. */
    fun pauseNativeAd() {
        NativeAdTracker.removeListener(nativeType ?: return)
    }

    fun observeNetworkTime(owner: LifecycleOwner, observer: Observer<in Long>) {
        networkTime.observe(owner, observer)
    }

    fun observeConnectionState(owner: LifecycleOwner, observer: Observer<in Pair<State, RemoteDevice?>>) {
        connectionState.observe(owner, observer)
    }

    fun observeNativeAd(owner: LifecycleOwner, observer: Observer<in AdViewState>) {
        nativeAdState.observe(owner, observer)
    }

    /** Tells observers of remoteDataUpdateTime that the saved remotes changed. */
    fun registerConnectedDevices() {
        remoteDataUpdateTime.postValue(System.currentTimeMillis())
    }

    /** The saved remotes. */
    fun getAllDevices(): List<DeviceInfo> = ArrayList(BrandMapper.registry.values)

    /** The IR database's brands, empty while the list is loading. */
    fun getRemoteDevices(): List<ZalvaTec> = InfraredControl.deviceList ?: emptyList()

    /** Chooses the IR brand and loads its remotes; brandUpdateTime posts when they arrive. */
    fun setCurrentBrand(brand: ZalvaTecWrapper?) {
        ZalvaTecManager.currentBrand = brand
        ZalvaTecManager.refreshCache()
    }

    /**
     * Makes the saved IR remote the one in use: its id is the brand name, brand id and remote index
     * id, and that brand's remotes are loaded. False without an emitter or for an id of another
     * form.
     */
    fun connectDevice(deviceId: String): Boolean {
        if (!ZalvaTecManager.hasIrEmitter()) return false
        val parts = ZalvaTecManager.splitIrDeviceId(deviceId)
        if (parts.size < 3) return false
        val remoteId = parts[parts.size - 1].toIntOrNull() ?: return false
        val brandId = parts[parts.size - 2].toIntOrNull() ?: return false
        val brandName = parts.subList(0, parts.size - 2).joinToString(ZalvaTecManager.IR_ID_SEPARATOR)
        ZalvaTecManager.brandRevision = remoteId
        setCurrentBrand(ZalvaTecWrapper(ZalvaTec(brandId, brandName)))
        return true
    }

    /** Sends the key through the IR emitter; false when it could not be sent. */
    fun sendKeyCode(keyCode: Int): Boolean = ZalvaTecManager.sendKeyCode(keyCode)

    override fun onCleared() {
        UniversalDeviceControl.removeListener(deviceListener)
        AdManager.removeAdStateListener(adStateListener)
        InfraredControl.listeners.remove(brandListener)
        nativeType?.let { NativeAdTracker.removeListener(it) }
    }
}
