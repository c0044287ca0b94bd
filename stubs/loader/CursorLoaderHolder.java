// Stand-in for the R8-renamed cursor loader that a CursorQuery keeps beside its source; nothing is loaded through it here.
package loader;

public final class CursorLoaderHolder {
}
