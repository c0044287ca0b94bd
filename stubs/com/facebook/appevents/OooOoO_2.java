// Stand-in for the Facebook SDK's pending app-event batch (an analytics service, not served under these names): the events waiting to be sent.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.List;

public final class OooOoO_2 {
    public final List<Object> events = new ArrayList<>();
}
