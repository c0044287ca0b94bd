// Stand-in for the Smaato SDK (an ad network, not served here): the type of its feature modules, each handing over its own dependency registry.
package com.smaato.sdk.core.framework;

import com.smaato.sdk.core.di.DiRegistry;

public interface BaseModuleInterface {
    DiRegistry moduleDiRegistry();
}
