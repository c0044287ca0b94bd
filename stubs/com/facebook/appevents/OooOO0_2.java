// Stand-in for the Facebook SDK's app-event flush helper (an analytics service, not served under these names): the class its crash guard is keyed on.
package com.facebook.appevents;

public final class OooOO0_2 {
    private OooOO0_2() {}
}
