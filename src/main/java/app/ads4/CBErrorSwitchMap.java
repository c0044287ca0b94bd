/*
 * Builds two lookup tables once, when the class loads, that turn a CBError enum position into a
 * small case number for switch statements. The first table covers CBError.OooO0O0_2 and the second
 * covers CBError.OooO00o_2. Each table is sized to its enum's constant count, so any position not
 * filled stays 0. Each filling step sits in its own try block, so a NoSuchFieldError from one
 * constant skips only that entry and the rest of the table is still built.
 */
package app.ads4;

import com.chartboost.sdk.internal.Model.CBError;

public abstract class CBErrorSwitchMap {
    /**
     * Indexed by position in CBError.OooO0O0_2. Values 1 to 16 pick switch cases; 0 matches no
     * case, so a switch on it falls to its default branch.
     */
    public static final int[] $SwitchMap$com$chartboost$sdk$internal$Model$CBError$OooO0O0_2;
    public static final int[] $SwitchMap$com$chartboost$sdk$internal$Model$CBError$OooO00o_2;

    static {
        // Example: position 6 gets 2 and position 31 gets 16, so the array needs at least 32
        // slots. Otherwise the last store throws ArrayIndexOutOfBoundsException, which these catch
        // blocks do not handle.
        int[] impressionMap = new int[CBError.OooO0O0_2.values().length];
        try {
            CBError.OooO0O0_2 impressionError = CBError.OooO0O0_2.INTERNAL;
            impressionMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CBError.OooO0O0_2 impressionError = CBError.OooO0O0_2.INTERNAL;
            impressionMap[6] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CBError.OooO0O0_2 impressionError = CBError.OooO0O0_2.INTERNAL;
            impressionMap[7] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CBError.OooO0O0_2 impressionError = CBError.OooO0O0_2.INTERNAL;
            impressionMap[8] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CBError.OooO0O0_2 impressionError = CBError.OooO0O0_2.INTERNAL;
            impressionMap[9] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CBError.OooO0O0_2 impressionError = CBError.OooO0O0_2.INTERNAL;
            impressionMap[10] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CBError.OooO0O0_2 impressionError = CBError.OooO0O0_2.INTERNAL;
            impressionMap[12] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CBError.OooO0O0_2 impressionError = CBError.OooO0O0_2.INTERNAL;
            impressionMap[13] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            CBError.OooO0O0_2 impressionError = CBError.OooO0O0_2.INTERNAL;
            impressionMap[14] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            CBError.OooO0O0_2 impressionError = CBError.OooO0O0_2.INTERNAL;
            impressionMap[17] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            CBError.OooO0O0_2 impressionError = CBError.OooO0O0_2.INTERNAL;
            impressionMap[18] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            CBError.OooO0O0_2 impressionError = CBError.OooO0O0_2.INTERNAL;
            impressionMap[20] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            CBError.OooO0O0_2 impressionError = CBError.OooO0O0_2.INTERNAL;
            impressionMap[26] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            CBError.OooO0O0_2 impressionError = CBError.OooO0O0_2.INTERNAL;
            impressionMap[29] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            CBError.OooO0O0_2 impressionError = CBError.OooO0O0_2.INTERNAL;
            impressionMap[30] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            CBError.OooO0O0_2 impressionError = CBError.OooO0O0_2.INTERNAL;
            impressionMap[31] = 16;
        } catch (NoSuchFieldError e) {}
        // Assigned after every entry is set, and class initialization finishes before other code
        // can read the field.
        $SwitchMap$com$chartboost$sdk$internal$Model$CBError$OooO0O0_2 = impressionMap;
        // Same scheme for CBError.OooO00o_2: positions 0 and 1 get cases 1 and 2, so this enum
        // must have at least two constants.
        int[] clickMap = new int[CBError.OooO00o_2.values().length];
        try {
            CBError.OooO00o_2 clickError = CBError.OooO00o_2.URI_INVALID;
            clickMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CBError.OooO00o_2 clickError = CBError.OooO00o_2.URI_INVALID;
            clickMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chartboost$sdk$internal$Model$CBError$OooO00o_2 = clickMap;
    }
}
