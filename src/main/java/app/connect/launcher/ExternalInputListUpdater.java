/*
 * Listener that replaces the owning CommandQueue's cached externalInputs list with each successful
 * result. Errors are ignored, so the previous cache stays in place.
 */
package app.connect.launcher;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.List;

public final class ExternalInputListUpdater implements ExternalInputControl.ExternalInputListListener {
    public final CommandQueue owner;

    public ExternalInputListUpdater(CommandQueue commandQueue) {
        this.owner = commandQueue;
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onError(ServiceCommandError serviceCommandError) {
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public final void onSuccess(List<ExternalInputInfo> obj) {
        List<ExternalInputInfo> list = (List) obj;
        ArrayList<ExternalInputInfo> arrayList = this.owner.externalInputs;
        // Clearing and refilling in place keeps existing references to the same list valid and
        // drops entries absent from the new result.
        arrayList.clear();
        arrayList.addAll(list);
    }
}
