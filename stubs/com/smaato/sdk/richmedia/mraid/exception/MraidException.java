// Stand-in for the Smaato SDK (an ad network, not served here): a fault of a rich-media ad's MRAID calls; none is shown here.
package com.smaato.sdk.richmedia.mraid.exception;

public final class MraidException extends Exception {
    public MraidException(String message) {
        super(message);
    }
}
