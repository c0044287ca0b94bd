// Stand-in for the Smaato SDK (an ad network, not served here): opens an ad's links; no ad is clicked here.
package com.smaato.sdk.core.linkhandler;

public final class LinkHandler {
    private LinkHandler() {}
}
