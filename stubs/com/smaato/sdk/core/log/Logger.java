// Stand-in for the Smaato SDK (an ad network, not served here): its logger.
package com.smaato.sdk.core.log;

public interface Logger {
    void warning(LogDomain domain, String message);
}
