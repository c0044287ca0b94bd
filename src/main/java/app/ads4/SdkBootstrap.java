/*
 * Loading the class runs its static block once: defaultFlag becomes 0, Dispatchers.MAIN is read,
 * and ScopeFactory.create is called with DefaultDispatcher.INSTANCE.
 */
package app.ads4;

import app.async.Dispatchers;
import app.async.ScopeFactory;
import app.dispatch.DefaultDispatcher;
import app.dispatch.MainDispatcher;

public final class SdkBootstrap {

    public static final int defaultFlag;

    static {
        defaultFlag = 0;

        MainDispatcher main = Dispatchers.MAIN;

        ScopeFactory.create(DefaultDispatcher.INSTANCE);
    }
}
