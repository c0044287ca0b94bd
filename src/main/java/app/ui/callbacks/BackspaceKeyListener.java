/*
 * Handles key events on a view in the remote screen. When the delete key is released and the
 * fragment's current device is a VIZIO one, it sends that same key code as a KEY_EVENT command.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.dalvevan.universal.remote.ui.RemoteFragment;

import device.DeviceEvent;
import device.RemoteDevice;

import brand.DeviceBrand;

import remote.viewmodel.DeviceViewModel2;

public final class BackspaceKeyListener implements View.OnKeyListener {

    public final RemoteFragment fragment;

    public BackspaceKeyListener(RemoteFragment remoteFragment) {
        this.fragment = remoteFragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Delete key released: only forwarded to VIZIO devices
        if (i == 67 && keyEvent.getAction() == 1) {
            RemoteFragment remoteFragment = this.fragment;
            RemoteDevice remoteDevice = remoteFragment.remoteDevice;
            if (remoteDevice != null && remoteDevice.getBrand() == DeviceBrand.VIZIO) {
                remoteFragment.getRemoteViewModel();
                DeviceViewModel2.sendEvent(remoteDevice, DeviceEvent.CommandType.KEY_EVENT, 67);
            }
        }
        // Returning false leaves every event unconsumed, so the view's own key handling still
        // runs.
        return false;
    }
}
