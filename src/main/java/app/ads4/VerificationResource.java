/*
 * Immutable record of a verification vendor key, its resource URL and its parameters.
 * startSessionWithContext sends the key and the parameters to the bridge.
 */
package app.ads4;

import java.net.URL;

public final class VerificationResource
{
    public final String vendorKey;
    public final URL resourceUrl;
    public final String verificationParams;
    
    public VerificationResource(final String vendorKey, final URL resourceUrl, final String verificationParams) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParams = verificationParams;
    }
}
