/*
 * Captures an index and a collection, and when invoked inserts the collection's elements into the
 * given List at that index, returning the Boolean from addAll.
 */
package app.util3;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AddAllAction implements Function1 {
  public final Collection collection;
  public final int index;

  public AddAllAction(final int index, final Collection collection) {
    this.index = index;
    this.collection = collection;
  }

  @Override
  public final Object invoke(final Object target) {
    // Index 2 on a three-element list inserts before the third element; an index above the size
    // throws IndexOutOfBoundsException.
    return ((List) target).addAll(index, collection);
  }
}
