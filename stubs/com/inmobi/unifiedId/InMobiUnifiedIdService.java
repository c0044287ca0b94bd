// Stand-in for InMobi's unified-id service (an ad network, not served here): no InMobi service runs, so its called members do nothing.
package com.inmobi.unifiedId;

public final class InMobiUnifiedIdService {
    private InMobiUnifiedIdService() {}

    public static void a() {}

    public static void b(InMobiUnifiedIdInterface listener) {}

    public static void a(InMobiUserDataModel model) {}
}
