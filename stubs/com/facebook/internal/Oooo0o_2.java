// Stand-in for the Facebook SDK's photo staging helper (an analytics service, not served under these names): only the holder of each staged photo's failure is used here.
package com.facebook.internal;

public final class Oooo0o_2 {
    private Oooo0o_2() {}

    /** The failure of each staging request, by index; null where it succeeded. */
    public static final class OooO0OO_2 {
        public final Exception[] OooO0OO;

        public OooO0OO_2(int count) {
            this.OooO0OO = new Exception[count];
        }
    }
}
