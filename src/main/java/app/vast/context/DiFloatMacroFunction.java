package app.vast.context;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

/**
 * Passes a float value together with the held DI constructor to DiMacros.
 */
public final class DiFloatMacroFunction implements com.smaato.sdk.video.vast.tracking.macro.OooO00o_2.OooO00o_3 {

    public final DiConstructor constructor;

    public DiFloatMacroFunction(DiConstructor constructor) {
        this.constructor = constructor;
    }

    /**
     * The argument must be a Float, or the cast throws ClassCastException. The result is whatever
     * DiMacros builds from it.
     */
    @Override
    public final Object apply_2(Object aFloat) {
        return DiMacros.OooO0o(constructor, (Float) aFloat);
    }
}
