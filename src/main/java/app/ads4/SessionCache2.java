/*
 * Holds a fixed column and row count and three empty collections that each instance creates for
 * itself.
 */
package app.ads4;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class SessionCache2 {

    public final int columns;
    public final int rows;
    /**
     * These raw, untyped maps and the set accept any key and value, and they iterate in insertion
     * order.
     */
    public final LinkedHashMap entriesById;
    public final LinkedHashMap entriesByName;
    public final LinkedHashSet seenKeys;

    public SessionCache2(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
        entriesById = new LinkedHashMap<>();
        entriesByName = new LinkedHashMap<>();
        seenKeys = new LinkedHashSet<>();
    }
}
