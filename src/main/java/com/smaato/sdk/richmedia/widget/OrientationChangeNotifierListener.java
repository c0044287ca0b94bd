/*
 * Listens to a ChangeNotifier and forwards each new value by type: type 0 passes a Whatever value
 * to OrientationChangeWatcher.notifyOrientationChange with the stored watcher, and any other type
 * passes MraidExposureProperties to MraidInteractor.handleExposureProperties with the stored
 * interactor. The notifier's value must fit the case's class, as it is cast unchecked.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.notifier.ChangeNotifier;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class OrientationChangeNotifierListener implements ChangeNotifier.Listener {
    public final int type;
    public final Object target;

    public OrientationChangeNotifierListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onNextValue(Object obj) {
        switch (this.type) {
            case 0:
                OrientationChangeWatcher.notifyOrientationChange((OrientationChangeWatcher) this.target, (Whatever) obj);
                break;
            default:
                MraidInteractor.handleExposureProperties((MraidInteractor) this.target, (MraidExposureProperties) obj);
                break;
        }
    }
}
