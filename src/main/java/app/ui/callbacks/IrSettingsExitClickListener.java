/*
 * Listener for two IRRemoteActivity buttons. Variant 0 logs ir_settings with an empty Bundle to
 * AnalyticsManager and EventLogger, then opens SettingActivity from the remote activity. Any other
 * variant sends the Escape key labelled ir_click_exit through handleKeyPress.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dalvevan.universal.remote.ui.IRRemoteActivity;
import com.dalvevan.universal.remote.ui.SettingActivity;

import app.eventlog.EventLogger;
import remote.market.analytics.AnalyticsManager;

public final class IrSettingsExitClickListener implements View.OnClickListener {
    public final int variant;
    public final IRRemoteActivity activity;

    public IrSettingsExitClickListener(IRRemoteActivity iRRemoteActivity, int i) {
        this.variant = i;
        this.activity = iRRemoteActivity;
    }

    @Override
    public final void onClick(View view) {
        IRRemoteActivity iRRemoteActivity = this.activity;
        switch (this.variant) {
            case 0:
                String str = IRRemoteActivity.pageTitle;
                // The event is logged before startActivity, so it is recorded even if launching
                // the settings screen throws.
                Bundle bundle = new Bundle();
                AnalyticsManager.INSTANCE.logEvent("ir_settings", bundle);
                EventLogger.INSTANCE.logEvent(bundle, "ir_settings");
                iRRemoteActivity.startActivity(new Intent(iRRemoteActivity, SettingActivity.class));
                return;
            default:
                String str2 = IRRemoteActivity.pageTitle;
                iRRemoteActivity.handleKeyPress(KeyEvent.KEYCODE_ESCAPE, "ir_click_exit");
                return;
        }
    }
}
