/*
 * Picks an ordering by kind: kind 0 expects byte arrays and any other kind expects File objects,
 * so mixed elements fail with a ClassCastException.
 */
package app.fonts;

import java.io.File;
import java.util.Comparator;

/** Compares byte arrays by length and then bytewise (kind 0), or files by name in descending order. */
public final class SortComparator implements Comparator {

  public final int kind;

  public SortComparator(int kind) {
    this.kind = kind;
  }

  @Override
  public final int compare(Object obj1, Object obj2) {
    switch (kind) {
      case 0: {
        final byte[] hash1 = (byte[]) obj1;
        final byte[] hash2 = (byte[]) obj2;
        if (hash1.length != hash2.length) {
          // Shorter arrays come first regardless of their content.
          return hash1.length - hash2.length;
        }
        for (int i = 0; i < hash1.length; i++) {
          if (hash1[i] != hash2[i]) {
            // Bytes are signed, so 0x80 (-128) sorts before 0x01.
            return hash1[i] - hash2[i];
          }
        }
        return 0;
      }
      default: {
        final File f1 = (File) obj1;
        final File f2 = (File) obj2;
        // The arguments are swapped to give descending order, so name "b" comes before "a".
        return f2.getName().compareTo(f1.getName());
      }
    }
  }
}
