package remote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads3.NativeAdTracker
import app.device.task.UniversalDeviceControl
import app.infrared.load.DeviceManager
import brand.DeviceBrand
import com.google.android.gms.ads.nativead.NativeAd
import device.ConnectionState
import device.DeviceEvent2
import device.DeviceEventListener
import device.RemoteDevice

/**
 * The connect screen's view model: device events from UniversalDeviceControl and loaded native
 * ads are posted to LiveData. Both listeners are added in init and removed in onCleared.
 */
class DeviceRepository : ViewModel() {
    /** Native ad loads for the connect screen's ad slot. */
    val devicesLiveData = MutableLiveData<NativeAd?>()
    /** Device list changes (added, updated or removed devices). */
    val pairRequestLiveData = MutableLiveData<DeviceEvent2>()
    /** Connection state changes of a device. */
    val deviceStateLiveData = MutableLiveData<DeviceEvent2>()
    /** Wi-Fi state changes. */
    val noticeLiveData = MutableLiveData<DeviceEvent2>()
    /** Network state changes. */
    val savedDeviceLiveData = MutableLiveData<DeviceEvent2>()
    /** Custom device events, such as a pairing request. */
    val searchResultLiveData = MutableLiveData<DeviceEvent2>()
    /** Connection errors. */
    val emptyLiveData = MutableLiveData<DeviceEvent2>()

    /** Ad slot name of the connect screen's native ad. */
    val nativeAdSlot = "connect-view"

    /** Brands whose pairing asks for a PIN shown on the TV. */
    val nativeType: List<DeviceBrand> = listOf(
        DeviceBrand.GOOGLE_TV, DeviceBrand.AMAZON, DeviceBrand.LG_WEBOS, DeviceBrand.LG_NetCAST, DeviceBrand.SAMSUNG_LEGACY,
        DeviceBrand.VIZIO, DeviceBrand.HISENSE, DeviceBrand.SONY_LEGACY, DeviceBrand.APPLE,
    )

    val isWifiReady: Boolean
        get() = UniversalDeviceControl.isWifiReady()

    val eventListener = object : DeviceEventListener {
        override fun onDeviceEvent(event: DeviceEvent2) {
            when (event.type) {
                DeviceEvent2.DeviceEventType.DEVICE_LIST -> pairRequestLiveData.postValue(event)
                DeviceEvent2.DeviceEventType.DEVICE_STATUS -> deviceStateLiveData.postValue(event)
                DeviceEvent2.DeviceEventType.DEVICE_CUSTOM_EVENT -> searchResultLiveData.postValue(event)
                DeviceEvent2.DeviceEventType.ERROR -> emptyLiveData.postValue(event)
                DeviceEvent2.DeviceEventType.WIFI -> noticeLiveData.postValue(event)
                DeviceEvent2.DeviceEventType.NETWORK -> savedDeviceLiveData.postValue(event)
            }
        }
    }

    val adListener: NativeAdTracker.NativeAdListener = object : NativeAdTracker.NativeAdListener {
        override fun onAdLoaded(ad: NativeAd) {
            devicesLiveData.postValue(ad)
        }
    }

    init {
        UniversalDeviceControl.addListener(eventListener)
        NativeAdTracker.addListener(NativeAdTracker.AdPlacement.CONNECT, adListener)
    }

    fun hasNativeAd(): Boolean = NativeAdTracker.canShow(NativeAdTracker.AdPlacement.CONNECT, nativeAdSlot)

    /** Asks every registered driver to search again. */
    fun refreshDevices() {
        DeviceManager.drivers.forEach { it.startSearch() }
    }

    fun getDevices(): ArrayList<RemoteDevice> = UniversalDeviceControl.getAllDevices()

    fun connect(device: RemoteDevice) {
        UniversalDeviceControl.connectDevice(device)
    }

    override fun onCleared() {
        UniversalDeviceControl.removeListener(eventListener)
        NativeAdTracker.removeListener(NativeAdTracker.AdPlacement.CONNECT)
    }

    companion object {
        @JvmStatic
        fun allDevices(): ArrayList<RemoteDevice> = UniversalDeviceControl.getAllDevices()

        fun getDevices(): ArrayList<RemoteDevice> = UniversalDeviceControl.getAllDevices()

        /** Connects the device a user picked (the tutorial's device list). */
        @JvmStatic
        fun connectDevice(device: RemoteDevice) = UniversalDeviceControl.connectDevice(device)

        /** Brand of the first connected device, or null when none is connected. */
        @JvmStatic
        fun connectedBrand(): DeviceBrand? = UniversalDeviceControl.getDevicesByState(ConnectionState.CONNECTED).firstOrNull()?.brand
    }
}
