/*
 * Specializes the linked base to nodes that each carry one value fixed at construction.
 */
package collect;

public class ChainedList<E> extends LinkedBase<ChainedList.Node<E>> {

    public static final class Node<E> extends LinkedBase.LinkNode<ChainedList.Node<E>> {
        public final E value;

        public Node(E value) {
            this.value = value;
        }
    }
}
