// Stand-in for the library lookup of a backend type by its stored code (R8-merged, absent from the tree).
package schema;

import backend.BackendType;

public final class BackendTypes {
    private BackendTypes() {}

    public static BackendType fromCode(int code) {
        return new BackendType(code);
    }
}
