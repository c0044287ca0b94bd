package collect;

/** A read-only list of int values. */
public interface IntList {
    int get(int position);

    int size();
}
