// Stands in for Connect SDK's holder of encoded constants (keys, salts, channel data); the encoded values are not carried here, so every accessor gives an empty value of the asked shape.
package com.connectsdk.core;

public final class C {
    private C() {
    }

    /** The salt appended to a pairing challenge. */
    public static String a() {
        return "";
    }

    /** The constant at index. */
    public static String b(int index) {
        return "";
    }

    /** length bytes of initialisation vector. */
    public static byte[] c(int length) {
        return new byte[length];
    }

    /** The database key. */
    public static String f() {
        return "";
    }
}
