/*
 * Handles a tap in the settings fragment. It opens the feedback form URL from FeedbackUrlBuilder
 * in the fragment's activity, then records a contact_us event with source=settings to both
 * AnalyticsManager and EventLogger.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.view.View;

import com.dalvevan.universal.remote.ui.FragmentSetting;

import bundles.BundleFactory;
import app.consent.FeedbackUrlBuilder;
import app.eventlog.EventLogger;
import app.util6.ActivityNavigator;
import kotlin.Pair;
import remote.market.analytics.AnalyticsManager;

public final class ContactUsClickListener implements View.OnClickListener {
    public final FragmentSetting setting;

    public ContactUsClickListener(FragmentSetting fragmentSetting) {
        this.setting = fragmentSetting;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.openUrl(this.setting.getActivity(), FeedbackUrlBuilder.INSTANCE.buildFormUrl());
        // One bundle is built and passed to both loggers, so the two event records carry identical
        // parameters.
        Bundle bundle = BundleFactory.create(new Pair<>("source", "settings"));
        AnalyticsManager.INSTANCE.logEvent("contact_us", bundle);
        EventLogger.INSTANCE.logEvent(bundle, "contact_us");
    }
}
