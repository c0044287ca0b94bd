// Stand-in for a library's stored backend row (R8-merged, absent from the tree): name, extras and type as AndroidDataHelper's cursor mapping reads them.
package app.provider;

import backend.BackendType;

public final class BackendEntry {
    public final String name;
    public final byte[] extras;
    public final BackendType type;

    public BackendEntry(String name, byte[] extras, BackendType type) {
        this.name = name;
        this.extras = extras;
        this.type = type;
    }
}
