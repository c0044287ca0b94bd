// Stand-in for the Smaato SDK (an ad network, not served here): a fault of a VAST companion or icon; none is shown here.
package com.smaato.sdk.video.vast.widget.element;

public final class VastElementException extends Exception {
    public VastElementException(String message) {
        super(message);
    }
}
