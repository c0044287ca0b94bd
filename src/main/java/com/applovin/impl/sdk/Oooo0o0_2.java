package com.applovin.impl.sdk;

/**
 * Declares an empty final class with no members of its own.
 */
public final class Oooo0o0_2 {
}
