// Stand-in for the Smaato SDK (an ad network, not served here): a VAST companion or icon that failed to load; none is shown here.
package com.smaato.sdk.video.vast.widget.element;

public final class VastElementLoadingException extends Exception {
    public VastElementLoadingException(String message) {
        super(message);
    }
}
