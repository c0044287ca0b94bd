/*
 * Holds two values compared element by element, with nulls allowed in either slot. The hash
 * combines both element hashes, with null counting as zero, so equal pairs hash alike.
 */
package util.core;

import androidx.annotation.NonNull;

import app.bridge.TypeDispatcher;

import java.util.Objects;

public final class Pair2<F, S> {

  public final F first;
  public final S second;

  public Pair2(F first, S second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof Pair2)) {
      return false;
    }
    Pair2 p = (Pair2) o;
    return Objects.equals(p.first, first) && Objects.equals(p.second, second);
  }

  @Override
  public final int hashCode() {
    // XOR gives (a, b) and (b, a) the same hash, and (x, x) hashes to 0.
    return ((first == null) ? 0 : first.hashCode()) ^ ((second == null) ? 0 : second.hashCode());
  }

  @Override
  @NonNull
  public final String toString() {
    final StringBuilder str = new StringBuilder();
    str.append("Pair").append("{").append(first).append(" ");
    return TypeDispatcher.concatWith(str, second, "}");
  }
}
