package app.vast.context;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

/**
 * Supplies the value that DiMacros builds from the held DI constructor.
 */
public final class DiMacroSupplier implements com.smaato.sdk.video.vast.tracking.macro.OooO0O0_2.OooO00o_2 {

    public final DiConstructor constructor;

    public DiMacroSupplier(DiConstructor constructor) {
        this.constructor = constructor;
    }

    /**
     * Delegates to DiMacros on every call rather than keeping the result.
     */
    @Override
    public final Object get() {
        return DiMacros.OooO0o0(constructor);
    }
}
