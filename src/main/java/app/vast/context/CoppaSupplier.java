package app.vast.context;

import com.smaato.sdk.core.SmaatoSdk;

/**
 * Supplies the COPPA setting from {@link SmaatoSdk#getCoppa()}.
 */
public final class CoppaSupplier implements com.smaato.sdk.video.vast.tracking.macro.OooO0OO_2.OooO00o_2 {

    /**
     * Reads the setting on every call, so later changes are picked up.
     */
    @Override
    public final Object get() {
        return SmaatoSdk.getCoppa();
    }
}
