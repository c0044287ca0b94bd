// Stand-in for the Smaato SDK (an ad network, not served here): a request for a VAST wrapper's target; none is sent here.
package vastwrapper;

public final class WrapperRequest {
    private WrapperRequest() {}
}
