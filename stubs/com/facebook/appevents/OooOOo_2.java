// Stand-in for the Facebook SDK's app-event feature starter (an analytics service, not served under these names): the class its crash guard is keyed on.
package com.facebook.appevents;

public final class OooOOo_2 {
    private OooOOo_2() {}
}
