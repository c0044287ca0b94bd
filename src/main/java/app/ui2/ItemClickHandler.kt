/*
 * Handles list item clicks, which bring a position, a view and the bound data, for three screens
 * chosen by the type given at construction. Type 0 hands a picked language string to the dialog's
 * listener, with a flag telling whether it changed, then closes. Type 1 toggles a channel's
 * favorite state. After a premium gate that may redirect to billing, it flips the clicked item,
 * copies the change into the cached channel group for the device, posts a background task, logs
 * analytics and dispatches a channel-list event. Any other type opens an app listed under the
 * clicked key in AppSettings.remoteApps and logs that entry's tag.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import app.channel.ChannelManager
import app.channel.ChannelInfo
import device.DeviceEvent
import device.DeviceEvent2
import brand.DeviceBrand
import app.dispatch.BackgroundTask
import app.eventlog.EventLogger
import app.consent.DeviceFeatureHelper
import app.purchase.SubscriptionManager
import app.settings.bootstrap.AppSettings
import app.ui.callbacks.BindingAdActivity
import androidx.core.os.bundleOf
import com.apm.insight.e.a.OooO00o_2
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.customView.LanguagesSelectDialog
import com.dalvevan.universal.remote.ui.BillingActivity
import com.dalvevan.universal.remote.ui.FragmentChannel
import com.dalvevan.universal.remote.ui.SettingActivity
import remote.market.analytics.AnalyticsManager

/**
 * Implements the three-argument function type, so an instance can be passed wherever an item click
 * lambda is expected.
 */
class ItemClickHandler(
    val target: Any, val type: Int,
) : (Int, View, Any?) -> Unit {
    override fun invoke(position: Int, view: View, data: Any?) {
        when (type) {
            0 -> {
                with(target as LanguagesSelectDialog) {
                    if (data is String) {
                        // The flag is true when the picked value differs from
                        // LanguagesSelectDialog.selectedLanguage, and the listener fires even when
                        // it is the same. Data that is not a String skips the listener but the
                        // dialog still closes.
                        selectionListener?.invoke(LanguagesSelectDialog.selectedLanguage != data, data)
                    }
                    dismiss()
                }
            }

            1 -> {
                // Here the position argument is matched against view ids in the when below.
                // Callers must pass an id such as R.id.channel_collect_status, not an adapter
                // index.
                val id = position

                val channel = target as FragmentChannel
                channel.viewModel

                // Non-premium users are sent to the billing screen instead
                if (!SubscriptionManager.isPremium()) {
                    val activity = channel.activity
                    // The redirect needs all three conditions: a BindingAdActivity host, no
                    // purchase, and shouldHideAds true. A non-premium user who fails any of them
                    // falls through to the normal toggle.
                    if (activity is BindingAdActivity<*> &&
                        !SubscriptionManager.hasAnyPurchase() &&
                        SubscriptionManager.shouldHideAds()
                    ) {
                        BillingActivity.BillingTaskScheduler.scheduleTask(activity, "channel")
                        return
                    }
                }

                val binding = channel.binding
                val titleView = binding?.titleView
                val leftImg = titleView?.leftImg

                // The click is dropped while the binding, title view or left image is missing.
                if (leftImg != null) {
                    // Check if the left image button is enabled
                    val currentLeftImg = channel.binding?.titleView?.leftImg
                    // The left image is read again. A disabled button drops the click, and only an
                    // enabled one, or a missing one at this point, lets the toggle run.
                    if (currentLeftImg == null || currentLeftImg.isEnabled) {
                        // Handle specific action based on the view ID
                        when (id) {

                            R.id.channel_collect_status -> {
                                // Data that is not a ChannelInfo makes this click do nothing.
                                val channelInfo = data as? ChannelInfo
                                channelInfo?.let { info ->
                                    val isCollect = info.isCollect
                                    // For example, an item with isCollect false becomes true and
                                    // gets the current time, while one with isCollect true becomes
                                    // false and gets -1.
                                    info.isCollect = !isCollect
                                    // collectTime holds the time the channel was favorited, or -1
                                    // once it is removed.
                                    info.collectTime = if (!isCollect) System.currentTimeMillis() else -1L
                                    // The clicked item has already changed by this point. With no
                                    // device, the cache update, task, logs and dispatch are
                                    // skipped. The cache key is the device id, with a fixed prefix
                                    // added for one brand.
                                    channel.device?.also { device ->
                                        val sourceStr =
                                            channel.getPlatformName()
                                        // An empty platform name skips only this event, not the
                                        // rest of the update.
                                        if (sourceStr.isNotEmpty()) {
                                            // The name follows the new state, so turning a
                                            // favorite on logs click_favorite_channel.
                                            val eventName =
                                                if (info.isCollect) "click_favorite_channel" else "cancel_favorite_channel"
                                            val bundle = bundleOf(
                                                "device_source" to sourceStr
                                            )

                                            // Log events for analytics
                                            AnalyticsManager.logEvent(eventName, bundle)
                                            EventLogger.logEvent(bundle, eventName)
                                        }

                                        channel.viewModel

                                        // Retrieve channel list based on device group key and brand
                                        val channels = ChannelManager.channelsByGroup.get(
                                            if (device.brand == DeviceBrand.AMAZON) "Amazon_http_" + device.id else device.id,
                                        )
                                        // Update the favorite status of the channel
                                        channels?.takeIf { it.isNotEmpty() }?.also {
                                            // Nothing below runs when the group has no cached
                                            // channels, including the dispatch. Every cached entry
                                            // with the clicked channelId takes the new title,
                                            // flag and time.
                                            channels.forEach { data ->
                                                if (data.channelId == info.channelId) {
                                                    data.channelName = info.channelName
                                                    data.isCollect = info.isCollect
                                                    data.collectTime = info.collectTime
                                                }
                                            }
                                            // Handler.post queues the task, so it runs after this
                                            // method returns rather than inline. The clicked info
                                            // and the code 17 are passed unchanged.
                                            ChannelManager.handler.post(
                                                BackgroundTask(
                                                    info,
                                                    17
                                                )
                                            )

                                            // The milestone event fires whenever sortAndNumber
                                            // returns 10 or more. It is logged again on every
                                            // later toggle at or above that count, removals
                                            // included, not only when the count first reaches 10.
                                            if (ChannelManager.sortAndNumber(channels) >= 10) {
                                                // Map the brand to its analytics source name
                                                val deviceBrand = when (device.brand.ordinal) {
                                                    // The mapping uses enum ordinals, so reordering the
                                                    // DeviceBrand constants changes which name each
                                                    // brand logs. Ordinals 4 to 6, 12 and anything above
                                                    // 14 give an empty name.
                                                    0 -> "roku"
                                                    1, 7, 13 -> {
                                                        "samsung"
                                                    }

                                                    2 -> {
                                                        "firetv"
                                                    }

                                                    3, 8 -> {
                                                        "lg"
                                                    }

                                                    9 -> {
                                                        "vizio"
                                                    }

                                                    10 -> {
                                                        "sony"
                                                    }

                                                    11 -> {
                                                        "googletv"
                                                    }
                                                    14 -> {
                                                        "hisense"
                                                    }

                                                    else -> ""
                                                }
                                                // An empty name from the else branch suppresses only
                                                // the milestone event. The dispatch below still
                                                // runs.
                                                if (deviceBrand.isNotEmpty()) {
                                                    val bundle = bundleOf(
                                                        "device_source" to deviceBrand,
                                                    )
                                                    AnalyticsManager.logEvent(
                                                        "favorite_channel_10",
                                                        bundle
                                                    )
                                                    EventLogger.logEvent(
                                                        bundle,
                                                        "favorite_channel_10",
                                                    )
                                                }
                                            }

                                            // Notify the system about the change
                                            ChannelManager.dispatch(
                                                DeviceEvent2(
                                                    DeviceEvent2.DeviceEventType.DEVICE_CUSTOM_EVENT,
                                                    DeviceEvent.DataKey.CHANNEL_LIST,
                                                    false
                                                )
                                            )
                                        }
                                    }
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }

            else -> with(target as SettingActivity) {
                // The clicked key must be a String present in remoteApps. Otherwise nothing opens
                // and nothing is logged.
                if (data is String) {
                    val deviceBrand = AppSettings.remoteApps[data]
                    if (deviceBrand != null) {
                        // An entry needs at least four elements, though only indexes 0 and 1 are
                        // read. A short entry, or a non-String at either index, returns silently.
                        if (deviceBrand.size < 4) return
                        val packageName =
                            deviceBrand[0] as? String ?: return
                        val analyticsTag =
                            deviceBrand[1] as? String ?: return
                        // The key itself goes to openApp as the second argument, with the package
                        // name from index 0 as the third.
                        val activity = data

                        DeviceFeatureHelper.openApp(this, activity, packageName)
                        // The tag from index 1 becomes the event name. It is sent with an empty
                        // bundle to both loggers, after the launch call.
                        val bundle = Bundle()
                        AnalyticsManager.logEvent(analyticsTag, bundle)
                        EventLogger.logEvent(bundle, analyticsTag)
                    }
                }
            }
        }
    }

}
