// Stand-in for the InMobi unified-id callback (an ad network, not served here): no ids are fetched, so it is never told anything.
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
}
