/*
 * Handles one click in one of two fragments, chosen by the mode set at construction. Mode 0 sends
 * an add-remote event to AnalyticsManager and EventLogger and then starts the remote-mode
 * selection screen. Any other mode opens the fixed terms-of-use web page.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.view.View;

import app.binding.TrackedFragment;
import app.eventlog.EventLogger;
import app.util6.ActivityNavigator;
import com.dalvevan.universal.remote.ui.FragmentMyRemote;
import com.dalvevan.universal.remote.ui.FragmentSetting;
import com.dalvevan.universal.remote.ui.SelectRemoteModeActivity;
import remote.market.analytics.AnalyticsManager;

public final class AddRemoteClickListener implements View.OnClickListener {
    /**
     * Decides which type owner must have: 0 needs a FragmentMyRemote and every other value needs a
     * FragmentSetting, or the cast in onClick throws ClassCastException.
     */
    public final int mode;
    public final TrackedFragment owner;

    public AddRemoteClickListener(TrackedFragment trackedFragment, int i) {
        this.mode = i;
        this.owner = trackedFragment;
    }

    @Override
    public final void onClick(View view) {
        TrackedFragment trackedFragment = this.owner;
        switch (this.mode) {
            case 0:
                Bundle bundle = new Bundle();
                AnalyticsManager.INSTANCE.logEvent("myremote_click_add_remote", bundle);
                EventLogger.INSTANCE.logEvent(bundle, "myremote_click_add_remote");
                SelectRemoteModeActivity.Launcher.INSTANCE.start(((FragmentMyRemote) trackedFragment).getContext());
                return;
            default:
                ActivityNavigator.openUrl(((FragmentSetting) trackedFragment).getActivity(), "https://www.remotevendor.example/terms-of-use");
                return;
        }
    }
}
