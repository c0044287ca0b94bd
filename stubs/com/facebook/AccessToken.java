// Stand-in for the Facebook SDK's access token (an analytics service, not rebuilt): no user signs in here, so there is no current token.
package com.facebook;

public final class AccessToken {
    private AccessToken() {}

    public static final class OooO0O0_2 {
        private OooO0O0_2() {}

        /** The current token, or null when nobody is signed in. */
        public static AccessToken OooO0O0() {
            return null;
        }
    }
}
