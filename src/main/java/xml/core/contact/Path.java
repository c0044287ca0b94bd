/*
 * Declares a parsed path that iterates its segment strings and answers queries on its normalized
 * form, indexes, ends, attributes and sub-paths.
 */
package xml.core.contact;

public interface Path extends Iterable<String> {


    String getPath();

    DeferredRequest.Segments getIndexes();

    String getElement();

    boolean isAttribute();

    String getAttribute(String name);

    String getPath(String name);

    boolean isRoot();

    String getFirst();

    int getIndex();

    String getLast();

    boolean isEmpty();

    DeferredRequest.Segments subPath(int start, int end);
}
