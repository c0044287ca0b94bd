package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The rate dialog's default dismiss callback: nothing to do when the dialog closes. */
public final class AppResources {
    public static final Function0<Unit> DefaultRateCallback = () -> Unit.INSTANCE;

    private AppResources() {}
}
