package collect;

/** A singly linked list whose nodes carry their own link, appended at the tail. */
public class LinkedBase<N extends LinkedBase.LinkNode<N>> {
    public N head;
    public N tail;

    public final void add(N node) {
        if (tail == null) {
            head = node;
        } else {
            tail.next = node;
        }
        tail = node;
    }

    public static class LinkNode<N> {
        public N next;
    }
}
