// Stand-in for the Smaato SDK (an ad network, not served here): collects the device data its ad requests send; no ad is requested here.
package com.smaato.sdk.core.datacollector;

public final class DataCollector {
    private DataCollector() {}
}
