/*
 * Handles one click in one of three fragments, chosen by mode. Mode 0 schedules a billing task
 * from the mirror screen. Mode 1 starts remote-mode selection from the saved-remotes fragment. Any
 * other mode opens the fixed privacy-policy page from settings.
 */
package app.ui.callbacks;

import android.view.View;

import app.binding.TrackedFragment;
import app.util6.ActivityNavigator;
import com.dalvevan.universal.remote.ui.BillingActivity;
import com.dalvevan.universal.remote.ui.FragmentMyRemote;
import com.dalvevan.universal.remote.ui.FragmentSetting;
import com.dalvevan.universal.remote.ui.MirrorFragment;
import com.dalvevan.universal.remote.ui.SelectRemoteModeActivity;

public final class RemoteModeClickListener implements View.OnClickListener {
    /**
     * Decides which type owner must have: 0 needs a MirrorFragment, 1 needs a FragmentMyRemote and
     * anything else needs a FragmentSetting, or the cast throws ClassCastException.
     */
    public final int mode;
    public final TrackedFragment owner;

    public RemoteModeClickListener(TrackedFragment trackedFragment, int i) {
        this.mode = i;
        this.owner = trackedFragment;
    }

    @Override
    public final void onClick(View view) {
        TrackedFragment trackedFragment = this.owner;
        switch (this.mode) {
            case 0:
                MirrorFragment mirrorFragment = (MirrorFragment) trackedFragment;
                // The tag is "cast" when the view model reports any purchase and "click_cast_vip"
                // otherwise.
                BillingActivity.BillingTaskScheduler.scheduleTask(mirrorFragment.getActivity(), mirrorFragment.getViewModel().hasAnyPurchase() ? "cast" : "click_cast_vip");
                return;
            case 1:
                SelectRemoteModeActivity.Launcher.start(((FragmentMyRemote) trackedFragment).getContext());
                return;
            default:
                ActivityNavigator.openUrl(((FragmentSetting) trackedFragment).getActivity(), "https://www.remotevendor.example/privacy-policy");
                return;
        }
    }
}
