/*
 * Runs one small action, chosen by the integer kind, on an untyped payload that the action first
 * casts to the type it expects. Kind and payload must be paired by whoever builds the task; a
 * mismatch ends in a ClassCastException inside run(). Most kinds are single calls. A few carry
 * real logic: kind 0 compares content-capture nodes before and after a change, kind 14 routes cast
 * events to DeviceManager, and kind 15 scans an activity's views for text. Any kind not listed
 * falls through to the ElementPresenter branch.
 */
package app.dispatch2

import android.app.Activity
import android.os.Trace
import android.webkit.WebView

import androidx.media3.session.OooOOo_2
import androidx.mediarouter.media.MediaRouter

import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.r1
import com.applovin.impl.v1
import com.dalvevan.universal.remote.customView.DragPadView
import com.dalvevan.universal.remote.customView.MiniPlayerView
import com.dalvevan.universal.remote.device.DeviceCacheControl
import com.google.android.material.carousel.CarouselLayoutManager
import com.inmobi.media.D8
import com.inmobi.media.V8
import com.inmobi.media.l9
import com.inmobi.media.v6
import com.inmobi.media.we
import com.revenuecat.purchases.google.BillingWrapper
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler
import com.smaato.sdk.core.locationaware.LocationAwareGdprImpl
import com.smaato.sdk.core.util.Objects
import com.smaato.sdk.richmedia.widget.RichMediaWebView

import java.lang.ref.WeakReference

import kotlin.NoWhenBranchMatchedException

import app.util6.animateScale
import app.util6.animateTranslation
import remote.model.DeviceInfo
import control.StopRequest
import app.infrared.load.DeviceManager
import app.mediarouter.tasks.CastEvent
import crashguard.CrashGuard
import device.ConnectError
import device.ConnectionState
import presenter.ElementPresenter
import privacy.SensitiveViews
import scan.ViewIndexer
import scan.ViewScanTask
import scan.ViewScanner
import screen.RootViews
import app.ui2.MiniPlayerHideListener
import app.ui2.RateStar4AnimationListener
import app.ui2.RateUsDialog

class DispatchTask(
    val payload: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (payload as MirrorEventType).let { manager ->
                val enabled = manager.isEnabled()
                val view = manager.view
                // Nothing happens while capture is disabled. Each beginSection is closed in a
                // finally, so the trace stays balanced even when a step throws.
                if (enabled) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        view.OooOOo(true)
                        val previousNodes = manager.previousNodes
                        val keys = previousNodes.keys
                        val metadata = previousNodes.metadata
                        // The last metadata word is treated apart below; a map with fewer than two
                        // words skips the scan entirely.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            // Each metadata word holds eight control bytes; a byte below 0x80 marks a used slot.
                            while (true) {
                                var slot = metadata[i]
                                // Skips, without scanning its bytes, any word in which no slot is
                                // marked as used.
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Eight slots are scanned in every word before the last. For i
                                    // == lastIndex, (i - lastIndex).inv() is -1, and ushr 31 turns
                                    // that into 1, so only 7 slots are scanned.
                                    val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until slotCount) {
                                        if ((slot and 0xffL) < 128L) {
                                            // Slot j of word i holds the key at index i * 8 + j;
                                            // for example, word 2, slot 3 reads keys[19].
                                            val id = keys[(i shl 3) + j]
                                            // A node that was recorded before but is missing from
                                            // the current set is queued as a VIEW_DISAPPEAR event.
                                            // trySend only signals the channel and does not
                                            // suspend.
                                            if (!manager.currentNodes().contains(id)) {
                                                manager.pendingEvents.add(
                                                    ContentCaptureEvent(id, manager.eventTime, ContentCaptureEventType.VIEW_DISAPPEAR, null),
                                                )
                                                manager.eventChannel.trySend(Unit)
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    // A count other than 8 only happens on the final word, so the
                                    // loop ends there.
                                    if (slotCount != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            manager.sendAppearEvents(view.semanticsOwner.OooO00o(), manager.previousRoot)
                        } finally {
                            Trace.endSection()
                        }
                        // The previous nodes are replaced only after the disappear scan and the
                        // appear events, because both steps compare against the old set.
                        manager.updateNodes(manager.currentNodes())
                        manager.updateSnapshot()
                        manager.checkingForChanges = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            1 -> MessagingServiceImpl.OooO00o(payload as CommunicatorMessageImpl)
            2 -> r1.OooO0OO(payload as r1)
            3 -> v1.OooOo0(payload as v1)
            4 -> (payload as WebView).destroy()
            5 -> BillingWrapper.OooO0Oo(payload as Function0<Unit>)
            6 -> (payload as LocationAwareGdprImpl).checkConsentCountry()
            7 -> (payload as RichMediaWebView).destroy()
            8 -> com.vungle.ads.OooO0Oo_2.OooO00o(
                payload as com.vungle.ads.internal.executor.OooO0oO_2,
            )

            9 -> (payload as OooOOo_2).let { item ->
                val callback = item.OooOo0
                // With no callback set, this kind does nothing.
                if (callback != null) {
                    callback.`this$0`.OooO0oO(item.OooOO0O, false)
                }
            }

            10 -> (payload as DragPadView).tapPending = false
            // The current X is passed as both the start and the end value. The other values are
            // 1000 and 200 ms, and MiniPlayerHideListener receives the animation callbacks.
            11 -> (payload as MiniPlayerView).let { view ->
                view.animateTranslation(
                    view.translationX,
                    view.translationY,
                    view.translationX,
                    1000.0f,
                    200L,
                    MiniPlayerHideListener(view),
                )
            }
            // If the binding is null, the star is neither selected nor animated. Otherwise the
            // fourth star scales from 1.0 to 1.2 over 200 ms.
            12 -> (payload as RateUsDialog).let { dialog ->
                dialog.binding?.ivStar4?.isSelected = true
                dialog.binding?.ivStar4?.let { ivStar4 ->
                    ivStar4.animateScale(1.0f, 1.2f, 200L, RateStar4AnimationListener(dialog))
                }
            }
            13 -> DeviceCacheControl.runUpdateDevice(
                payload as DeviceInfo,
            )
            14 -> (payload as CastEvent).let { task ->
                val event = task.event
                val value = task.value
                // Dispatches on the ordinal of the event's kind: 0 is a route change, 1 is a
                // status change, and 2 is an error.
                when (task.kind.ordinal) {
                    0 -> {
                        val route = value as MediaRouter.RouteInfo
                        val id = route.id
                        // Action ordinals 0 and 2 both update the stored device, while ordinal 1
                        // removes it by route id.
                        when ((event as CastEvent.Action).ordinal) {
                            0, 2 -> DeviceManager.updateDevice(route, id)
                            1 -> DeviceManager.removeDevice(id)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    // A null value becomes an empty id before the status is updated.
                    1 -> DeviceManager.updateDeviceStatus((value ?: "") as String, event as ConnectionState)
                    2 -> {
                        val id = (value ?: "") as String
                        // If several devices share the id, the last one wins. If none matches, no
                        // error is reported.
                        val display = DeviceManager.devices.lastOrNull {
                            it.id == id
                        }
                        if (display != null) {
                            DeviceManager.notifyError(event as ConnectError, display)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // The scan is skipped once CrashGuard reports this task class as disabled.
            15 -> (payload as ViewScanTask).let { task ->
                if (!CrashGuard.isDisabled(ViewScanTask::class.java)) {
                    try {
                        val reference = task.activityReference
                        try {
                            // If the weak reference has already been cleared, either lookup yields
                            // null and nothing is scanned.
                            val rootView = RootViews.find(reference.get() as Activity?)
                            val activity = reference.get() as Activity?
                            if (rootView != null && activity != null) {
                                for (child in ViewScanner.collectViews(rootView)) {
                                    // Views that SensitiveViews flags are never read or
                                    // registered.
                                    if (SensitiveViews.isSensitive(child)) {
                                        continue
                                    }
                                    val text = ViewScanner.textOf(child)
                                    // Only text from 1 to 300 characters is registered, so a
                                    // 301-character label is skipped.
                                    if (text.isNotEmpty() && text.length <= 300) {
                                        ViewIndexer.register(child, rootView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(ViewScanTask::class.java, e)
                    }
                }
            }
            16 -> (payload as StopRequest).owner.run {
                // Calls stop only while the owner is active, so repeated requests do nothing once
                // it has stopped.
                if (isActive) stop(null)
            }

            // The carousel's keyline refresh, through the served library's public setter that runs it.
            17 -> (payload as CarouselLayoutManager).run { carouselAlignment = carouselAlignment }
            18 -> D8.b(payload as WeakReference<*>)
            19 -> V8.OooO0Oo(payload as V8)
            20 -> l9.c(payload as l9)
            21 -> v6.b(payload as v6)
            22 -> we.a(payload as we)
            // The pause is run on the outer handler instance that the payload refers to.
            23 -> (payload as AppBackgroundAwareHandler.OooO00o).`this$0`.pauseAction()
            else -> (payload as ElementPresenter).let { task ->
                task.pending = false
                Objects.onNotNull(
                    task.view,
                    com.smaato.sdk.banner.viewmodel.OooO00o_2(task.helper, 17),
                )
            }
        }
    }
}
