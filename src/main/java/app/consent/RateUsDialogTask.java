/*
 * Shows the custom rate-us dialog for a trigger source, but only while the activity is resumed,
 * and logs a custom_rate_us event to both analytics loggers when the source maps to a place. If
 * the activity is not resumed, the queued rate action is marked complete instead. It runs as a
 * Kotlin Function0 that returns Unit.
 */
package app.consent;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function0;

import app.ads.KindedSupplier;

import app.ui2.RateUsDialog;

import app.eventlog.EventLogger;

import bundles.BundleFactory;

import pairs.KeyValuePair;

import kotlin.Unit;

import action.queue.ActionScheduler;

import remote.market.analytics.AnalyticsManager;

public final class RateUsDialogTask implements Function0<Unit> {
    public final FragmentActivity fragment;
    public final String source;

    public RateUsDialogTask(FragmentActivity activity, String str) {
        this.fragment = activity;
        this.source = str;
    }

    @Override
    public final Unit invoke() {
        FragmentActivity activity = this.fragment;
        // The dialog is only shown while the activity is resumed
        if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
            RateUsDialog rateUsDialog = new RateUsDialog();
            rateUsDialog.setDismissCallback(new KindedSupplier(1));
            // The mapped place is used as the dialog's rating note and as the logged source.
            String place = RateUtils.INSTANCE.mapTriggerPlace(source);
            rateUsDialog.setRatingNote(place);
            // An empty place skips logging, but the dialog is still shown, with an empty note.
            if (place.length() > 0) {
                KeyValuePair<String, Object> keyValuePair = new KeyValuePair<>("source", place);
                Bundle bundle = BundleFactory.create(keyValuePair);
                AnalyticsManager.INSTANCE.logEvent("custom_rate_us", bundle);
                // The same bundle goes to both loggers; EventLogger takes the bundle first and the
                // name second.
                EventLogger.INSTANCE.logEvent(bundle, "custom_rate_us");
            }
            rateUsDialog.show(activity.getSupportFragmentManager(), "rateUsDialog");
        } else {
            // The "Custom Rate Dialog" action is completed here because no dialog will be shown.
            ActionScheduler.INSTANCE.completeAction("Custom Rate Dialog");
        }
        return Unit.INSTANCE;
    }
}
