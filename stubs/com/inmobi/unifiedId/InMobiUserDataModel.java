// Stand-in for InMobi's unified-id user data (an ad network, not served here): no InMobi service runs, so none is ever made.
package com.inmobi.unifiedId;

public final class InMobiUserDataModel {
    private InMobiUserDataModel() {}
}
