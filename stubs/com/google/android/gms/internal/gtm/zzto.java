// Stand-in for a Play services protobuf helper (internal, not served under this name): the byte size of an unsigned varint.
package com.google.android.gms.internal.gtm;

public final class zzto {
    private zzto() {}

    /** 1 byte below 2^7, 2 below 2^14, 3 below 2^21, 4 below 2^28, else 5 (negatives take 5). */
    public static int zzD(int value) {
        if ((value & (~0 << 7)) == 0) return 1;
        if ((value & (~0 << 14)) == 0) return 2;
        if ((value & (~0 << 21)) == 0) return 3;
        if ((value & (~0 << 28)) == 0) return 4;
        return 5;
    }
}
