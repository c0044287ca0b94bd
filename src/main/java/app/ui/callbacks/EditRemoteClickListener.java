/*
 * Opens SaveRemoteActivity for one saved remote. It logs the edit click to both analytics sinks
 * and dismisses the item popup. It then passes the remote's name, device id, brand id and type, a
 * true flag and the source "edit".
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.view.View;

import app.eventlog.EventLogger;
import com.dalvevan.universal.remote.ui.FragmentMyRemote;
import com.dalvevan.universal.remote.ui.SaveRemoteActivity;
import remote.market.analytics.AnalyticsManager;
import remote.model.DeviceInfo;

public final class EditRemoteClickListener implements View.OnClickListener {
    public final FragmentMyRemote remoteFragment;
    public final DeviceInfo remote;

    public EditRemoteClickListener(FragmentMyRemote fragmentMyRemote, DeviceInfo deviceInfo) {
        this.remoteFragment = fragmentMyRemote;
        this.remote = deviceInfo;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        AnalyticsManager.INSTANCE.logEvent("myremote_click_edit", bundle);
        EventLogger.INSTANCE.logEvent(bundle, "myremote_click_edit");
        FragmentMyRemote fragment = this.remoteFragment;
        fragment.dismissPopup();
        // All values are read from the DeviceInfo captured when the listener was made, so the
        // screen gets the remote as it was at bind time.
        SaveRemoteActivity.Launcher2.start(fragment.getContext(), this.remote.getName(), this.remote.getDeviceId(), this.remote.getBrandId(), this.remote.getType(), true, "edit");
    }
}
