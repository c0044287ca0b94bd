/*
 * Opens the language picker from the settings fragment. It builds a LanguagesSelectDialog, wires
 * its start and close callbacks to the fragment and its selection listener to the hosting
 * activity, and shows it on the parent fragment manager under the tag LanguagesSelectDialog. It
 * then logs click_setting_language to both loggers.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.view.View;

import com.dalvevan.universal.remote.customView.LanguagesSelectDialog;
import com.dalvevan.universal.remote.ui.FragmentSetting;

import action.ActivityAction2;
import app.eventlog.EventLogger;
import app.tasks3.DispatchTask;
import app.ads3.BinaryTask;
import remote.market.analytics.AnalyticsManager;

public final class LanguageSettingClickListener implements View.OnClickListener {
    public final FragmentSetting setting;

    public LanguageSettingClickListener(FragmentSetting fragmentSetting) {
        this.setting = fragmentSetting;
    }

    @Override
    public final void onClick(View view) {
        FragmentSetting fragmentSetting = this.setting;
        // needsRefresh also acts as a guard, so repeated taps open only one language dialog; the
        // dialog's close callback clears it.
        if (!fragmentSetting.needsRefresh) {
            fragmentSetting.needsRefresh = true;
            LanguagesSelectDialog languagesSelectDialog = new LanguagesSelectDialog();
            languagesSelectDialog.setStartCallback(new ActivityAction2(fragmentSetting, 5));
            languagesSelectDialog.setCloseCallback(new DispatchTask(fragmentSetting, 5));
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            languagesSelectDialog.setSelectionListener(new BinaryTask(fragmentSetting.requireActivity(), 1));
            languagesSelectDialog.show(fragmentSetting.getParentFragmentManager(), "LanguagesSelectDialog");
            // The event is logged only when a dialog was actually shown, not for taps ignored by
            // the guard.
            Bundle bundle = new Bundle();
            AnalyticsManager.INSTANCE.logEvent("click_setting_language", bundle);
            EventLogger.INSTANCE.logEvent(bundle, "click_setting_language");
        }
    }
}
