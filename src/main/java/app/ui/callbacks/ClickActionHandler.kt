/*
 * Routes list item clicks for two screens, chosen by the flag given at construction. With flag 0
 * the host is cast to CastImageActivity, and the block after the when casts a tapped ImageItem and
 * moves the gallery to it. With any other flag, a tap on a RemoteDevice logs a generic event and a
 * brand event. It then connects, opens or disconnects the device according to its connection
 * status. Both paths read and write state on the host activity and on shared singletons.
 */
package app.ui.callbacks

import android.view.View
import app.cast.setup.PresentationTimer
import app.consent.DeviceFeatureHelper
import remote.market.analytics.AnalyticsManager
import device.ConnectionState
import device.RemoteDevice
import app.device.task.UniversalDeviceControl
import app.infrared.load.DeviceManager
import bundles.BundleFactory
import pairs.KeyValuePair
import kotlin.Function3 as TriFunction
import brand.DeviceBrand
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import com.dalvevan.universal.remote.ui.CastImageActivity
import com.dalvevan.universal.remote.ui.ConnectActivity
import remote.common.media.local.image.ImageItem

/**
 * Item click handler for the image list in CastImageActivity (flag 0)
 * and for the device list in ConnectActivity (any other flag).
 */
class ClickActionHandler(
    private val activity: BindingAdActivity<*>,
    private val flag: Int,
) : TriFunction<Int, View, Any?, Unit> {
    override fun invoke(position: Int, view: View, data: Any?) {
        when (flag) {
            // The cast only checks the host type and throws if it is wrong; the image work runs in
            // the flag 0 block after the when.
            0 -> activity as CastImageActivity
            else -> {
                // Taps on anything that is not a device, including null, end here with nothing
                // logged.
                if (data !is RemoteDevice) {
                    return
                }
                AnalyticsManager.logEvent("user_click_connect_device", null)
                val remote = data as RemoteDevice
                // Only the brand event varies here. Brands not listed fall to the empty else and
                // log no brand event, while the steps after the when still run.
                when (remote.brand) {
                    // SAMSUNG_TIZEN, OTHER_TIZEN and SAMSUNG_LEGACY share one event name, and
                    // device_info tells them apart. The LG_WEBOS and LG_NetCAST branches do the
                    // same.
                    DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.OTHER_TIZEN -> {
                        AnalyticsManager.logEvent(
                            "click_samsung_to_connect",
                            BundleFactory.createBundle(
                                KeyValuePair(
                                    "device_info",
                                    "samsung_tizen"
                                )
                            )
                        )
                    }

                    DeviceBrand.ROKU -> {
                        AnalyticsManager.logEvent("click_roku_to_connect", null)
                    }

                    DeviceBrand.AMAZON -> {
                        AnalyticsManager.logEvent("click_fire_to_connect", null)
                    }

                    DeviceBrand.LG_WEBOS -> {
                        AnalyticsManager.logEvent(
                            "click_lg_to_connect",
                            BundleFactory.createBundle(
                                KeyValuePair(
                                    "device_info",
                                    "lg_webos"
                                )
                            )
                        )
                    }

                    DeviceBrand.LG_NetCAST -> {
                        AnalyticsManager.logEvent(
                            "click_lg_to_connect",
                            BundleFactory.createBundle(
                                KeyValuePair(
                                    "device_info",
                                    "lg_netcast"
                                )
                            )
                        )
                    }

                    DeviceBrand.VIZIO -> {
                        AnalyticsManager.logEvent("click_vizio_to_connect", null)
                    }

                    DeviceBrand.SONY_LEGACY -> {
                        AnalyticsManager.logEvent("click_sony_to_connect", null)
                    }

                    DeviceBrand.SAMSUNG_LEGACY -> {
                        AnalyticsManager.logEvent(
                            "click_samsung_to_connect",
                            BundleFactory.createBundle(
                                KeyValuePair(
                                    "device_info",
                                    "samsung_smart"
                                )
                            )
                        )
                    }

                    DeviceBrand.APPLE -> {
                        AnalyticsManager.logEvent("click_apple_to_connect", null)
                    }

                    DeviceBrand.GOOGLE_TV -> {
                        AnalyticsManager.logEvent("click_googletv_to_connect", null)
                    }

                    DeviceBrand.HISENSE -> {
                        AnalyticsManager.logEvent("click_hisense_to_connect", null)
                    }

                    else -> {}
                }
                // The choice is logged only when the shared position is the cached-device one. It
                // is logged as click_saved_device if the tapped device's id equals the saved id,
                // and as click_different_device otherwise.
                if (UniversalDeviceControl.currentPosition == "POSITION_CACHED_DEVICE") {
                    val type =
                        if (UniversalDeviceControl.savedDeviceId == remote.id) "click_saved_device" else "click_different_device"
                    AnalyticsManager.logEvent(
                        "click_saved_wifi_remote_choose_device",
                        BundleFactory.createBundle(
                            KeyValuePair(
                                "device_info",
                                type
                            )
                        )
                    )
                }
                val state = remote.status
                val activity = activity as ConnectActivity
                // The status picks the action. DISCONNECTED stores "click device" under the device
                // id in the shared state map and connects through the view model. CONNECTED goes
                // to connectDevice, PAIRING disconnects, and any other status does nothing.
                if (state == ConnectionState.DISCONNECTED) {
                    UniversalDeviceControl.deviceStates.put(remote.id, "click device")
                    activity.viewModel!!.connect(remote)
                } else if (state == ConnectionState.CONNECTED) {
                    activity.connectDevice(remote)
                } else if (state == ConnectionState.PAIRING) {
                    DeviceManager.disconnectDevice(remote)
                }
            }
        }

        if (flag == 0) {
            val act = activity as CastImageActivity
            // Nothing happens unless the feature check passes and the item is an ImageItem; the
            // check runs first, whatever the item is.
            if (DeviceFeatureHelper.checkFeatureSupported(
                    act,
                    act.supportFragmentManager,
                    "CastImage",
                    true,
                    false
                ) && data is ImageItem
            ) {
                val items = data as ImageItem
                val clickedIndex = act.indexOfImage(items)
                // A negative index means the item is not in the activity's image list, so the tap
                // is ignored.
                if (clickedIndex >= 0) {
                    CastPlaybackListener.castActive = false
                    act.viewModel!!.castImage(items)
                    CastImageActivity.logDeviceEvent("cast_photo_player_list_slide")
                    // The page move and highlight switch run only for a different item, and they
                    // must run before galleryIndex is overwritten, since the old index is
                    // switchItemHighlight's second argument. Example: galleryIndex 2 and a tap on
                    // index 5 gives selectPage(5) and switchItemHighlight(5, 2), then
                    // galleryIndex, startPosition and the loading item all become 5. Tapping the
                    // current item again recasts it without moving the page.
                    if (clickedIndex != act.galleryIndex) {
                        val source = "list click $items"
                        val presenter = PresentationTimer.instance
                        // The presenter is restarted only while a presentation runs, with a source
                        // string naming the tapped item.
                        if (PresentationTimer.isPresenting()) presenter.restart(source)
                        act.selectPage(clickedIndex)
                        act.switchItemHighlight(clickedIndex, act.galleryIndex)
                    }
                    act.galleryIndex = clickedIndex
                    act.startPosition = act.galleryIndex
                    act.showLoadingItem(act.galleryIndex)
                }
            }
        }
    }
}
