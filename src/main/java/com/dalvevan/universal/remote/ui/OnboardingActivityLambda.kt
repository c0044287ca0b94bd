/*
 * On each onboarding step change, stores a startup animation name in DeviceFeatureHelper, builds
 * event parameters, logs a per-step show event to both analytics sinks and dismisses dialogs.
 * Steps 0 to 4 map to named pages; any other step logs as "other" and "error".
 */
package com.dalvevan.universal.remote.ui

import android.os.Bundle
import androidx.compose.runtime.snapshotFlow
import app.ads3.ActionTracker
import app.consent.DeviceFeatureHelper
import app.eventlog.EventLogger
import kotlinx.coroutines.flow.collectLatest
import remote.market.analytics.AnalyticsManager

// Logs a show event for each onboarding page the pager lands on.
suspend fun OnboardingActivity.collectAndTrackEvents() {
    // snapshotFlow emits when tutorialStep changes, and collectLatest cancels an unfinished run
    // once a newer step arrives.
    snapshotFlow { onboardingViewModel.tutorialStep.intValue }.collectLatest {
        DeviceFeatureHelper.startupAnimation = when (onboardingViewModel.tutorialStep.intValue) {
            0 -> "tutorial_one"
            1 -> "tutorial_two"
            2 -> "tutorial_three"
            3 -> "tutorial_four"
            4 -> "support_sub"
            else -> "other"
        }

        // Only step 2 (for example deviceFound 0 gives no_device, plus device_count) and step 4
        // (page source) carry parameters; the null from other steps becomes an empty Bundle.
        val bundle = when (onboardingViewModel.tutorialStep.intValue) {
            0 -> null
            1 -> null
            2 -> {
                Bundle().apply {
                    putString(
                        "status",
                        if (onboardingViewModel.deviceFound.intValue == 0) "no_device" else "have_device"
                    )
                }.apply {
                    putInt("device_count", onboardingViewModel.deviceCount)
                    // Step 2 also preloads ActionTracker, done inside the bundle builder.
                    ActionTracker.preload()
                }
            }

            3 -> null
            4 -> {
                    Bundle().apply {
                        putString("source", viewModel.pageSource)
                    }

            }

            else -> null
        } ?: Bundle()

        val eventType = when (onboardingViewModel.tutorialStep.intValue) {
            0 -> "tutorial_one_show"
            1 -> "tutorial_two_show"
            2 -> "tutorial_three_show"
            3 -> "tutorial_four_show"
            4 -> "support_sub_show"
            else -> "error"
        }

        AnalyticsManager.logEvent(eventType, bundle)
        EventLogger.logEvent(bundle, eventType)
        // Dialogs stay open on step 2; every other step dismisses them.
        if (onboardingViewModel.tutorialStep.intValue != 2) {
            dismissAllDialogs()
        }
    }
}
