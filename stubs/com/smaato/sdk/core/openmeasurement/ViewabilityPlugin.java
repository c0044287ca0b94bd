// Stand-in for the Smaato SDK (an ad network, not served here): an open-measurement plugin; no measurement SDK is loaded here.
package com.smaato.sdk.core.openmeasurement;

public interface ViewabilityPlugin {}
