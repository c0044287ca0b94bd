// Stand-in for an obfuscated MediaRouter internal (not in the served androidx.mediarouter): route controllers and their pending release, which have nothing to release here.
package androidx.mediarouter.media;

public final class OooOoO0_2 {
    private OooOoO0_2() {}

    /** Releases a route controller; no controller is held here. */
    public static void OooOO0O(OooO0oo_2 controller) {}

    public static final class OooO0oo_2 {}

    public static final class OooO0o_2 {
        public void OooO0O0() {}
    }
}
