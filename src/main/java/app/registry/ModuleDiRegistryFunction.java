/*
 * Casts its argument to BaseModuleInterface and returns that module's DI registry; any other
 * argument type fails with ClassCastException.
 */
package app.registry;

import com.smaato.sdk.core.framework.BaseModuleInterface;
import com.smaato.sdk.core.util.fi.NullableFunction;

public final class ModuleDiRegistryFunction implements NullableFunction {

    @Override
    public final Object apply(Object baseModuleInterface) {
        return ((BaseModuleInterface) baseModuleInterface).moduleDiRegistry();
    }
}
