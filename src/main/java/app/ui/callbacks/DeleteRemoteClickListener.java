/*
 * Begins deleting one saved remote. Logs the click to both analytics sinks, closes the item popup,
 * then shows a confirmation dialog bound to this row's DeviceInfo. The dialog is built once and
 * cached on the fragment. The fragment's isDeleteDialogShown flag makes later clicks stop early
 * until other code clears it.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.view.View;

import app.actions.ActivityFunction0;
import app.eventlog.EventLogger;
import app.ui2.UniversalNotifyDialog;
import com.dalvevan.universal.remote.ui.FragmentMyRemote;
import remote.market.analytics.AnalyticsManager;
import remote.model.DeviceInfo;

public final class DeleteRemoteClickListener implements View.OnClickListener {
    public final FragmentMyRemote remoteFragment;
    public final DeviceInfo remote;

    public DeleteRemoteClickListener(FragmentMyRemote fragmentMyRemote, DeviceInfo deviceInfo) {
        this.remoteFragment = fragmentMyRemote;
        this.remote = deviceInfo;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        AnalyticsManager.INSTANCE.logEvent("myremote_click_delete", bundle);
        EventLogger.INSTANCE.logEvent(bundle, "myremote_click_delete");
        FragmentMyRemote fragment = this.remoteFragment;
        fragment.dismissPopup();
        // A repeated click still logs and dismisses the popup; only the dialog step is skipped.
        if (fragment.isDeleteDialogShown) {
            return;
        }
        // The dialog is built lazily and reused, so its button actions are wired only the first
        // time. Later clicks only swap in their own remote.
        if (fragment.deleteRemoteDialog == null) {
            UniversalNotifyDialog notifyDialog = new UniversalNotifyDialog();
            fragment.deleteRemoteDialog = notifyDialog;
            notifyDialog.dialogType = 10;
            notifyDialog.positiveBtnRun = new PermissionResultHandler(fragment, 0);
            notifyDialog.negativeBtnRun = new ActivityFunction0(fragment, 4);
        }
        fragment.isDeleteDialogShown = true;
        UniversalNotifyDialog notifyDialog2 = fragment.deleteRemoteDialog;
        if (notifyDialog2 != null) {
            // Set before show, so the dialog holds this row's remote and not the one from an
            // earlier click.
            notifyDialog2.remoteDevice = this.remote;
        }
        if (notifyDialog2 != null) {
            notifyDialog2.show(fragment.getParentFragmentManager(), "Delete_Remote_Dialog");
        }
    }
}
