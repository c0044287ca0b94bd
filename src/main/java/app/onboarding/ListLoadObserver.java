/*
 * LiveData observer that, on each change, reloads every device from DeviceRepository.Companion and
 * stores that list in the shared MutableState. It then pushes the state's current value into the
 * view model's device list.
 */
package app.onboarding;

import androidx.compose.runtime.MutableState;

import device.DeviceEvent2;

import java.util.List;

import remote.viewmodel.DeviceRepository;
import remote.viewmodel.TutorialBackViewModel;

public final class ListLoadObserver implements androidx.lifecycle.Observer {
    public final DeviceRepository sink;
    public final TutorialBackViewModel items;
    public final MutableState liveData;

    public ListLoadObserver(DeviceRepository sink, TutorialBackViewModel items, MutableState liveData) {
        this.sink = sink;
        this.items = items;
        this.liveData = liveData;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The cast throws ClassCastException for any value that is not a DeviceEvent2.
        DeviceEvent2 state = (DeviceEvent2) obj;
        List devices = DeviceRepository.Companion.allDevices();
        MutableState state_out = this.liveData;
        state_out.setValue(devices);
        DeviceListLayoutKt.updateDeviceList((List) state_out.getValue(), this.items);
    }
}
