// Stand-in for a library's transport backend type (R8-merged, absent from the tree): only AndroidDataHelper's cursor mapping reads one, and nothing creates an AndroidDataHelper.
package backend;

public final class BackendType {
    public final int code;

    public BackendType(int code) { this.code = code; }
}
