package com.applovin.impl.sdk;

/**
 * Holds only a static no-argument method whose empty body does nothing.
 */
public final class Oooo0O0_2 {
    public static void OooO0OO() {}
}
