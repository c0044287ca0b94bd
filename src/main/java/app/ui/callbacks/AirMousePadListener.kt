/*
 * Turns drag-pad gestures on the remote screen into LG mouse commands and analytics events.
 * onClick, onRelease and onMove first check whether any device is connected, but only when the
 * host activity is a BindingAdActivity. If none is connected they open the connect screen and
 * stop. onPress runs its own connection, subscription and ad checks before it enables dragging on
 * the pad. Clicks and moves reach the device through DeviceViewModel2.sendEvent only when the
 * fragment's remote device is LG webOS or NetCAST.
 */
package app.ui.callbacks

import android.os.Bundle
import com.dalvevan.universal.remote.customView.DragPadView
import com.dalvevan.universal.remote.ui.RemoteFragment
import remote.market.analytics.AnalyticsManager
import app.eventlog.EventLogger
import app.device.task.UniversalDeviceControl
import app.infrared.load.DeviceManager
import device.ConnectionState
import device.DeviceEvent
import brand.DeviceBrand
import pairs.KeyValuePair
import app.purchase.SubscriptionManager
import app.util6.MainThreadRunner
import app.consent.ConnectionHelper as FragmentUtils
import app.consent.RateUtils
import remote.viewmodel.DeviceViewModel2

class AirMousePadListener(
    private val fragment: RemoteFragment
) : DragPadView.OnDragListener {

    /**
     * A tap sends LG_MOUSE with the fixed value 66. Nothing is sent when the fragment has no
     * remote device or the brand is not LG.
     */
    override fun onClick() {
        val a = fragment.activity
        // For any other activity, including null, the connection check is skipped and the method
        // goes straight to the device lookup.
        if (a is BindingAdActivity<*>) {
            val list = UniversalDeviceControl.listeners
            val handler = MainThreadRunner.mainHandler
            val lst = DeviceManager.getDevices(ConnectionState.CONNECTED)
            val check = lst.isEmpty()
            if (check) {
                // With no connected device the connect screen opens with position "other", and the
                // tap is dropped.
                com.dalvevan.universal.remote.ui.ConnectActivity.Launcher2.start(a, false, currentPosition = "other")
                return
            }
        }

        val d = fragment.remoteDevice
        val bs = d ?: return
        // Mouse commands are only sent to LG devices
        val webos = DeviceBrand.LG_WEBOS
        val the = bs.brand
        val lg = DeviceBrand.LG_NetCAST
        if (the == webos || the == lg) {
            val vm = fragment.remoteViewModel
            DeviceViewModel2.sendEvent(bs, DeviceEvent.InputCommandType.LG_MOUSE, 66)
        }
    }

    /**
     * Release sends no device command. After the same connection check, it logs
     * "lg_click_remote_air_mouse" with an empty bundle to both AnalyticsManager and EventLogger.
     */
    override fun onRelease() {
        val a = fragment.activity
        if (a is BindingAdActivity<*>) {
            val list = UniversalDeviceControl.listeners
            val handler = MainThreadRunner.mainHandler
            val bs = DeviceManager.getDevices(ConnectionState.CONNECTED)
            val check = bs.isEmpty()
            if (check) {
                com.dalvevan.universal.remote.ui.ConnectActivity.Launcher2.start(a, false, currentPosition = "other")
                return
            }
        }
        val e = "lg_click_remote_air_mouse"
        val bundle = Bundle()
        AnalyticsManager.logEvent(e, bundle)
        val b = bundle
        val e1 = "lg_click_remote_air_mouse"
        EventLogger.logEvent(b, e1)
    }

    override fun onPress() {
        val context = fragment.activity
        // A false result ends the press at once, so no counter, ad or drag state changes.
        val pass = FragmentUtils.ensureConnected(context, false,
            "other")
        if (!pass) {
            return
        } else {
            val vm = fragment.remoteViewModel
            val check = SubscriptionManager.hasPurchased
            val boo = SubscriptionManager.hasAnyPurchase()
            // Users with no purchase of any kind get a task, built from the fragment, posted to
            // the main handler to run 1000 ms later.
            if (!boo) {
                val handler = MainThreadRunner.mainHandler
                handler.postDelayed(com.facebook.internal.OooOOoo_2(fragment), 1000L)
            }
            val vm3 = fragment.remoteViewModel
            val boo2 = SubscriptionManager.shouldRemoveAds()
            // When ads are to be removed, the billing branch below is skipped entirely.
            if (boo2) {
            } else {
                val a = fragment.activity
                if (a !is BindingAdActivity<*>) {
                } else {
                    val x = SubscriptionManager.hasAnyPurchase()
                    // With no purchase and shouldHideAds true, a billing task is scheduled with
                    // "remote". The press then returns before the counter increment and before
                    // dragging is enabled.
                    if (!x && (SubscriptionManager.shouldHideAds())) {
                        val pending = com.dalvevan.universal.remote.ui.BillingActivity.pendingConnect
                        com.dalvevan.universal.remote.ui.BillingActivity.BillingTaskScheduler.scheduleTask(
                            a,
                            "remote"
                        )
                        return
                    }

                }
            }
            val staticPrefix = RateUtils
            val rateUtils = staticPrefix
            // Each press that gets this far raises purchaseTier by one, e.g. 2 becomes 3, before
            // the trigger ad is attempted.
            val a = RateUtils.purchaseTier
            val b = a + 1
            rateUtils.purchaseTier = b
            fragment.tryShowTriggerAd()
            val r = fragment.binding
            if (r != null) {
                val dragPadView = r.remoteDragPad
                if (dragPadView != null) {
                    // Dragging is turned on only here. A null binding or drag pad leaves it
                    // unchanged.
                    dragPadView.dragEnabled = true
                }
            }
        }
    }

    /**
     * A move goes through the same connection and brand checks as a click. Only the coordinates it
     * carries differ.
     */
    override fun onMove(x: Int, y: Int) {
        val a = fragment.activity
        if (a is BindingAdActivity<*>) {
            val list = UniversalDeviceControl.listeners
            val handler = MainThreadRunner.mainHandler
            val bs = DeviceManager.getDevices(ConnectionState.CONNECTED)
            val check = bs.isEmpty()
            if (check) {
                com.dalvevan.universal.remote.ui.ConnectActivity.Launcher2.start(a, false, currentPosition = "other")
                return
            }
        }
        val d = fragment.remoteDevice
        val bs = d ?: return
        // Mouse movement is only sent to LG devices
        val webos = DeviceBrand.LG_WEBOS
        val the = bs.brand
        val lg = DeviceBrand.LG_NetCAST
        if (the == webos || the == lg) {
            val vm = fragment.remoteViewModel
            // x goes first and y second, so a move of (12, -4) is sent as KeyValuePair(12, -4)
            // under LG_MOUSE.
            val c = KeyValuePair(x, y)
            DeviceViewModel2.sendEvent(
                bs,
                DeviceEvent.InputCommandType.LG_MOUSE,
                c
            )
        }
    }
}
