// Stands in for Connect SDK's holder of encoded constants (keys, salts, channel data); the encoded values are not carried here, so a, b and c give an empty value of the asked shape.
// f() is the project's own key, of its own making, for its own IR code database (src/main/assets/ir_code.db, made by
// build/make_ir_db.py, which reads the key here): it decrypts that file's names and no other data.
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

    /** The IR code database's key (AES-128): the project's own, for the file it ships. */
    public static String f() {
        return "ir-db-own-key-26";
    }
}
