// Stand-in for an ad SDK's adapter description (obfuscated, not served under this name): its core, SDK and network parts.
package adapter;

import core.CoreInfo;
import network.NetworkInfo;
import sdk.SdkInfo;

public final class AdapterInfo {
    public final CoreInfo core;
    public final SdkInfo sdk;
    public final NetworkInfo network;

    public AdapterInfo(CoreInfo core, SdkInfo sdk, NetworkInfo network) {
        this.core = core;
        this.sdk = sdk;
        this.network = network;
    }
}
