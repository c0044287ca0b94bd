/*
 * Shared INSTANCE singleton holding two mutable lists, pending and active, both empty when
 * created.
 */
package app.ads4;

import java.util.ArrayList;

public final class ListRegistry {

    public final ArrayList pending;
    public final ArrayList active;
    public static final ListRegistry INSTANCE = new ListRegistry();

    public ListRegistry() {
        this.pending = new ArrayList();
        this.active = new ArrayList();
    }
}
