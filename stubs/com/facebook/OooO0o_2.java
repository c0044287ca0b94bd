// Stand-in for the Facebook SDK's Graph request batch (an analytics service, not served under these names): the callbacks told when the whole batch is done.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public final class OooO0o_2 {
    public final List<OooO00o_2> OooOoO = new ArrayList<>();

    public interface OooO00o_2 {
        void OooO00o(OooO0o_2 batch);
    }
}
