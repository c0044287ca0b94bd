/*
 * Collects helpers for cast analytics, a Compose purchase dialog, text spans, URLs, packed sizes,
 * view focus and semantics traversal in one singleton. The cast logging keeps shared state in its
 * public fields: logCastStart reads and sets castStarted, while logCastEnd reads castStartTime,
 * photoCount and successCount, which callers must set before the end event is logged. Each cast
 * event goes out as the same bundle to AnalyticsManager and then to EventLogger. The focus
 * converters map between FocusDirection values and Android View focus constants.
 * requestFocusCompat and boundsInRoot then act on real views.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.actions

import airplay.discovery.AirPlayDevice
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.AndroidComposeView
import animation.MultiCaseThunk
import brand.DeviceBrand
import bundles.BundleFactory
import callbacks.ValueCallback
import checks.Preconditions
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import composable.ComposableLambdas
import app.connect.DeviceEntry
import coords.Coordinates
import pairs.KeyValuePair
import descriptors.FontSpecGroup
import app.device.task.UniversalDeviceControl
import app.infrared.load.DeviceManager
import dialog.DialogLauncher
import dialog.DialogSettings
import app.eventlog.EventLogger
import factories.SpanResolver
import factories.TextSpan
import firetv.FireTvSupport
import app.firetv2.FireTvDeviceInfo
import focus.FocusBuffers
import focus.FocusDirection
import geometry.Bounds
import app.ads4.Logger2
import objects.Factory
import onboarding.OnboardingContent
import onboarding.PurchaseDialogRestart
import app.purchase.PlanType
import registry.ServiceRegistry
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.market.analytics.AnalyticsManager
import device.ConnectionState
import device.RemoteDevice
import rounding.IntRects
import scrollcapture.CandidateVisitor
import scrollcapture.ScrollCaptureCandidate
import semantics.SemanticsActions
import semantics.SemanticsConfigs
import semantics.SemanticsNode
import semantics.SemanticsProperties
import semantics.SemanticsUtils
import app.connect.launcher.BraviaService
import app.connect.launcher.CommandQueue
import app.connect.launcher.CommandSession
import com.connectsdk.service.DeviceService
import app.connect.launcher.DeviceService2
import app.connect.launcher.RokuService
import app.connect.launcher.RokuSettingsStore
import app.connect.launcher.SamsungTvService
import app.cast.setup.PresentationTimer
import app.util.ThrowsKt
import vectors.ObjectVector
import java.net.URL
import java.util.LinkedHashSet

/**
 * As a Kotlin object, every field here is one instance shared by all callers in the process.
 */
object CastHelper : Factory, ValueCallback {

    /**
     * Reported by logCastEnd as photo_count for image casts and as video_count for other casts.
     */
    var photoCount = 0
    /**
     * Reported by logCastEnd in its separate success-count event.
     */
    var successCount = 0
    /**
     * Epoch milliseconds; logCastEnd subtracts it from System.currentTimeMillis() to get the cast
     * duration.
     */
    var castStartTime = 0L
    /**
     * Guards logCastStart: this method sets the flag but never clears it, so later calls log
     * nothing until it is reset to false.
     */
    var castStarted = false

    /** Image transcodes started by the transcode queue. */
    var transcodingCount = 0

    fun PurchaseDialog(
        clickPurchase: () -> Unit,
        dismissCallback: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        val year = PlanType.AREA_SUB_ONBOARDING_YEAR
        val wrappedClick = composer.startRestartGroup(466639660)
        // Each parameter gets its own bit pair: 4 or 2 for the plan, 32 or 16 for clickPurchase,
        // 256 or 128 for dismissCallback, higher for changed, lower for unchanged; the caller's
        // changed bits are ORed in.
        val dirty = (if (wrappedClick.changed(year)) 4 else 2) or changed or
            (if (wrappedClick.changedInstance(clickPurchase)) 32 else 16) or
            (if (wrappedClick.changedInstance(dismissCallback)) 256 else 128)
        // 0x93 keeps bits 1, 2, 16 and 128, and 146 is 2+16+128, so the body is skipped only when
        // all three parameters read as unchanged, bit 1 is clear and the composer allows skipping.
        if ((dirty and 0x93) == 146 && wrappedClick.skipping) {
            wrappedClick.skipToGroupEnd()
        } else {
            wrappedClick.startReplaceGroup(-658690233)
            // 0x380 covers bits 128, 256 and 512; the result is 256 only when dismissCallback was
            // seen as a new instance and neither of the other two bits is set.
            val invalid = (dirty and 0x380) == 256
            var remembered = wrappedClick.rememberedValue()
            // The dismiss thunk is rebuilt when dismissCallback changed or nothing was remembered
            // yet, so the dialog never keeps a stale callback.
            if (invalid || remembered === Composer.Empty) {
                remembered = MultiCaseThunk(dismissCallback, 7)
                wrappedClick.updateRememberedValue(remembered)
            }
            val onDismiss = remembered as Function0<*>
            wrappedClick.endReplaceGroup()
            // The remembered thunk handles dismissal, and the content lambda is remembered under
            // its own key with both callbacks.
            DialogLauncher.show(
                onDismiss,
                DialogSettings(4),
                ComposableLambdas.rememberLambda(
                    1538776131,
                    OnboardingContent(dismissCallback, clickPurchase),
                    wrappedClick
                ),
                wrappedClick,
                432
            )
        }
        // endRestartGroup returns null when no restart scope is needed; otherwise the scope
        // recomposes this dialog later with the same callbacks and changed bits.
        wrappedClick.endRestartGroup()?.updateScope(PurchaseDialogRestart(clickPurchase, dismissCallback, changed))
    }

    fun createTextSpan(text: String, fontSpecGroup: FontSpecGroup): TextSpan {
        // Each call builds a new SpanResolver for the given font group.
        return TextSpan(text, SpanResolver(fontSpecGroup))
    }

    fun logCastStart(mediaItem: MediaItem?, success: Boolean) {
        // Only local media is logged, and only once per castStarted cycle; remote items and repeat
        // calls return without logging anything.
        if (mediaItem is LocalMediaItem && !castStarted) {
            castStarted = true
            val isPhoto = mediaItem is ImageItem
            val eventName = if (isPhoto) "start_cast_photo" else "start_cast_video"
            // The status bundle is built before any device lookup, so it is sent even when no
            // device is connected.
            val statusBundle = BundleFactory.bundleOf(
                KeyValuePair<String, String?>("cast_status", if (success) "success" else "failed"),
                KeyValuePair<String, String?>(
                    "position",
                    if (CastPlaybackListener.castActive) "my_remote_cast" else "wifi_cast"
                )
            )
            AnalyticsManager.logEvent(eventName, statusBundle)
            EventLogger.logEvent(statusBundle, eventName)

            val deviceList = UniversalDeviceControl.listeners
            // Only the first connected device is examined; with none, only the first event above
            // is logged.
            val connectedDevices = DeviceManager.getDevices(ConnectionState.CONNECTED)
            if (connectedDevices.size > 0) {
                val connectedDevice = connectedDevices[0] as RemoteDevice
                val deviceInfo = connectedDevice.device
                val entry = deviceInfo as? DeviceEntry
                val model = connectedDevice.brand

                var version: String? = "none"
                if (entry != null) {
                    // Ordinals 0, 9 and 10 are the ones the manufacturer mapping below names Roku,
                    // Vizio and Sony. Each loop keeps going after a match, so the last matching
                    // service sets the version. Other brands keep "none".
                    when (model.ordinal) {
                        0 -> {
                            for (svc in entry.device.services) {
                                if (svc is RokuService) {
                                    val info = svc.deviceInfo
                                    // A RokuService with no device info gives an empty version
                                    // string rather than "none".
                                    version = if (info == null) "" else info["software-version"]
                                }
                            }
                        }
                        9 -> {
                            version = "none"
                            for (svc in entry.device.services) {
                                if (svc is RokuSettingsStore) {
                                    // A missing map or key falls back to "", and an empty value
                                    // becomes "none".
                                    val castVersion = svc.values?.get("cast_version") as String? ?: ""
                                    version = castVersion.ifEmpty { "none" }
                                }
                            }
                        }
                        10 -> {
                            version = "none"
                            for (svc in entry.device.services) {
                                if (svc is BraviaService) {
                                    val label = svc.label
                                    version = label.ifEmpty { "none" }
                                }
                            }
                        }
                    }
                }

                var deviceName = ""
                // The name comes from the entry's services first, then from a Fire TV info, whose
                // empty model name falls back to FireTvSupport's label, then from an AirPlay model
                // name.
                if (entry != null) {
                    deviceName = resolveModelName(entry.device.services) ?: ""
                } else if (deviceInfo is FireTvDeviceInfo) {
                    deviceName = deviceInfo.modelName
                    if (deviceName.isEmpty()) {
                        deviceName = FireTvSupport.resolveDeviceLabel(deviceInfo)
                    }
                } else if (deviceInfo is AirPlayDevice) {
                    deviceName = deviceInfo.modelName
                }
                if (deviceName.isEmpty()) {
                    deviceName = "none"
                }

                // Several ordinals share one label; for example, ordinals 1, 7 and 13 all report
                // "Samsung", and unlisted ordinals report "none".
                val manufacturer = when (model.ordinal) {
                    0 -> "Roku"
                    1, 7, 13 -> "Samsung"
                    2 -> "FireTV"
                    3, 8 -> "LG"
                    9 -> "Vizio"
                    10 -> "Sony"
                    11 -> "google"
                    14 -> "hisense"
                    else -> "none"
                }

                // For example, a Sony device with an empty label and no model name gives
                // "Sony_none_none".
                val combinedName = manufacturer + "_" + version + "_" + deviceName
                val startBundle = BundleFactory.bundleOf(
                    KeyValuePair<String, String?>("brand_version_model", combinedName),
                    KeyValuePair<String, String?>(
                        "position",
                        if (CastPlaybackListener.castActive) "my_remote_cast" else "wifi_cast"
                    )
                )
                // Only Roku devices also get roku_version; the same value is already inside
                // brand_version_model.
                if (model === DeviceBrand.ROKU) {
                    startBundle.putString("roku_version", version)
                }
                val startEventName: String
                // The second event's name combines the media kind with the outcome, such as
                // start_cast_video_failed.
                if (isPhoto) {
                    startEventName = if (success) "start_cast_photo_success" else "start_cast_photo_failed"
                } else {
                    startEventName = if (success) "start_cast_video_success" else "start_cast_video_failed"
                }
                AnalyticsManager.logEvent(startEventName, startBundle)
                EventLogger.logEvent(startBundle, startEventName)
            }
        }
    }

    // Model name of the first service of a known kind; null when that service has none.
    private fun resolveModelName(services: Collection<DeviceService>): String? {
        // The loop returns on the first service of a listed kind, so any later service is never
        // consulted. The field read depends on the kind: modelName, modelNumber, friendlyName or
        // the Bravia label.
        for (service in services) {
            when (service) {
                is RokuService,
                is SamsungTvService,
                is CommandSession,
                is RokuSettingsStore -> {
                    return service.serviceDescription?.modelName
                }
                is CommandQueue -> {
                    return service.serviceDescription?.modelNumber
                }
                is DeviceService2 -> {
                    return service.serviceDescription?.friendlyName
                }
                is BraviaService -> {
                    return service.label
                }
            }
        }
        return null
    }

    fun logCastEnd(mediaItem: MediaItem) {
        val isPhoto = mediaItem is ImageItem
        if (isPhoto) {
            // The presentation timer stops before the duration is taken, and only for image casts.
            PresentationTimer.stop("finishCount", true)
        }
        // Whole seconds, truncated: a cast that started 61,500 ms ago reports 61.
        val duration = ((System.currentTimeMillis() - castStartTime) / 1000).toInt()
        if (isPhoto) {
            // photoCount and successCount are sent in two separate events, each to both loggers.
            val photoBundle = BundleFactory.bundleOf(
                KeyValuePair<String, Int?>("photo_count", photoCount),
                KeyValuePair<String, Int?>("cast_duration", duration)
            )
            AnalyticsManager.logEvent("end_cast_photo", photoBundle)
            EventLogger.logEvent(photoBundle, "end_cast_photo")
            val countBundle = BundleFactory.bundleOf(
                KeyValuePair<String, Int?>("photo_count", successCount)
            )
            AnalyticsManager.logEvent("end_cast_photo_success_count", countBundle)
            EventLogger.logEvent(countBundle, "end_cast_photo_success_count")
        } else {
            // Non-image casts send the same counters under video_count keys.
            val videoBundle = BundleFactory.bundleOf(
                KeyValuePair<String, Int?>("video_count", photoCount),
                KeyValuePair<String, Int?>("cast_duration", duration)
            )
            AnalyticsManager.logEvent("end_cast_video", videoBundle)
            EventLogger.logEvent(videoBundle, "end_cast_video")
            val countBundle = BundleFactory.bundleOf(
                KeyValuePair<String, Int?>("video_count", successCount)
            )
            AnalyticsManager.logEvent("end_cast_video_success_count", countBundle)
            EventLogger.logEvent(countBundle, "end_cast_video_success_count")
        }
    }

    fun setUniqueSpan(ssBuilder: SpannableStringBuilder, spanObj: Any, start: Int, end: Int) {
        // getSpans returns spans of the same class that overlap the range, not only spans with
        // exactly this range.
        val spans = ssBuilder.getSpans(start, end, spanObj.javaClass)
        for (span in spans) {
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Only spans of the same class with exactly
            // this range and flag are removed, so calling this again replaces the span instead of
            // stacking a copy.
            if (ssBuilder.getSpanStart(span) == start &&
                ssBuilder.getSpanEnd(span) == end &&
                ssBuilder.getSpanFlags(span) == 33
            ) {
                ssBuilder.removeSpan(span)
            }
        }
        ssBuilder.setSpan(spanObj, start, end, 33)
    }

    fun stringToURL(urlString: String): URL? {
        // An empty string returns null without logging; a malformed one logs the exception and
        // also returns null.
        return if (urlString.length <= 0) null else try {
            URL(urlString)
        } catch (ex: Exception) {
            Logger2.log("stringToURL: $urlString : $ex", null)
            null
        }
    }

    // Halves both packed float components (high 32 bits and low 32 bits).
    fun halveSize(size: Long): Long {
        // For example, width 100f in the high word and height 50f in the low word come back as 50f
        // and 25f in the same positions.
        val w = Float.fromBits((size shr 32).toInt()) / 2f
        val h = Float.fromBits((size and 0xFFFFFFFFL).toInt()) / 2f
        val rawW = w.toRawBits()
        val rawH = h.toRawBits()
        return (rawH.toLong() and 0xFFFFFFFFL) or (rawW.toLong() shl 32)
    }

    fun rethrowFatal(throwable: Throwable) {
        // VM errors, ThreadDeath and LinkageError are rethrown; any other throwable returns
        // normally so the caller can handle it.
        if (throwable is VirtualMachineError) throw throwable
        if (throwable is ThreadDeath) throw throwable
        if (throwable is LinkageError) throw throwable
    }

    override fun call(arg: Any?) {
        // The argument is ignored; the call only reads the registry holder.
        ServiceRegistry.holder.get()
    }

    override fun construct(): Any {
        // Each call returns a new empty set that keeps insertion order.
        return LinkedHashSet<Any?>()
    }

    fun directionToFocusFlag(direction: Int): Int? {
        // Outputs are Android View focus constants: 1 maps to FOCUS_FORWARD (2), 2 to
        // FOCUS_BACKWARD (1), then 3 to LEFT, 4 to RIGHT, 5 to UP and 6 to DOWN; any other value
        // gives null.
        return when (direction) {
            1 -> 2
            2 -> 1
            3 -> 17
            4 -> 66
            5 -> 33
            6 -> 130
            else -> null
        }
    }

    fun focusFlagToDirection(flag: Int): FocusDirection? {
        // This is the inverse of directionToFocusFlag, so 4 maps to 66 and back to
        // FocusDirection(4).
        return when (flag) {
            1 -> FocusDirection(2)
            2 -> FocusDirection(1)
            17 -> FocusDirection(3)
            33 -> FocusDirection(5)
            66 -> FocusDirection(4)
            130 -> FocusDirection(6)
            else -> null
        }
    }

    // Depth-first walk reporting every visible, non-empty node that can scroll vertically.
    fun traverseSemantics(
        semanticsNode: SemanticsNode,
        childDepth: Int,
        visitor: CandidateVisitor
    ) {
        // An explicit stack seeded with the children, starting with room for 16 nodes, replaces
        // recursion for nodes that cannot scroll.
        val stack = ObjectVector(arrayOfNulls<SemanticsNode>(16))
        var children = semanticsNode.getChildren(false, false)
        while (true) {
            stack.addAll(stack.size, children)
            while (true) {
                if (stack.size == 0) {
                    return
                }
                // Popping from the end visits the last child first.
                val activity = stack.removeAt(stack.size - 1) as SemanticsNode
                // Hidden and disabled nodes are dropped together with their whole subtree, because
                // their children are never pushed.
                if (SemanticsUtils.isHidden(activity)) {
                    continue
                }
                val config = activity.unmergedConfig
                if (config.props.containsKey(SemanticsProperties.Disabled)) {
                    continue
                }
                // Every visited node must have a coordinator; one without it throws rather than
                // being skipped.
                val layoutNode = activity.findCoordinator()
                    ?: throw Preconditions.nullCheckFailure("Expected semantics node to have a coordinator.")
                val bounds = IntRects.roundToIntRect(Coordinates.boundsInRoot(layoutNode))
                // Nodes with zero width or height after rounding are skipped along with their
                // subtree.
                if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                    val verticalPosition = SemanticsConfigs.getOrNull(config, SemanticsActions.ScrollBy)
                    val fontSize = SemanticsConfigs.getOrNull(config, SemanticsProperties.VerticalScrollAxisRange)
                    // A node qualifies only if it has the ScrollBy action and a vertical range
                    // whose maximum is above zero.
                    if (verticalPosition != null && fontSize != null && (fontSize.maxValue.invoke() as Number).toFloat() > 0.0f) {
                        val depth = childDepth + 1
                        visitor.invoke(ScrollCaptureCandidate(activity, depth, bounds, layoutNode))
                        // Depth grows only across nested scrollable nodes. For example, a list
                        // inside a list is reported at childDepth+1 and then childDepth+2, while
                        // plain containers between them add nothing.
                        traverseSemantics(activity, depth, visitor)
                        continue
                    }
                    // A visible node that cannot scroll pushes its children through the outer
                    // loop, at the same depth.
                    children = activity.getChildren(false, false)
                    break
                }
            }
        }
    }

    fun requestFocusCompat(view: View, direction: Int?, viewport: Rect?): Boolean {
        // Without a direction, the plain focus request is used and any viewport is ignored.
        if (direction == null) {
            return view.requestFocus()
        }
        if (view !is ViewGroup) {
            return view.requestFocus(direction, viewport)
        }
        val viewGroup = view
        // A group that already holds focus reports success without moving it.
        if (viewGroup.isFocused) {
            return true
        }
        // A focusable group with no focused descendant takes focus itself.
        if (viewGroup.isFocusable && !viewGroup.hasFocus()) {
            return viewGroup.requestFocus(direction, viewport)
        }
        if (view is AndroidComposeView) {
            return view.requestFocus(direction, viewport)
        }
        if (viewport != null) {
            // With a viewport, the search starts from that rectangle. If nothing is found, the
            // group gets the request.
            val nextFocus = FocusFinder.getInstance().findNextFocusFromRect(viewGroup, viewport, direction)
            return if (nextFocus != null) {
                nextFocus.requestFocus(direction, viewport)
            } else {
                viewGroup.requestFocus(direction, viewport)
            }
        }
        val currentFocus = if (viewGroup.hasFocus()) {
            viewGroup.findFocus()
        } else {
            null
        }

        // Without a viewport, the search starts from the focused descendant, or from the group's
        // edge when none has focus.
        val nextFocus = FocusFinder.getInstance().findNextFocus(viewGroup, currentFocus, direction)
        return if (nextFocus != null) {
            nextFocus.requestFocus(direction)
        } else {
            view.requestFocus(direction)
        }
    }

    fun checkLineLimits(minLines: Int, maxLines: Int) {
        // Both limits must be positive, and minLines may equal maxLines: 2 and 2 pass, 3 and 2
        // reach the second message, 0 and 5 reach the first.
        if (minLines <= 0 || maxLines <= 0) {
            ThrowsKt.throwIllegalArgument("both minLines $minLines and maxLines $maxLines must be greater than zero")
        }
        if (minLines <= maxLines) {
            return
        }
        ThrowsKt.throwIllegalArgument("minLines $minLines must be less than or equal to maxLines $maxLines")
    }

    fun boundsInRoot(view: View, root: AndroidComposeView): Bounds {
        val location = FocusBuffers.location
        // The shared location buffer is overwritten by the second call, so the view's coordinates
        // are copied out first.
        view.getLocationInWindow(location)
        val viewX = location[0]
        val viewY = location[1]
        root.getLocationInWindow(location)
        // For example, a view at (120, 300) in a root at (0, 80) starts at (120, 220), and the
        // view's width and height are added to that.
        val startX = (viewX - location[0]).toFloat()
        val startY = (viewY - location[1]).toFloat()
        return Bounds(
            startX,
            startY,
            view.width + startX,
            view.height + startY
        )
    }
}
