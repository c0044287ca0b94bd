/*
 * Queues elements in insertion order: add appends, a ChunkIterator reads from the front, and its
 * remove drops a front prefix. Writes go to rootChunk at tailIndex, while reads start in tailChunk
 * at headIndex, so those two pairs of fields form the write end and the read end. size is shared
 * by add, hasNext and remove.
 */
package collect;

import java.util.Iterator;
import java.util.NoSuchElementException;
import model.Element;

/**
 * Holds a single element inline; further elements go into 32-slot chunks,
 * where a full chunk links to the next one through its last slot.
 */
public final class ChunkedQueue<E> implements Iterable<E> {

    /**
     * Chunk that receives new elements.
     */
    public Object[] rootChunk;

    /**
     * Chunk where reading and removal start.
     */
    public Object[] tailChunk;

    public Element single;

    /**
     * Read slot in tailChunk; tailIndex is the next write slot in rootChunk.
     */
    public int headIndex;
    public int tailIndex;

    public int size;

    @SuppressWarnings("unchecked")
    public final void add(Element element) {
        if (size == 0) {
            size = 1;
            single = element;
            return;
        }
        // The second element moves single into a chunk first, with size reset to 0 so addToChunk's
        // increment restores it, keeping the older element ahead.
        if (size == 1) {
            if (rootChunk == null) {
                tailChunk = rootChunk = new Object[32];
            }
            if (single != null) {
                final Element first = single;
                size = 0;
                single = null;
                addToChunk(first);
            }
        }
        addToChunk(element);
    }

    @SuppressWarnings("unchecked")
    public final void addToChunk(Element element) {
        Object[] chunk = rootChunk;
        int index = tailIndex;
        // The write slot must move when it passed slot 31, or when reads share this chunk and the
        // slot is still occupied.
        if ((index == 32) || ((chunk == tailChunk) && (chunk[index] != null))) {
            // Example: at size 32, the element in slot 31 moves to slot 0 of a new chunk, slot 31
            // becomes the link, and the new element lands in slot 1, making size 33.
            if (size >= 32) {
                Object[] newChunk = new Object[32];
                final Object prior = chunk[--index];
                chunk[index] = newChunk;
                newChunk[0] = prior;
                index = 1;
                rootChunk = chunk = newChunk;
            } else {
                index = 0;
            }
        }
        chunk[index] = element;
        tailIndex = index + 1;
        ++size;
    }

    @Override
    public final Iterator<E> iterator() {
        return new ChunkIterator();
    }

    public final class ChunkIterator implements Iterator<E> {

        public Object[] chunk;

        public int index;

        public int returned;

        public ChunkIterator() {
            reset();
        }

        public final void reset() {
            this.chunk = tailChunk;
            this.index = headIndex;
            this.returned = 0;
        }

        @Override
        public boolean hasNext() {
            return returned < size;
        }

        @Override
        @SuppressWarnings("unchecked")
        public E next() {
            final Element sgl = single;
            // A held single element is returned once; a second call throws.
            if (sgl != null) {
                if (returned > 0) {
                    throw new NoSuchElementException();
                }
                returned = 1;
                return (E) sgl;
            }
            Object[] c = chunk;
            if (c == null) {
                throw new NoSuchElementException();
            }
            Object after = c[index];
            if (after == null) {
                throw new NoSuchElementException();
            }
            // A chunk in a slot is the link, so reading jumps to it and takes slot 0, where the
            // element from slot 31 was moved.
            if (after.getClass() == Object[].class) {
                chunk = c = (Object[]) after;
                index = 1;
                after = c[0];
            } else if (++index == 32) {
                index = 0;
            }
            ++returned;
            return (E) after;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void remove() {
            // Drops from the front as many elements as this iterator returned, then resets the
            // count, so hasNext keeps comparing against the reduced size.
            for (int i = 0; i < returned; ++i) {
                if (single != null) {
                    size = 0;
                    single = null;
                } else {
                    final Object[] c = tailChunk;
                    if (c != null) {
                        int index = headIndex;
                        final Object first = c[index];
                        if (first != null) {
                            c[index] = null;
                            if (first.getClass() == Object[].class) {
                                tailChunk = (Object[]) first;
                                final Object first0 = tailChunk[0];
                                tailChunk[0] = null;
                                index = 1;
                            } else if (++index == 32) {
                                index = 0;
                            }
                            --size;
                            headIndex = index;
                        }
                    }
                }
            }
            returned = 0;
        }
    }
}
