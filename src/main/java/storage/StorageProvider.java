/*
 * Pair holder whose three constructors fill first and second with unrelated objects. These are a
 * SharedPreferences file with a PreferencesHelper, a byte alphabet with its reverse table, or a
 * ReferenceMap with a ReferenceQueue. get() builds an OrientationResolver from the pair, and
 * isWhitespace is an independent character test.
 */
package storage;

import collections.ReferenceMap;

import android.content.Context;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

import display.DisplayInfo;

import immutable.ImmutableEmpties;

import orientation.OrientationResolver;

import mirror.MirrorEventType;

import preferences.PreferencesHelper;

import supplier.ValueSupplier;

public final class StorageProvider implements ValueSupplier {

    /**
     * Typed as Object; the real type depends on the constructor used, so a mismatch surfaces only
     * as ClassCastException.
     */
    public final Object first;
    public final Object second;

    public StorageProvider(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Only these four ASCII characters count; form feed and Unicode spaces such as U+00A0 return
     * false.
     */
    public static boolean isWhitespace(char c) {
        return c == '\n' || c == '\r' || c == '\t' || c == ' ';
    }

    public StorageProvider(Context context) {
        // MODE_PRIVATE keeps the odt_storage file readable only by this app.
        this.first = context.getSharedPreferences("odt_storage", Context.MODE_PRIVATE);
        this.second = new PreferencesHelper();
    }

    @Override
    public Object get() {
        // Casts fail with ClassCastException unless first is a MirrorEventType and second a
        // ValueSupplier.
        final DisplayInfo displayInfo = (DisplayInfo) ((MirrorEventType) first).value;
        final ImmutableEmpties immutableEmpties = (ImmutableEmpties) ((ValueSupplier) second).get();
        return new OrientationResolver(displayInfo, immutableEmpties);
    }

    /**
     * Mode 4 builds the lookup tables; every other mode, including negatives, builds the reference
     * pair and leaves index unused.
     */
    public StorageProvider(int mode) {
        int index = 0;
        switch (mode) {
            case 4:
                {
                    // Hex digit alphabet and the reverse table from character to digit value;
                    // upper-case letters decode like their lower-case forms.
                    this.first = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
                    this.second = new byte[128];
                    byte[] decodeTable;
                    while (true) {
                        byte[] alphabet = (byte[]) first;
                        int length = alphabet.length;
                        decodeTable = (byte[]) second;
                        if (index >= length) {
                            break;
                        }
                        // Maps each alphabet byte to its position: alphabet[10] is 97, so
                        // decodeTable[97] becomes 10.
                        decodeTable[alphabet[index]] = (byte) index;
                        index++;
                    }
                    // Copies entries, e.g. decodeTable[65] takes decodeTable[97], which is 10;
                    // every byte outside these mappings keeps Java's default 0.
                    decodeTable[65] = decodeTable[97];
                    decodeTable[66] = decodeTable[98];
                    decodeTable[67] = decodeTable[99];
                    decodeTable[68] = decodeTable[100];
                    decodeTable[69] = decodeTable[101];
                    decodeTable[70] = decodeTable[102];
                    return;
                }
            default:
                this.first = new ReferenceMap<>(new Reference[16]);
                this.second = new ReferenceQueue<>();
                return;
        }
    }
}
