package app.onboarding;

import app.compose.runtime.MutableValueState;

import device.DeviceEvent2;

import java.util.List;

import remote.viewmodel.DeviceRepository;
import remote.viewmodel.TutorialBackViewModel;

/**
 * On every event, reloads the device list, stores it in the state and hands it to the view model.
 */
public final class ListLoadObserver implements androidx.lifecycle.Observer {
    public final DeviceRepository sink;
    public final TutorialBackViewModel items;
    public final MutableValueState liveData;

    public ListLoadObserver(DeviceRepository sink, TutorialBackViewModel items, MutableValueState liveData) {
        this.sink = sink;
        this.items = items;
        this.liveData = liveData;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The event is only cast, never read; a value that is not a DeviceEvent2 throws
        // ClassCastException.
        DeviceEvent2 state = (DeviceEvent2) obj;
        List devices = DeviceRepository.loadDevices();
        MutableValueState state_out = this.liveData;
        state_out.setValue(devices);
        OnboardingViews.updateDeviceList((List) state_out.getValue(), this.items);
    }
}
