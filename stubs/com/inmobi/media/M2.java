// Stand-in for an InMobi SDK internal class (an ad network, not served here): no InMobi SDK runs, so its callbacks have nothing to act on.
package com.inmobi.media;

import java.util.ArrayList;

public final class M2 {
    private M2() {}

    public static void a(ArrayList<?> list) {}
}
