package com.dalvevan.universal.remote.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.actions.ActivityFunction0
import app.actions.CastHelper

/**
 * The paywall's offer pop-up: buying goes through the offer purchase (ActivityFunction0 kind 2),
 * closing it leaves the paywall.
 */
@Composable
fun BillingOfferContent(activity: BillingActivity) {
    CastHelper.PurchaseDialog(
        { ActivityFunction0(activity, 2).invoke() },
        { activity.finish() },
        currentComposer,
        0
    )
}
