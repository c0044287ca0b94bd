/*
 * Starts a Play flexible app-update flow from a BindingAdActivity and logs an upgrade_pop_up event
 * with status success or failed. The activity must supply the ActivityResultLauncher that receives
 * the flow's result. RemoteCenterActivity exposes its launcher as a field, and MainActivity
 * exposes it through getExitLauncher. The stored AppUpdateManager starts the flow with the stored
 * AppUpdateInfo. When no launcher is found, the Updater action is completed and failure is logged.
 */
package app.consent;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.dalvevan.universal.remote.ui.MainActivity;
import com.dalvevan.universal.remote.ui.RemoteCenterActivity;

import kotlin.jvm.functions.Function0;

import app.ui.callbacks.BindingAdActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

import app.eventlog.EventLogger;

import bundles.BundleFactory;

import pairs.KeyValuePair;

import kotlin.Unit;

import action.queue.ActionScheduler;

import remote.market.analytics.AnalyticsManager;

public final class UpgradeTask implements Function0 {
    public final BindingAdActivity activity;
    /**
     * Holds the AppUpdateInfo passed to startUpdateFlowForResult; despite the name, it is not a
     * callback.
     */
    public final AppUpdateInfo callback;
    public final AppUpdateManager updater;

    public UpgradeTask(BindingAdActivity bindingAdActivity, AppUpdateManager updateController, AppUpdateInfo updateDetails) {
        this.activity = bindingAdActivity;
        this.updater = updateController;
        this.callback = updateDetails;
    }

    @Override
    public final Object invoke() {
        ActivityResultLauncher<IntentSenderRequest> activityResultLauncher;
        BindingAdActivity bindingAdActivity = this.activity;
        // Only these activities own a launcher for the update flow
        if (bindingAdActivity instanceof RemoteCenterActivity) {
            activityResultLauncher = ((RemoteCenterActivity) bindingAdActivity).intentSenderLauncher;
        } else if (bindingAdActivity instanceof MainActivity) {
            // A null from getExitLauncher leads to the same failure branch as an unsupported
            // activity type.
            activityResultLauncher = ((MainActivity) bindingAdActivity).getExitLauncher();
        } else {
            activityResultLauncher = null;
        }
        // Any other activity type, or a null launcher, cannot start the flow, so the queued
        // Updater action is completed here and status failed is logged.
        if (activityResultLauncher == null) {
            ActionScheduler.INSTANCE.completeAction("Updater");
            KeyValuePair<String, Object> keyValuePair = new KeyValuePair<>("status", "failed");
            Bundle bundle = BundleFactory.create(keyValuePair);
            AnalyticsManager.INSTANCE.logEvent("upgrade_pop_up", bundle);
            EventLogger.INSTANCE.logEvent(bundle, "upgrade_pop_up");
        } else {
            // A flexible update: the download finish banner then offers the install.
            AppUpdateOptions options = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build();
            // Success is logged right after the flow is started, so it records only that the
            // prompt was launched, not that the user accepted or installed. The Updater action is
            // not completed in this branch.
            this.updater.startUpdateFlowForResult(this.callback, activityResultLauncher, options);
            KeyValuePair<String, Object> keyValuePair2 = new KeyValuePair<>("status", "success");
            Bundle bundle2 = BundleFactory.create(keyValuePair2);
            AnalyticsManager.INSTANCE.logEvent("upgrade_pop_up", bundle2);
            EventLogger.INSTANCE.logEvent(bundle2, "upgrade_pop_up");
        }
        return Unit.INSTANCE;
    }
}
