// ContextDescriptor is internal to kotlinx.serialization
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.callbacks

// Runs one of several captured actions, selected by branch.
class CastSession2(
    @JvmField val captured: Any,
    @JvmField val branch: Int
) : kotlin.jvm.functions.Function0<Any> {
    /**
     * The branch fixed at construction picks both the cast applied to captured and the action, so
     * a captured object of the wrong type throws ClassCastException. Branches 0 to 2 return Unit,
     * and any other branch returns a ContextDescriptor.
     */
    override fun invoke(): Any {
        val target = captured
        return when (branch) {
            0 -> {
                (target as com.dalvevan.universal.remote.ui.BillingActivity).finish()
                Unit
            }
            1 -> {
                (target as com.dalvevan.universal.remote.ui.MirrorFragment).binding?.mirrorFragmentMiniPlayer?.scheduleRefresh()
                Unit
            }
            2 -> {
                val activity = target as com.dalvevan.universal.remote.ui.MirrorActivity
                // actionLambda is the follow-up action: it either runs directly or is handed to
                // the dialog's callback chain.
                val actionLambda = animation.MultiCaseThunk(activity, 6)

                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions
                // run the action at once.
                if (android.os.Build.VERSION.SDK_INT >= 33) {
                    val hasAsked = app.consent.TroasCache.spUtils.prefs.getBoolean(
                        "SP_HAS_REQUESTED_NOTIFICATION_PERMISSION", false
                    )
                    // Once the stored flag is set, the action runs without checking the
                    // permission.
                    if (hasAsked) {
                        actionLambda.invoke()
                    } else if (androidx.core.content.ContextCompat.checkSelfPermission(
                            activity, "android.permission.POST_NOTIFICATIONS"
                        ) == 0
                    ) {
                        // 0 is PackageManager.PERMISSION_GRANTED, so a granted permission also
                        // skips the dialog.
                        actionLambda.invoke()
                    } else {
                        // Only in this case does the pre-launch dialog appear; its callback wraps
                        // actionLambda and the activity, and the display goes to both analytics
                        // sinks with one empty bundle.
                        val shownLambda = app.callbacks.DispatchLambda(
                            4, actionLambda, activity
                        )
                        val dialog =
                            app.ui2.NotificationPermissionPreLaunchDialog()
                        dialog.callback = { app.callbacks.ActionLambda(shownLambda, 6).invoke(it) }
                        val bundle = android.os.Bundle()
                        remote.market.analytics.AnalyticsManager.logEvent(
                            "notification_guide_display", bundle
                        )
                        app.eventlog.EventLogger.logEvent(bundle, "notification_guide_display")
                        dialog.show(activity.supportFragmentManager, "Permission-PreLaunch-Dialog")
                    }
                } else {
                    actionLambda.invoke()
                }
                Unit
            }
            else -> {
                // Polymorphic descriptor bound to the serializer's base class
                val serializer = target as kotlinx.serialization.PolymorphicSerializer<*>
                // The serial name and PolymorphicKind.OPEN are fixed, and the elements come from
                // DescriptorBuilderLambda with the serializer and selector 3.
                val descriptor = kotlinx.serialization.descriptors.buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    kotlinx.serialization.descriptors.PolymorphicKind.OPEN,
                    builder = builders.DescriptorBuilderLambda(serializer, 3)
                )
                kotlinx.serialization.descriptors.ContextDescriptor(descriptor, serializer.baseClass)
            }
        }
    }
}
