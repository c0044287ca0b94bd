// Stand-in for Compose UI's measured child and its placement scope under R8 names (the served Placeable's placing can't be called from Java): where its layout placed it.
package androidx.compose.ui.layout;

public class OooOOO0_2 {
    /** The packed offset its layout placed it at. */
    public long position;

    public static class OooO00o_2 {
        /** Places the child at the packed offset. */
        public static void OooOo0O(OooO00o_2 scope, OooOOO0_2 placeable, long offset) {
            placeable.position = offset;
        }

        /** Places the child at x, y. */
        public static void OooOOoo(OooO00o_2 scope, OooOOO0_2 placeable, int x, int y) {
            placeable.position = ((long) x << 32) | (y & 0xffffffffL);
        }
    }
}
