/*
 * Handles two controls on the remote screen, chosen by mode. Mode 0 schedules a billing task from
 * the fragment's activity. Any other mode reconnects the view model's connected device, marks the
 * fragment as loading and closes its popup window.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.PopupWindow;

import device.DeviceEventListener;
import device.RemoteDevice;
import app.device.task.UniversalDeviceControl;
import app.infrared.load.DeviceManager;
import app.purchase.SubscriptionManager;
import com.dalvevan.universal.remote.ui.BillingActivity;
import com.dalvevan.universal.remote.ui.RemoteFragment;

import java.util.concurrent.CopyOnWriteArrayList;

public final class RemoteFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final RemoteFragment fragment;

    public RemoteFragmentClickListener(RemoteFragment remoteFragment, int i) {
        this.mode = i;
        this.fragment = remoteFragment;
    }

    @Override
    public final void onClick(View view) {
        RemoteFragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                boolean z = BillingActivity.pendingConnect;
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                fragment.getRemoteViewModel();
                boolean z2 = SubscriptionManager.INSTANCE.getHasPurchased();
                // The tag is "remote" when SubscriptionManager says ads should be removed and
                // "click_remote_vip" otherwise.
                BillingActivity.BillingTaskScheduler.scheduleTask(activity, SubscriptionManager.INSTANCE.shouldRemoveAds() ? "remote" : "click_remote_vip");
                return;
            default:
                RemoteDevice currentDevice = fragment.getRemoteViewModel().getConnectedDevice();
                // With no connected device nothing reconnects and isLoading is not changed, but
                // the popup is still dismissed below.
                if (currentDevice != null) {
                    fragment.getRemoteViewModel();
                    CopyOnWriteArrayList<DeviceEventListener> listeners = DeviceManager.INSTANCE.getListeners();
                    UniversalDeviceControl.INSTANCE.connectDevice(currentDevice);
                    // Set only after a reconnect was started.
                    fragment.isLoading = true;
                }
                // The null check covers a popup that was never created.
                PopupWindow popupWindow = fragment.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                return;
        }
    }
}
