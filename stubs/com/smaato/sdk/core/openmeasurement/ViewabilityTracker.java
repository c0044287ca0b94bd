// Stand-in for the Smaato SDK (an ad network, not served here): an open-measurement viewability tracker.
package com.smaato.sdk.core.openmeasurement;

public interface ViewabilityTracker {}
