package app.drm;

import device.DeviceInfo;
import drmstate.DrmStateListener;

public final class FireTvDevice implements DrmStateListener {
    /**
     * Computed once at class load. Calling equals on the literal makes a null manufacturer or
     * model give false.
     */
    public static final boolean isFireTv = "Amazon".equals(DeviceInfo.manufacturer)
                                    && ("AFTM".equals(DeviceInfo.model)
                                    || "AFTB".equals(DeviceInfo.model));
}
