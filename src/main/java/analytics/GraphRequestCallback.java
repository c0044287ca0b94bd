/*
 * Graph request callback that ignores every response passed to it.
 */
package analytics;

import com.facebook.GraphRequest;
import com.facebook.OooO0oO_2;

public final class GraphRequestCallback implements GraphRequest.OooO0O0_2 {
    @Override
    public void OooO00o(OooO0oO_2 response) {
    }
}
