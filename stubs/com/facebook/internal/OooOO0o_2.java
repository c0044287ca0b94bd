// Stand-in for the Facebook SDK's fetched app settings (an analytics service, not served under these names): the values the app reads; none are fetched here.
package com.facebook.internal;

public final class OooOO0o_2 {
    public Object OooOOOO;
    /** The event deactivation rules. */
    public Object OooOOo;
    /** Whether the auto-event setup may be fetched. */
    public boolean OooO0oO;
}
