/*
 * A single Function0 whose behaviour is chosen by type, with the four untyped params cast
 * differently in each branch. Type 0 runs a composition request inside a temporarily swapped
 * composer and writer state. Any other type reacts to a tutorial screen by reading its integer
 * uiState, which may call the Boolean callback, log analytics events or start a subscription
 * purchase. Every path returns Unit.
 */
package app.compose.runtime

import android.app.Activity
import android.os.Bundle
import androidx.compose.runtime.OooO0O0_2
import androidx.compose.runtime.OooO0oO_2
import app.compose.changes.ChangeBatch
import app.eventlog.EventLogger
import app.lambdas.CallbackAction
import app.onboarding.OnboardingViews
import app.purchase.PlanType
import app.purchase.SubscriptionManager
import remote.viewmodel.PurchaseViewModel
import remote.viewmodel.TutorialBackViewModel
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import kotlin.jvm.functions.Function0
import remote.market.analytics.AnalyticsManager
import remote.market.iap.IAPManager

class DispatchedAction(
    val param1: Any?,
    val param2: Any?,
    val param3: Any?,
    val param4: Any?,
    val type: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // In this branch param1 is the composer, param2 the change batch, param3 the
                // reader and param4 the InsertRequest.
                val changes = param2 as ChangeBatch
                val reader = param3 as OooO0oO_2
                val request = param4 as InsertRequest
                val composer = param1 as OooO0O0_2
                val writer = composer.Oooo0o_3
                val previousChanges = writer.changes
                // Each swapped field is restored in its own finally block, so the composer and
                // writer return to their earlier state even if Ooooo00 throws.
                try {
                    writer.changes = changes
                    val previousReader = composer.Oooo00O
                    val previousCounts = composer.OooOOOO
                    val previousOverrides = composer.OooOo0O
                    // The two fields are nulled for the nested run and restored to their saved
                    // values afterwards.
                    composer.OooOOOO = null
                    composer.OooOo0O = null
                    try {
                        composer.Oooo00O = reader
                        val previousActive = writer.active
                        try {
                            // writer.active stays false only while Ooooo00 runs.
                            writer.active = false
                            composer.Ooooo00(request.content, request.parameter, request.scope)
                        } finally {
                            writer.active = previousActive
                        }
                    } finally {
                        composer.Oooo00O = previousReader
                        composer.OooOOOO = previousCounts
                        composer.OooOo0O = previousOverrides
                    }
                } finally {
                    writer.changes = previousChanges
                }
                return Unit
            }
            else -> {
                // In every other branch param1 is the tutorial view model, param3 the Boolean
                // callback, and param2 and param4 are read only by state 4.
                val viewModel = param1 as TutorialBackViewModel
                val state = (viewModel.uiState as IntStateImpl).getIntValue()
                @Suppress("UNCHECKED_CAST")
                val callback = param3 as (Boolean) -> Any?
                when (state) {
                    1, 0 -> {
                        // States 0 and 1 hand the callback to onBackClicked wrapped in a
                        // CallbackAction with 11.
                        viewModel.onBackClicked(CallbackAction(callback, 11))
                    }
                    2 -> {
                        // In state 2 a finished purchase only calls callback(false); otherwise the
                        // source is set to connect_later and applied before the callback runs, and
                        // the click time is recorded.
                        if (SubscriptionManager.hasPurchased()) {
                            callback(false)
                        } else {
                            viewModel.source = "connect_later"
                            viewModel.applySource()
                            if (!SubscriptionManager.shouldRemoveAds()) {
                                callback(false)
                            } else {
                                callback(false)
                            }
                            viewModel.lastClickTime = System.currentTimeMillis()
                        }
                    }
                    3 -> {
                        val bundle = Bundle()
                        // The same empty bundle is logged under one event name to both
                        // AnalyticsManager and EventLogger before true is posted to stepAnimState.
                        AnalyticsManager.logEvent("tutorial_four_click_love", bundle)
                        EventLogger.instance.log(bundle, "tutorial_four_click_love")
                        viewModel.stepAnimState.postValue(true)
                    }
                    4 -> {
                        val viewModel2 = param2 as PurchaseViewModel
                        val plan = PlanType.AREA_SUB_ONBOARDING_YEAR
                        // The yearly onboarding plan is stored as pending and pageState reset to 0
                        // before any purchase starts.
                        viewModel2.pendingProduct = plan
                        (viewModel.pageState as IntStateImpl).setIntValue(0)
                        val act = param4 as Activity
                        val bundle = Bundle()
                        AnalyticsManager.logEvent("click_support_sub", bundle)
                        EventLogger.instance.log(bundle, "click_support_sub")
                        // The Adjust SDK gets one tracked event alongside the two analytics logs.
                        Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN"))
                        val sku = SubscriptionManager.getProductSku(plan)
                        // The purchase flow starts only when shouldHideAds is true; otherwise
                        // userConfirm is false and the subscribe failure view is shown.
                        val userConfirm = if (SubscriptionManager.shouldHideAds()) {
                            IAPManager.purchase(act, sku)
                            true
                        } else {
                            false
                        }
                        if (!userConfirm) {
                            OnboardingViews.showSubscribeFailure(act, false, viewModel)
                        }
                    }
                    else -> Unit
                }

                return Unit
            }
        }
    }
}
