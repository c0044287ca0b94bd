// Stand-in for the Smaato SDK (an ad network, not served here): watches the screen orientation for a rich-media ad; none is shown here.
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.Whatever;

public final class OrientationChangeWatcher {
    private OrientationChangeWatcher() {}

    public static void notifyOrientationChange(OrientationChangeWatcher watcher, Whatever value) {}
}
