/*
 * Keeps elements in an array of slots and finds them by a key that the spec's key function derives
 * from each element. Each slot is empty, holds one element directly, or holds a chain of Node
 * links whose last next field is the final element itself rather than another link. put and remove
 * change size and then call growIfNeeded or shrinkIfNeeded. Those double or halve the table and
 * rebuild chains in place. occupied counts Node links, and threshold, a quarter of the table
 * length, is compared with occupied when growing and with size when shrinking.
 */
package collect;

import java.util.NoSuchElementException;
import java.util.function.Function;

public final class HashIndex<E, K> {
    /**
     * Length starts as a power of two and is only doubled or halved, so hash & (length - 1) picks
     * a slot. A slot holding a Node is read as a chain, so stored elements are told apart from
     * links only by their class.
     */
    public Object[] table;
    public final KeyFunctionSpec<E, K> keyFunctionSpec;
    /**
     * Number of Node links in the table; bare elements sitting directly in slots are not counted.
     */
    public int occupied;
    /**
     * Number of stored elements; a put that replaces an element with an equal key leaves it
     * unchanged.
     */
    public int size;

    /**
     * A quarter of the table length, recomputed after every resize.
     */
    public int threshold;

    public HashIndex(KeyFunctionSpec<E, K> keyFunctionSpec) {
        this.keyFunctionSpec = keyFunctionSpec;
        // Rounds expectedSize up to a power of two. For 10, 10 - 1 = 9 has 28 leading zeros, so
        // the table gets 1 << 4 = 16 slots and threshold 4. For 1 the shift is 0, and for 0 the
        // shift of 32 wraps to 0, so both give one slot.
        int initialTableSize = 1 << 32 - Integer.numberOfLeadingZeros(keyFunctionSpec.expectedSize - 1);
        this.table = new Object[initialTableSize];
        this.threshold = (int) (initialTableSize * 0.25F);
    }

    /**
     * Called after put adds a Node, so it first counts that link. Once links exceed threshold and
     * the table is below 1 << 30 slots, it doubles the table. The new mask has one more bit, so
     * every entry from old slot i lands in i or oldCap + i. Each chain is therefore split into a
     * lo and a hi chain using the hashes cached in its links.
     */
    public final void growIfNeeded() {
        occupied++;
        if (occupied > threshold && table.length < (1 << 30)) {
            Object[] oldTable = this.table;
            int oldCap = table.length;
            Object[] newTable = new Object[oldCap << 1];
            int newCap = newTable.length;
            int mask = newCap - 1;
            // Links are recounted as they are relinked, because a split can turn a side's last
            // link into a bare element.
            int count = 0;
            for (int i = 0; i < oldCap; i++) {
                Object o = oldTable[i];
                if (o == null) {
                    continue;
                }
                Function<? super E, ? extends K> keyFunction = keyFunctionSpec.keyFunction;
                if (o.getClass() == Node.class) {
                    // lo and hi hold the link before loTail and hiTail
                    Node lo = null, loTail = null;
                    Node hi = null, hiTail = null;
                    Node current = (Node) o;
                    Object next;
                    while (true) {
                        // For oldCap 16 and slot 3, a hash of 19 gives 19 & 31 = 19, so it goes to
                        // hi at 16 + 3. A hash of 35 gives 3 and stays lo.
                        if ((current.hash & mask) == i) {
                            if (loTail == null) {
                                // The first link of each side becomes that new slot's head; later
                                // links are appended after the side's tail.
                                newTable[i] = current;
                            } else {
                                loTail.next = current;
                                lo = loTail;
                            }
                            loTail = current;
                        } else {
                            if (hiTail == null) {
                                newTable[oldCap + i] = current;
                            } else {
                                hiTail.next = current;
                                hi = hiTail;
                            }
                            hiTail = current;
                        }
                        count++;
                        next = current.next;
                        // A next that is not a Node is the chain's bare last element, which has no
                        // cached hash.
                        if (next.getClass() == Node.class) {
                            current = (Node) next;
                        } else {
                            break;
                        }
                    }
                    // The bare last element is rehashed through the key function and closes
                    // whichever side it belongs to. The other side's tail link still points into
                    // the old chain, so it must stop being a link.
                    if ((keyFunction.apply((E) next).hashCode() & mask) == i) {
                        if (loTail == null) {
                            newTable[i] = next;
                        } else {
                            loTail.next = next;
                        }
                        if (hiTail != null) {
                            // the other chain's last link is replaced by its element
                            count--;
                            if (hi == null) {
                                newTable[oldCap + i] = hiTail.element;
                            } else {
                                hi.next = hiTail.element;
                            }
                        }
                    } else {
                        // Mirror case: the last element belongs to hi, which it closes, and lo's
                        // tail link is unwrapped into its element.
                        if (hiTail == null) {
                            newTable[oldCap + i] = next;
                        } else {
                            hiTail.next = next;
                        }
                        if (loTail != null) {
                            count--;
                            if (lo == null) {
                                newTable[i] = loTail.element;
                            } else {
                                lo.next = loTail.element;
                            }
                        }
                    }
                } else {
                    // A bare element is rehashed and moved directly. It can meet no other entry,
                    // since each new slot draws from exactly one old slot.
                    newTable[keyFunction.apply((E) o).hashCode() & mask] = o;
                }
            }
            this.table = newTable;
            this.occupied = count;
            threshold = (int) (newCap * 0.25F);
        }
    }

    /**
     * Returns the element in the lowest-indexed non-empty slot, taking a chain's head element.
     * Which element that is depends on key hashes and table length, not on insertion order.
     */
    public final E first() {
        for (Object o : table) {
            if (o != null) {
                if (o.getClass() == Node.class) {
                    return (E) ((Node) o).element;
                }
                return (E) o;
            }
        }
        throw new NoSuchElementException();
    }

    /**
     * Looks in the slot hash & (length - 1). Chain links are filtered by cached hash before the
     * key function and equals run, while the bare tail and a lone element are compared by equals
     * alone. Returns null when nothing matches.
     */
    @SuppressWarnings("unchecked")
    public final E find(K key) {
        Object[] table = this.table;
        // A null key throws NullPointerException here.
        int hash = key.hashCode();
        Object o = table[(table.length - 1) & hash];
        if (o == null) {
            return null;
        }
        KeyFunctionSpec<E, K> keyFunctionSpec = this.keyFunctionSpec;
        if (o.getClass() == Node.class) {
            Node current = (Node) o;
            Object next;
            while (true) {
                if (current.hash == hash && keyFunctionSpec.keyFunction.apply((E) current.element).equals(key)) {
                    return (E) current.element;
                }
                next = current.next;
                if (next.getClass() == Node.class) {
                    current = (Node) next;
                } else {
                    break;
                }
            }
            if (keyFunctionSpec.keyFunction.apply((E) next).equals(key)) {
                return (E) next;
            }
            return null;
        }
        if (keyFunctionSpec.keyFunction.apply((E) o).equals(key)) {
            return (E) o;
        }
        return null;
    }

    /**
     * Inserts or replaces by key. An element whose key equals a stored one takes its place and
     * size is unchanged. Otherwise it goes bare into an empty slot, or becomes the new bare tail
     * of the slot, with the old tail or lone element wrapped in a Node carrying that element's own
     * key hash.
     */
    public final void put(Object element) {
        Object[] table = this.table;
        Function<? super E, ? extends K> keyFunction = keyFunctionSpec.keyFunction;
        K key = keyFunction.apply((E) element);
        int hash = key.hashCode();
        int index = (table.length - 1) & hash;
        Object o = table[index];
        if (o == null) {
            table[index] = element;
            size++;
            return;
        }
        if (o.getClass() == Node.class) {
            Node current = (Node) o;
            Object next;
            while (true) {
                if (current.hash == hash && keyFunction.apply((E) current.element).equals(key)) {
                    current.element = element;
                    return;
                }
                next = current.next;
                if (next.getClass() == Node.class) {
                    current = (Node) next;
                } else {
                    break;
                }
            }
            K nextKey = keyFunction.apply((E) next);
            if (nextKey.equals(key)) {
                current.next = element;
                return;
            }
            // Example: chain A -> B with bare tail C. Adding D gives A -> B -> Node(hash of C's
            // key, C) -> D, and growIfNeeded then counts the new link.
            current.next = new Node(nextKey.hashCode(), next, element);
            size++;
            growIfNeeded();
        } else {
            K otherKey = keyFunction.apply((E) o);
            if (otherKey.equals(key)) {
                table[index] = element;
                return;
            }
            // A lone element colliding with a new key becomes a one-link chain ending in the new
            // element.
            table[index] = new Node(otherKey.hashCode(), o, element);
            size++;
            growIfNeeded();
        }
    }

    /**
     * Called once per removal: lowers size, and halves the table when size falls below threshold
     * while the table is still longer than expectedSize. Slots below the new length keep their
     * contents. Upper slot i merges into i - newCapacity, since masking with one bit fewer maps
     * both to the same slot.
     */
    public final void shrinkIfNeeded() {
        size--;
        Object[] table = this.table;
        int length = table.length;
        // For length 32 and threshold 8, size dropping to 7 halves the table to 16 with threshold
        // 4, provided expectedSize is below 32.
        if (size < threshold && length > keyFunctionSpec.expectedSize) {
            int newCapacity = length >> 1;
            Object[] newTable = new Object[newCapacity];
            int count = occupied;
            System.arraycopy(table, 0, newTable, 0, newCapacity);
            for (int i = newCapacity; i < length; i++) {
                Object o = table[i];
                if (o == null) {
                    continue;
                }
                int j = i - newCapacity;
                Object newO = newTable[j];
                if (newO == null) {
                    newTable[j] = o;
                    continue;
                }
                Function<? super E, ? extends K> keyFunction = keyFunctionSpec.keyFunction;
                if (newO.getClass() == Node.class) {
                    Node current = (Node) newO;
                    Object next;
                    while (true) {
                        next = current.next;
                        if (next.getClass() == Node.class) {
                            current = (Node) next;
                        } else {
                            break;
                        }
                    }
                    // The target's bare tail is wrapped in a link whose next is the whole moved
                    // entry. An upper chain is therefore spliced on as it is, without walking its
                    // links.
                    current.next = new Node(keyFunction.apply((E) next).hashCode(), next, o);
                } else {
                    newTable[j] = new Node(keyFunction.apply((E) newO).hashCode(), newO, o);
                }
                // Each merge adds exactly one link, on top of the links already counted in
                // occupied.
                count++;
            }
            this.table = newTable;
            this.occupied = count;
            threshold = (int) (newCapacity * 0.25F);
        }
    }

    /**
     * Removes the entry whose key equals the argument; the argument is hashed and compared as a
     * key. Unlinking a Node lowers occupied, and shrinkIfNeeded then lowers size. When the bare
     * tail matches, the link before it is unwrapped into its own element so the chain stays well
     * formed. Nothing changes when no key matches.
     */
    @SuppressWarnings("unchecked")
    public final void remove(Object element) {
        Object[] table = this.table;
        int hash = element.hashCode();
        int index = (table.length - 1) & hash;
        Object o = table[index];
        if (o != null) {
            Function<? super E, ? extends K> keyFunction = keyFunctionSpec.keyFunction;
            if (o.getClass() == Node.class) {
                Node current = (Node) o;
                if (current.hash == hash && keyFunction.apply((E) current.element).equals(element)) {
                    // The head link's next, either a Node or the bare tail, becomes the slot's
                    // content.
                    table[index] = current.next;
                    occupied--;
                    shrinkIfNeeded();
                    return;
                }
                Object next = current.next;
                Node prev = current;
                if (next.getClass() == Node.class) {
                    current = (Node) next;
                } else {
                    if (keyFunction.apply((E) next).equals(element)) {
                        // A one-link chain whose tail matches collapses to the head's element
                        // alone.
                        table[index] = current.element;
                        occupied--;
                        shrinkIfNeeded();
                    }
                    return;
                }
                while (true) {
                    if (current.hash == hash && keyFunction.apply((E) current.element).equals(element)) {
                        prev.next = current.next;
                        occupied--;
                        shrinkIfNeeded();
                        return;
                    }
                    next = current.next;
                    if (next.getClass() == Node.class) {
                        prev = current;
                        current = (Node) next;
                    } else {
                        break;
                    }
                }
                if (keyFunction.apply((E) next).equals(element)) {
                    // The last link is replaced by its own element, dropping the matching tail.
                    prev.next = current.element;
                    shrinkIfNeeded();
                    occupied--;
                }
            } else {
                if (keyFunction.apply((E) o).equals(element)) {
                    // A lone element removes no link, so occupied is left as it is.
                    table[index] = null;
                    shrinkIfNeeded();
                }
            }
        }
    }

    // Chain link: next is either another Node or the chain's last element
    public static final class Node {
        /**
         * Hash of this link's element's key, cached so lookups can skip equals and growth can
         * split chains without the key function.
         */
        public final int hash;
        public Object element;
        public Object next;

        public Node(int hash, Object element, Object next) {
            this.hash = hash;
            this.element = element;
            this.next = next;
        }
    }

    /**
     * Pairs the key function with expectedSize. expectedSize sets the starting table length, and
     * shrinkIfNeeded stops halving once the length is no longer above it.
     */
    public static final class KeyFunctionSpec<E, K> {
        public final Function<? super E, ? extends K> keyFunction;
        public final int expectedSize;

        public KeyFunctionSpec(Function keyFunction, int expectedSize) {
            this.keyFunction = keyFunction;
            this.expectedSize = expectedSize;
        }
    }
}
